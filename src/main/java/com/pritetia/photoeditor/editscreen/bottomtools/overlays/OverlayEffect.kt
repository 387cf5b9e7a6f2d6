/*
 * Adapts an EffectInfo to the grouped-effects IEffect contract by deriving its group, short name
 * and list position from the group and posInGroup. Reward, intensity and id are forwarded straight
 * to the wrapped EffectInfo.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays

import android.content.Context

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.IEffectInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffect

class OverlayEffect(val effect: EffectInfo) : IEffect<OverlayEffectsGroup> {

    /**
     * The group is computed once when the wrapper is built.
     */
    override val group = OverlayEffectsGroup.getOverlayEffectGroup(effect)

    override fun getShortName(context: Context): String =
        OverlayEffectsGroup.getShortName(group, effect.posInGroup, context)

    override val effectInfo: IEffectInfo
        get() = effect

    // Every overlay is reported as premium regardless of the effect's own flag
    override val isPremium: Boolean
        get() {
            effect.isPremium
            return true
        }

    override val isRewardable: Boolean
        get() = effect.rewardable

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

    /**
     * Two wrappers are equal when their EffectInfo objects are equal, and hashCode follows the
     * same value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is OverlayEffect) return false
        return effect == other.effect
    }

    override fun hashCode() = effect.hashCode()

    /**
     * Position is group ordinal × MAX_OVERLAYS_IN_GROUP + posInGroup, plus 500 when
     * considerPremium is set. For example, ordinal 2 and position 3 give 2×MAX + 3, or 2×MAX +
     * 503.
     */
    override fun getPosition(considerPremium: Boolean) =
        if (considerPremium && isPremium) group.ordinal * OverlayEffectsGroup.MAX_OVERLAYS_IN_GROUP + effect.posInGroup + 500
        else group.ordinal * OverlayEffectsGroup.MAX_OVERLAYS_IN_GROUP + effect.posInGroup

    override val positionInGroup: Int
        get() = effect.posInGroup
}
