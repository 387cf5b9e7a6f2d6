/*
 * Gives Moxy the state proxy that the feedback presenter's viewState calls pass through.
 */
package com.pritetia.photoeditor.feedback

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedbackBottomSheetPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IRequestFeedbackView$$State`()
    }
}
