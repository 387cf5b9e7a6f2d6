/*
 * Supplies Moxy with the IEffectsView state, typed for overlay effects and groups, which records
 * and replays this presenter's view commands.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays

import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.`IEffectsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BottomToolbarOverlaysFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `IEffectsView$$State`<OverlayEffect, OverlayEffectsGroup>()
}
