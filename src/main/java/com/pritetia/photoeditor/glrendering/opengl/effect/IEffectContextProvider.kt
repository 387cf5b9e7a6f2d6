package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectContext

/**
 * Интерфейс для получения [EffectContext]
 */
interface IEffectContextProvider {
    /**
     * Called from renderer initialize(), so a GL context is expected to be current on the calling
     * thread.
     */
    fun get(): EffectContext
}
