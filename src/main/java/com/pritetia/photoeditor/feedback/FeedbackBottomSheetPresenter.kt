/*
 * Handles the two answers on the feedback sheet. A like asks the view to open the in-app review
 * dialog, and a dislike asks it to send a report email with the stored plan. In both cases the
 * manager is told not to show the request again, the sheet is hidden and an analytics event is
 * logged.
 */
package com.pritetia.photoeditor.feedback

import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IUserInfoManager
import com.pritetia.photoeditor.utils.Plan
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class FeedbackBottomSheetPresenter(
    private val plan: Plan,
    private val userInfoManager: IUserInfoManager
) :
    MvpPresenter<IRequestFeedbackView>() {

    fun onLikeClicked() {
        viewState.openInAppReviewDialog()
        userInfoManager.setDontNeedToShowRequestFeedbackPane()
        viewState.hideFeedbackBottomSheet()
        AnalyticUtil.onFeedbackBottomSheetLikeClicked()
    }

    fun onDislikeClicked() {
        viewState.sendReportEmail(plan)
        userInfoManager.setDontNeedToShowRequestFeedbackPane()
        viewState.hideFeedbackBottomSheet()
        AnalyticUtil.onFeedbackBottomSheetDislikeClicked()
    }
}
