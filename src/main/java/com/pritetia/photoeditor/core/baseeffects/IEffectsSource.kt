package com.pritetia.photoeditor.core.baseeffects

import android.graphics.Bitmap

interface IEffectsSource {
    val effects: List<EffectInfo>

    fun getEffectTextureBitmap(effectInfo: EffectInfo): Bitmap

    /**
     * The effect of [groupId] whose position in the group is [position].
     */
    fun getEffectByGroupIdAndPosition(groupId: String, position: Int): EffectInfo

    /**
     * Reports progress through the listener instead of returning the bitmap.
     */
    fun loadEffectTextureBitmapAsync(effectInfo: EffectInfo, stateListener: EffectStateListener)
}
