/*
 * Wraps an EffectInfo so the grouped-effects toolbar can handle textures. The group is fixed at
 * construction, and most properties read through to the wrapped EffectInfo, so writes to the
 * reward flag and intensity change that shared object. Equality and hashing use only the
 * EffectInfo, so fresh wrappers of the same info compare equal. getPosition orders items by group,
 * then by position in group.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects

import android.content.Context

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.IEffectInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffect

class TextureEffect(val effect: EffectInfo) : IEffect<TextureEffectsGroup> {
    /**
     * Computed once here, so later changes to the wrapped effect do not move it to another group.
     */
    override val group: TextureEffectsGroup = TextureEffectsGroup.getTextureEffectGroup(effect)

    override val effectInfo: IEffectInfo
        get() = effect

    // Every texture is reported as premium, whatever the effect info says
    override val isPremium: Boolean
        get() {
            effect.isPremium
            return true
        }

    override val isRewardable: Boolean
        get() = effect.rewardable

    /**
     * Writes go into the wrapped EffectInfo, so any other TextureEffect wrapping the same object
     * sees the change.
     */
    override var isReward: Boolean
        get() = effect.isReward
        set(value) {
            effect.isReward = value
        }

    override var intensity: Float
        get() = effect.intensity
        set(value) {
            effect.intensity = value
        }

    override val id: String
        get() = effect.effectId

    override fun getShortName(context: Context): String {
        return TextureEffectsGroup.getShortName(group, effect.posInGroup, context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextureEffect) return false
        return this.effect == other.effect
    }

    override fun hashCode(): Int {
        return effect.hashCode()
    }

    /**
     * The position is group.ordinal * MAX_TEXTURES_IN_GROUP + posInGroup, plus 500 when
     * considerPremium holds, because isPremium is always true. For example, ordinal 1 and
     * posInGroup 3 give MAX_TEXTURES_IN_GROUP + 503 with considerPremium and MAX_TEXTURES_IN_GROUP
     * + 3 without it.
     */
    override fun getPosition(considerPremium: Boolean): Int {
        return if (considerPremium && isPremium) {
            group.ordinal * TextureEffectsGroup.MAX_TEXTURES_IN_GROUP + 500 + effect.posInGroup
        } else {
            group.ordinal * TextureEffectsGroup.MAX_TEXTURES_IN_GROUP + effect.posInGroup
        }
    }

    override val positionInGroup: Int
        get() = effect.posInGroup

}
