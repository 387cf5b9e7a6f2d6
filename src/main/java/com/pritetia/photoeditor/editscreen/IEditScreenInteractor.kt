/*
 * Describes the edit screen's shared model: the current EditScreenState and a stream of its
 * changes, a stream of EditScreenAction events, gesture listener registration, and the current
 * filter, texture and overlay effects. Any of these three can be marked rewarded by passing its
 * EffectType.
 */
package com.pritetia.photoeditor.editscreen

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.uibase.IGestureListener

import io.reactivex.Observable

interface IEditScreenInteractor {

    val state : EditScreenState
    val stateObservable : Observable<EditScreenState>
    fun getStateObservableAndSkipValueIfHas(skippedValueHandler: (EditScreenState) -> Unit) : Observable<EditScreenState>

    val actionObservable : Observable<EditScreenAction>

    fun addGestureListener(listener: IGestureListener)
    fun removeGestureListener(listener: IGestureListener)

    fun getCurrentFilter(): FilterInfo
    fun getCurrentTextureEffect() : EffectInfo
    val currentOverlayEffect : EffectInfo

    fun makeCurrentEffectRewarded(effectType: EffectType)
}
