/*
 * Defines what the overlays presenter needs from its interactor: the current overlay, its editable
 * params, setters for effect and intensity, gesture listener registration, and loading start and
 * finish notices.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays

import com.pritetia.photoeditor.core.OverlayEffectParams
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IBaseBottomToolbarInteractor
import com.pritetia.photoeditor.uibase.IGestureListener

interface IBottomToolbarOverlaysFragmentInteractor : IBaseBottomToolbarInteractor {
    val currentOverlayEffect: EffectInfo
    /**
     * Nullable, but the presenter calls checkNotNull on it whenever an overlay other than none is
     * selected.
     */
    var overlayEffectParams: OverlayEffectParams?
    fun setOverlayEffect(overlayEffect: EffectInfo)
    fun setOverlayEffectIntensity(intensity: Float)
    fun addGestureListener(listener: IGestureListener)
    fun removeGestureListener(listener: IGestureListener)
    fun onOverlayLoadingStart()
    fun onOverlayLoadingFinish()
}
