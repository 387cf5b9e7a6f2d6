/*
 * Supplies Moxy with a new StartFragmentContract$View$$State instance as the view state for this
 * presenter's start screen.
 */
package com.pritetia.photoeditor.startscreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `StartFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `StartFragmentContract$View$$State`()
    }
}
