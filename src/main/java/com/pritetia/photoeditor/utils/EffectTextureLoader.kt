/*
 * Adapts an IEffectsSource to IEffectTextureLoader by forwarding each call unchanged. The async
 * call goes to loadEffectTextureBitmapAsync with the same listener, and the sync call returns
 * getEffectTextureBitmap's bitmap.
 */
package com.pritetia.photoeditor.utils

import android.graphics.Bitmap
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.EffectStateListener
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader

class EffectTextureLoader(private val effectsSource: IEffectsSource) : IEffectTextureLoader {

    /**
     * Does no location check of its own; every call reaches the source's async load.
     */
    override fun checkTextureLocationAndLoadAsyncIfNeed(effectInfo: EffectInfo, stateListener: EffectStateListener) {
        effectsSource.loadEffectTextureBitmapAsync(effectInfo, stateListener)
    }

    override fun loadEffectTextureBitmap(effectInfo: EffectInfo): Bitmap {
        return effectsSource.getEffectTextureBitmap(effectInfo)
    }
}
