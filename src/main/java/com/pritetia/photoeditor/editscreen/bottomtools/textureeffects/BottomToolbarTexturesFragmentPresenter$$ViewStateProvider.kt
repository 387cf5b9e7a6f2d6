package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects

import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.`IEffectsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BottomToolbarTexturesFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `IEffectsView$$State`<TextureEffect, TextureEffectsGroup>()
}
