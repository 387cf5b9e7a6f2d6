/*
 * Lists the filter groups in display order. Each group has an id that is matched against a
 * filter's group id, a background color, a display name and a name template for short filter
 * names. The companion resolves a FilterInfo into its group and its numeric position. Short names
 * are built by filling a group's template with that position. The ordinal serves as the group
 * position and, multiplied by MAX_FILTERS_IN_GROUP, as the base of each filter's sort position.
 * Reordering or inserting constants therefore changes both the group order and the filter
 * positions.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsGroup

enum class FilterEffectsGroup(
    override val id: String,
    @ColorRes
    override val color: Int,
    @StringRes
    private val humanReadableName: Int,
    @StringRes
    private val nameTemplate: Int,
    override val isNone: Boolean = false
) : IEffectsGroup {
    /**
     * NONE is the only constant with isNone set; every other group uses the default false.
     */
    NONE("none", R.color.filter_none_name_background, R.string.filter_group_all, R.string.filter_none_name, true),
    FAVOURITES("favourites", R.color.filter_favourites_name_background, R.string.filter_group_favourites, R.string.filter_favourites_name),
    NEWYORK("newyork", R.color.filter_new_york_name_background, R.string.filter_group_new_york, R.string.filter_new_york_name),
    TOKYO("tokyo", R.color.filter_tokyo_name_background, R.string.filter_group_tokyo, R.string.filter_tokyo_name),
    PARIS("paris", R.color.filter_paris_name_background, R.string.filter_group_paris, R.string.filter_paris_name),
    BASIC("basic", R.color.filter_basic_name_background, R.string.filter_group_basic, R.string.filter_basic_name),
    POLAROID("polaroid", R.color.filter_polaroid_name_background, R.string.filter_group_polaroid, R.string.filter_polaroid_name),
    PORTRAIT("portrait", R.color.filter_portrait_name_background, R.string.filter_group_portrait, R.string.filter_portrait_name),
    MEMORIES("memories", R.color.filter_memories_name_background, R.string.filter_group_memories, R.string.filter_memories_name),
    BLOG("blog", R.color.filter_blog_name_background, R.string.filter_group_blog, R.string.filter_blog_name),
    NATURE("nature", R.color.filter_nature_name_background, R.string.filter_group_nature, R.string.filter_nature_name),
    VACATION("vacation", R.color.filter_vacation_name_background, R.string.filter_group_vacation, R.string.filter_vacation_name),
    FLATLAY("flatlay", R.color.filter_flatlay_name_background, R.string.filter_group_flatlay, R.string.filter_flatlay_name),
    FOOD("food", R.color.filter_food_name_background, R.string.filter_group_food, R.string.filter_food_name),
    ACCENTS("accents", R.color.filter_accents_name_background, R.string.filter_group_accents, R.string.filter_accents_name),
    POPART("popart", R.color.filter_pop_art_name_background, R.string.filter_group_pop_art, R.string.filter_pop_art_name),
    THERMOVISION("thermovision", R.color.filter_thermovision_name_background, R.string.filter_group_thermovision, R.string.filter_thermovision_name),
    HUES("hues", R.color.filter_hues_name_background, R.string.filter_group_hues, R.string.filter_hues_name),
    DUOTONES("duotones", R.color.filter_duotone_name_background, R.string.filter_group_duotone, R.string.filter_duotone_name),
    BW("bw", R.color.filter_bw_name_background, R.string.filter_group_bw, R.string.filter_bw_name);

    /**
     * Resolves the display-name resource through the given context, so the result follows that
     * context's locale.
     */
    override fun getDisplayName(context: Context): String = context.getString(this.humanReadableName)

    /**
     * Because the position is the ordinal, it depends on declaration order, not on the id.
     */
    override val position: Int
        get() = ordinal

    companion object {
        /**
         * The stride between group bases in FilterEffect.getPosition. A filter position of 1000 or
         * more would reach into the next group's range.
         */
        const val MAX_FILTERS_IN_GROUP = 1000

        /**
         * Checks the groups one by one, in declaration order. Matching ignores case, so group id
         * "Tokyo" resolves to TOKYO.
         */
        fun getFilterGroup(filter: FilterInfo): FilterEffectsGroup {
            return values().find { contains(it, filter) }
                ?: throw IllegalArgumentException("There is no filter group with name: \"${filter.groupId}\"")
        }

        /**
         * The position is the numeric prefix before the first underscore, e.g. "12_warm" gives 12.
         * A name without a numeric prefix throws NumberFormatException.
         */
        fun getFilterPosInGroup(filter: FilterInfo): Int {
            // Splits on underscores and keeps only the first piece, so a name with no underscore,
            // such as "7", is parsed whole and gives 7.
            return filter.name.split("_")[0].toInt()
        }

        /**
         * The enum id is compared with the filter's groupId, ignoring case.
         */
        private fun contains(filterGroup: FilterEffectsGroup, filter: FilterInfo): Boolean {
            return filterGroup.id.equals(filter.groupId, ignoreCase = true)
        }

        /**
         * The group whose name template, with its placeholder left empty, is [nameTemplate].
         */
        fun getGroupByNameTemplate(nameTemplate: String, context: Context): FilterEffectsGroup =
            values().find { context.resources.getString(it.nameTemplate, "") == nameTemplate }
                ?: throw IllegalArgumentException("There is no filter group with name template: \"$nameTemplate\"")

        /**
         * Resolves both the group and the position from the filter. It throws in the same cases as
         * getFilterGroup and getFilterPosInGroup.
         */
        fun getShortName(filter: FilterInfo, context: Context): String {
            return getShortName(
                getFilterGroup(filter),
                getFilterPosInGroup(filter),
                context
            )
        }

        /**
         * The position is passed as a decimal string into the template's format placeholder.
         */
        fun getShortName(group: FilterEffectsGroup, posInGroup: Int, context: Context): String {
            return context.resources.getString(group.nameTemplate, posInGroup.toString())
        }
    }
}
