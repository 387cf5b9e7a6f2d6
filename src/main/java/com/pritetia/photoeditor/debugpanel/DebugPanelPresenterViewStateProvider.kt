/*
 * Supplies the presenter with a new view state that queues and replays debug panel view commands.
 */
package com.pritetia.photoeditor.debugpanel

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DebugPanelPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DebugPanelFragmentContract$View$$State`()
}
