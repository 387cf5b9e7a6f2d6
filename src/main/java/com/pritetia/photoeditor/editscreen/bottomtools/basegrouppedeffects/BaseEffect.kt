/*
 * Adapts an EffectInfo to IEffect for group type G by delegating each property to the wrapped
 * object, keeping no state of its own.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.IEffectInfo

abstract class BaseEffect<G: IEffectsGroup>(val effect: EffectInfo) : IEffect<G> {

    override val effectInfo: IEffectInfo
        get() = effect

    override val id: String get() {
        return effect.effectId
    }

    /**
     * Setting intensity writes through to the wrapped EffectInfo, so holders of that same object
     * see the change.
     */
    override var intensity: Float get() {
        return effect.intensity
    }

    set(value) {
        effect.intensity = value
    }

    override val positionInGroup get() = effect.posInGroup

    override val isPremium get() = effect.isPremium

    override val isRewardable get() = effect.rewardable
}
