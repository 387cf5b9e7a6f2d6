package com.pritetia.photoeditor.editscreen

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.uibase.IGestureListener

import io.reactivex.Observable

interface IEditScreenInteractor {

    fun getState() : EditScreenState
    fun getStateObservable() : Observable<EditScreenState>
    /**
     * The handler receives the current state if one is present. The returned stream skips that
     * value, so subscribers see only later changes.
     */
    fun getStateObservableAndSkipValueIfHas(skippedValueHandler: (EditScreenState) -> Unit) : Observable<EditScreenState>

    fun getActionObservable() : Observable<EditScreenAction>

    fun addGestureListener(listener: IGestureListener)
    fun removeGestureListener(listener: IGestureListener)

    fun getCurrentFilter(): FilterInfo?
    fun getCurrentTextureEffect() : EffectInfo?
    fun getCurrentOverlayEffect() : EffectInfo?

    fun makeCurrentEffectRewarded(effectType: EffectType)
}
