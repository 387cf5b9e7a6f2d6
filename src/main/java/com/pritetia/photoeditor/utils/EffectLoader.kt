/*
 * Adapts an IEffectsSource to IEffectLoader by forwarding both calls: the synchronous lookup
 * returns whatever bitmap the source has, possibly null, and the async method delegates without
 * checking location itself.
 */
package com.pritetia.photoeditor.utils

import android.graphics.Bitmap

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.EffectStateListener
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource
import com.pritetia.photoeditor.core.utils.IEffectLoader

class EffectLoader(private val effectsSource: IEffectsSource) : IEffectLoader {
    override fun loadEffectBitmap(effectInfo: EffectInfo): Bitmap? = effectsSource.getEffectTextureBitmap(effectInfo)
    override fun checkEffectLocationAndLoadAsyncIfNeed(effectInfo: EffectInfo, stateListener: EffectStateListener) {
        effectsSource.loadEffectTextureBitmapAsync(effectInfo, stateListener)
    }
}
