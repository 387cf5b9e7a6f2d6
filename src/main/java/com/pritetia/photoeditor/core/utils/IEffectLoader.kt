/*
 * Declares two operations on an EffectInfo: one taking an EffectStateListener, which defaults to a
 * new instance, and one returning a nullable Bitmap.
 */
package com.pritetia.photoeditor.core.utils

import android.graphics.Bitmap

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.EffectStateListener

interface IEffectLoader {

    fun checkEffectLocationAndLoadAsyncIfNeed(
        effectInfo: EffectInfo,
        stateListener: EffectStateListener = EffectStateListener()
    )

    fun loadEffectBitmap(effectInfo: EffectInfo): Bitmap?
}
