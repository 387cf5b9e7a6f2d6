/*
 * Declares texture loading for effects: a direct load that may yield nothing, and a check that
 * loads asynchronously and reports through the listener.
 */
package com.pritetia.photoeditor.core.utils

import android.graphics.Bitmap

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.EffectStateListener

interface IEffectTextureLoader {
    /**
     * The result is nullable, so callers must handle a missing bitmap.
     */
    fun loadEffectTextureBitmap(effectInfo: EffectInfo): Bitmap?
    fun checkTextureLocationAndLoadAsyncIfNeed(effectInfo: EffectInfo, stateListener: EffectStateListener)
}
