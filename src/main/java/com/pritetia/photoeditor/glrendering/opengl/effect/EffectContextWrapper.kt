package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectContext

/**
 * Класс, который создает [EffectContext] из текущего GL-контекста и хранит его для повторного использования.
 */
class EffectContextWrapper : IEffectContextProvider {

    /**
     * Created lazily so it binds to whichever GL context is current on the first get().
     */
    private var effectContext: EffectContext? = null

    override fun get() : EffectContext {
        if (effectContext == null) {
            effectContext = EffectContext.createWithCurrentGlContext()
        }

        return checkNotNull(effectContext)
    }

    fun release() {
        // After release the next get() creates a fresh context from the then-current GL context.
        effectContext?.release()
        effectContext = null
    }
}
