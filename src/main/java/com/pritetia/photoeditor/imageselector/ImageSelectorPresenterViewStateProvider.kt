package com.pritetia.photoeditor.imageselector

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Class returns an instance of view state. It's a part of implementation of MVP.
 */
class `ImageSelectorPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new state object is made for each call; the presenter framework keeps one per presenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ImageSelectorContract$View$$State`()
}
