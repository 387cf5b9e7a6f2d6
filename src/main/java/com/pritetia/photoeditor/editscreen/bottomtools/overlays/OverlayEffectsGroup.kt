/*
 * Describes the overlay categories shown in the bottom tool list; each constant carries a string
 * id, a background colour resource, a display-name string resource and a name-template string
 * resource. List position comes from the ordinal, so the declaration order is the category order.
 * The companion object finds an effect's group by comparing its groupId with each id, ignoring
 * case. It also builds an effect's short name by filling the group's template with the effect's
 * position in the group.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays

import android.content.Context
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsGroup

/**
 * NONE and FAVOURITES groups are on the top of the list of categories.
 */
enum class OverlayEffectsGroup(
        override val id: String,
        override val color: Int,
        private val humanReadableName: Int,
        private val nameTemplate: Int,
        private val none: Boolean = false
) : IEffectsGroup {
    /**
     * NONE is the only constant that passes true for none, so it is the only group whose isNone is
     * true; it uses the "all" group name string.
     */
    NONE(
            "none",
            R.color.filter_none_name_background,
            R.string.filter_group_all,
            R.string.filter_none_name,
            true
    ),
    FAVOURITES(
            "favourites",
            R.color.filter_favourites_name_background,
            R.string.filter_group_favourites,
            R.string.filter_favourites_name
    ),
    /**
     * Every group from BOKEH on shares the texture_effect_name_background colour; only the id and
     * the string resources differ.
     */
    BOKEH(
            "bokeh",
            R.color.texture_effect_name_background,
            R.string.overlays_group_bokeh,
            R.string.overlays_bokeh_name
    ),
    /**
     * Ids may contain spaces, as in "light leaks"; the groupId match ignores case but not
     * whitespace, so "Light Leaks" matches and "light_leaks" does not.
     */
    LIGHT_LEAKS(
            "light leaks",
            R.color.texture_effect_name_background,
            R.string.overlays_group_light_leaks,
            R.string.overlays_light_leaks_name
    ),
    SUNBEAMS(
            "sunbeams",
            R.color.texture_effect_name_background,
            R.string.overlays_group_sunbeams,
            R.string.overlays_sunbeams_name
    ),
    FAIRY_DUST(
            "fairy dust",
            R.color.texture_effect_name_background,
            R.string.overlays_group_fairy_dust,
            R.string.overlays_fairy_dust_name
    ),
    WINDOW_LIGHT(
            "window light",
            R.color.texture_effect_name_background,
            R.string.overlays_group_window_light,
            R.string.overlays_window_light_name
    ),
    SHADOWS(
            "shadows",
            R.color.texture_effect_name_background,
            R.string.overlays_group_shadows,
            R.string.overlays_shadows_name
    ),
    HAZE(
            "haze",
            R.color.texture_effect_name_background,
            R.string.overlays_group_haze,
            R.string.overlays_haze_name
    ),
    CLOUDS(
            "clouds",
            R.color.texture_effect_name_background,
            R.string.overlays_group_clouds,
            R.string.overlays_clouds_name
    ),
    PRISM(
            "prism",
            R.color.texture_effect_name_background,
            R.string.overlays_group_prism,
            R.string.overlays_prism_name
    ),
    BUBBLES(
            "bubbles",
            R.color.texture_effect_name_background,
            R.string.overlays_group_bubbles,
            R.string.overlays_bubbles_name
    );

    /**
     * The name is read through the given context, so it follows that context's current locale.
     */
    override fun getDisplayName(context: Context): String {
        return context.getString(humanReadableName)
    }

    /**
     * The position is the ordinal: NONE is 0, FAVOURITES is 1, BOKEH is 2, and so on up to BUBBLES
     * at 11. Reordering the constants changes every position after the move.
     */
    override val position: Int get() {
        return ordinal
    }

    override val isNone: Boolean get() {
        return none
    }

    companion object {

        const val MAX_OVERLAYS_IN_GROUP = 1000

        /**
         * Scans the groups in declaration order and returns the first whose id equals
         * effect.groupId, ignoring case. If no group matches, it throws IllegalArgumentException
         * rather than returning null.
         */
        fun getOverlayEffectGroup(effect: EffectInfo): OverlayEffectsGroup {
            for (group in values()) {
                if (contains(group, effect)) {
                    return group
                }
            }
            throw IllegalArgumentException("There is no effect group with name: \"" + effect.groupId + "\"")
        }

        /**
         * Does the reverse lookup: it formats each group's template with an empty string and
         * compares the result exactly with nameTemplate. The first match wins; if nothing matches,
         * it throws IllegalArgumentException.
         */
        fun getGroupByNameTemplate(nameTemplate: String, context: Context): OverlayEffectsGroup =
            values().find { context.resources.getString(it.nameTemplate, "") == nameTemplate }
                ?: throw IllegalArgumentException("There is no effect group with name template: \"$nameTemplate\"")

        /**
         * Throws the same IllegalArgumentException as getOverlayEffectGroup when the effect's
         * groupId matches no group.
         */
        fun getShortName(effect: EffectInfo, context: Context): String {
            return getShortName(getOverlayEffectGroup(effect), effect.posInGroup, context)
        }

        /**
         * Fills the template's argument with posInGroup as a decimal string; for example,
         * posInGroup 3 puts "3" into the group's name format.
         */
        fun getShortName(group: OverlayEffectsGroup, posInGroup: Int, context: Context): String {
            return context.resources.getString(group.nameTemplate, posInGroup.toString())
        }

        private fun contains(group: OverlayEffectsGroup, effect: EffectInfo): Boolean {
            return group.id.equals(effect.groupId, ignoreCase = true)
        }
    }
}
