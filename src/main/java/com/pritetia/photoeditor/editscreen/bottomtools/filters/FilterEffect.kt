/*
 * Adapts a FilterInfo to the generic effect interface used by the grouped toolbar. The group and
 * position within the group are worked out once, at construction, from the filter's group id and
 * name, so construction throws if either cannot be resolved. Reward and intensity read and write
 * straight through to the wrapped FilterInfo. Equality and hashing depend only on that filter.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters

import android.content.Context

import com.pritetia.photoeditor.core.baseeffects.IEffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffect

class FilterEffect(val filter: FilterInfo) : IEffect<FilterEffectsGroup> {

    /**
     * Throws IllegalArgumentException when the filter's group id matches no group.
     */
    override val group = FilterEffectsGroup.getFilterGroup(filter)
    private val posInGroup = FilterEffectsGroup.getFilterPosInGroup(filter)

    override val effectInfo: IEffectInfo
        get() = filter

    // Every filter is reported as premium, regardless of the filter's own flag.
    override val isPremium: Boolean
        get() {
            filter.isPremium
            return true
        }

    override val isRewardable: Boolean
        get() = filter.rewardable


    /**
     * Writes go to the shared FilterInfo, so every FilterEffect that wraps the same filter sees
     * the change.
     */
    override var isReward: Boolean
        get() = filter.isReward
        set(value) {
            filter.isReward = value
        }

    override var intensity: Float
        get() = filter.intensity
        set(value) {
            filter.intensity = value
        }
    override val id: String get() = filter.effectId

    override val positionInGroup: Int get() = posInGroup

    /**
     * Fills the group's name template with the position, for example position 12 gives the
     * template filled with "12".
     */
    override fun getShortName(context: Context): String = FilterEffectsGroup.getShortName(group, posInGroup, context)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterEffect

        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        return filter.hashCode()
    }

    /**
     * The base is group ordinal times 1000 plus the position in the group. For example, TOKYO
     * (ordinal 3) with position 12 gives 3012. With considerPremium it gives 3512, because
     * isPremium is always true.
     */
    override fun getPosition(considerPremium: Boolean): Int {
        return if (considerPremium && isPremium) {
            group.ordinal * FilterEffectsGroup.MAX_FILTERS_IN_GROUP + posInGroup + 500
        } else {
            group.ordinal * FilterEffectsGroup.MAX_FILTERS_IN_GROUP + posInGroup
        }
    }
}
