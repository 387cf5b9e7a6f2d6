/*
 * Declares the edit-photo screen's extra interactor calls: reading the current filter, overlay and
 * texture effects, observing EditScreenState, and marking the current effect of a type as
 * rewarded.
 */
package com.pritetia.photoeditor.editscreen

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType

import io.reactivex.Observable

interface IEditPhotoFragmentInteractor : IEditScreenInteractor {

    fun getCurrentFilter(): EffectInfo?
    fun getCurrentOverlayEffect(): EffectInfo?
    fun getCurrentTextureEffect(): EffectInfo?
    fun getStateObservableAndSkipValueIfHas(callback: (EditScreenState) -> Unit): Observable<EditScreenState>
    fun makeCurrentEffectRewarded(effectType: EffectType)

}
