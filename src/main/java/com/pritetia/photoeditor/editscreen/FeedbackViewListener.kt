/*
 * Handles the buttons of the export screen's feedback pane, and each choice logs an analytics
 * event. Dislike and rate hide the pane and open a follow-up: a problem report with the current
 * plan, or the store page. Both also mark the pane as not needing to be shown again.
 */
package com.pritetia.photoeditor.editscreen

import com.pritetia.photoeditor.exportscreen.RequestFeedbackViewListener
import com.pritetia.photoeditor.utils.AnalyticUtil

internal class FeedbackViewListener(private val handler: PrepareViewBitmapHandler) : RequestFeedbackViewListener {
    /**
     * Like only records the click. Nothing here hides the pane or changes the flag.
     */
    override fun onLikeClicked() {
        AnalyticUtil.onRequestFeedbackPaneLikeClicked()
    }

    override fun onDontLikeClicked() {
        handler.exportScreenView.showRequestReviewPane(false)
        handler.exportScreenView.sendReportProblem(handler.interactor.planManager.plan)
        handler.interactor.userInfoManager.setDontNeedToShowRequestFeedbackPane()

        AnalyticUtil.onRequestFeedbackPaneDislikeClicked()
    }

    /**
     * Later hides the pane but leaves the don't-show flag untouched.
     */
    override fun onLaterClicked() {
        handler.exportScreenView.showRequestReviewPane(false)

        AnalyticUtil.onRequestFeedbackPaneLaterClicked()
    }

    override fun onRateClicked() {
        handler.exportScreenView.showRequestReviewPane(false)
        handler.exportScreenView.openPicverseInGooglePlay()
        handler.interactor.userInfoManager.setDontNeedToShowRequestFeedbackPane()

        AnalyticUtil.onRequestFeedbackPaneRateClicked()
    }
}
