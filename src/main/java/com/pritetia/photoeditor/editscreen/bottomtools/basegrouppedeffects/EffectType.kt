/*
 * Maps an effect to one of three kinds by checking its runtime class against FilterEffect,
 * OverlayEffect and TextureEffect.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import com.pritetia.photoeditor.editscreen.bottomtools.filters.FilterEffect
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.OverlayEffect
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.TextureEffect

enum class EffectType {
    FILTER, TEXTURE, EFFECT;

    companion object {
        /**
         * Checks run in order, so the first matching class wins, and OverlayEffect maps to EFFECT.
         * Any other IEffect throws IllegalArgumentException naming its class.
         */
        fun <EG : IEffectsGroup> getType(effect: IEffect<EG>): EffectType {
            return when (effect) {
                is FilterEffect -> FILTER
                is OverlayEffect -> EFFECT
                is TextureEffect -> TEXTURE
                else -> throw IllegalArgumentException(
                    "Нет реализации для effect типа ${effect::class.java.simpleName}"
                )
            }
        }
    }
}
