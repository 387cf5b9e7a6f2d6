package com.pritetia.photoeditor.editscreen.bottomtools.blur

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy the view state for the blur toolbar presenter, a new BottomToolbarBlurView$$State on
 * each call.
 */
open class `BottomToolbarBlurFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BottomToolbarBlurView$$State`()
    }
}
