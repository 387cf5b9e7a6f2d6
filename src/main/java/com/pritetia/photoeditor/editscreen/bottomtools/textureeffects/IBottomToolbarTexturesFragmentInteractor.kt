/*
 * Defines the calls the texture presenter makes to apply a texture, read the current one, and
 * change its intensity. It also requires onTextureLoadingStart and onTextureLoadingFinish around
 * each asynchronous texture load.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IBaseBottomToolbarInteractor

interface IBottomToolbarTexturesFragmentInteractor :
    IBaseBottomToolbarInteractor {

    fun setTextureEffect(textureEffect: EffectInfo)
    fun setTextureEffectIntensity(intensity: Float)
    fun getCurrentTextureEffect(): EffectInfo

    fun onTextureLoadingStart()
    fun onTextureLoadingFinish()
}
