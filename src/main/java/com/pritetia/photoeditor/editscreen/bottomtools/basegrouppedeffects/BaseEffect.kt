package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.IEffectInfo

abstract class BaseEffect<G: IEffectsGroup>(val effect: EffectInfo) : IEffect<G> {

    override val effectInfo: IEffectInfo
        get() = effect

    override fun getId(): String {
        return effect.effectId
    }

    override fun getIntensity(): Float {
        return effect.intensity
    }

    override fun setIntensity(value: Float) {
        effect.intensity = value
    }

    override fun getPositionInGroup() = effect.posInGroup

    override fun isPremium() = effect.isPremium

    override fun isRewardable() = effect.rewardable
}
