/*
 * Supplies Moxy with a fresh IEffectsView state object, which records view commands for
 * BaseBottomToolbarEffectsPresenter.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseBottomToolbarEffectsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
            `IEffectsView$$State`<IEffect<IEffectsGroup>, IEffectsGroup>()
}
