package com.pritetia.photoeditor.core.baseeffects

import android.graphics.Bitmap

interface IEffectsSource {
    val effects: List<EffectInfo>

    fun getEffectTextureBitmap(effectInfo: EffectInfo): Bitmap

    /**
     * Reports progress through the listener instead of returning the bitmap.
     */
    fun loadEffectTextureBitmapAsync(effectInfo: EffectInfo, stateListener: EffectStateListener)
}
