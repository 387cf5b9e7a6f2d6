/*
 * Gives Moxy the view state for the filters presenter: a new generic effects view state, typed to
 * filter effects and filter groups, on each call.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters

import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.`IEffectsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BottomToolbarFiltersFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IEffectsView$$State`<FilterEffect, FilterEffectsGroup>()
    }
}
