/*
 * Supplies Moxy with a new `TryContentView$$State` every time a view state is requested for the
 * presenter.
 */
package com.pritetia.photoeditor.trycontent

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TryContentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `TryContentView$$State`()
    }
}
