/*
 * Turns a preset string and a preset type name into a Bundle. The Bundle holds a list of
 * PresetData under PRESET_DATA_KEY and a localized title under TITLE_TEXT_KEY. Each preset entry
 * is split at '=': the prefix selects the filter, overlay or texture group lookup, and the value
 * is split into letters for the group name template and everything else for the level. SINGLE and
 * GROUP parse one entry, while COMBO splits the string at '.' and requires a valid pair of
 * different effect types. An unknown prefix, a wrong entry count or an unsupported type pair
 * throws IllegalArgumentException.
 */
package com.pritetia.photoeditor.trycontent

import android.content.Context
import android.os.Bundle
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.editscreen.bottomtools.filters.FilterEffectsGroup
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.OverlayEffectsGroup
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.TextureEffectsGroup

class TryContentParser {

    companion object {
        /**
         * Separates the entries of a COMBO preset.
         */
        const val DOT_DELIMITER = "."
        /**
         * Separates the effect kind prefix from the effect value in each entry.
         */
        const val EQUAL_DELIMITER = "="

        /**
         * These constants are compared against the text before '=' to choose the kind of effect
         * group.
         */
        const val FILTER = ""
        const val EFFECT = ""
        const val TEXTURE = ""
    }

    private fun parsePreset(context: Context, data: String, presetType: PresetType): PresetData {
        // The receiver is the prefix. If the data has no '=', both substringBefore and
        // substringAfter return the whole string.
        with(data.substringBefore(EQUAL_DELIMITER)) {
            val effectName = data.substringAfter(EQUAL_DELIMITER)
            // Letters form the group name template, everything else is the level
            val name = StringBuilder()
            val level = StringBuilder()
            // For example, a value of Vintage3 gives the name Vintage and the level 3. Letters and
            // other characters may interleave, so Ab1c2 gives Abc and 12.
            effectName.forEach {
                if (it.isLetter()) name.append(it) else level.append(it)
            }
            // Branches are checked in the order FILTER, EFFECT, TEXTURE, and the first constant
            // equal to the prefix wins. Each group lookup receives only the letter part of the
            // value.
            val (effectType, groupId, groupName) = when (this) {
                FILTER -> {
                    val group = FilterEffectsGroup.getGroupByNameTemplate(
                        name.toString(),
                        context
                    )
                    Triple(
                        EffectType.FILTER, group.id, group.getDisplayName(context)
                    )
                }

                EFFECT -> {
                    val group = OverlayEffectsGroup.getGroupByNameTemplate(
                        name.toString(),
                        context
                    )
                    Triple(
                        EffectType.EFFECT, group.id, group.getDisplayName(context)
                    )
                }
                TEXTURE -> {
                    val group = TextureEffectsGroup.getGroupByNameTemplate(
                        name.toString(),
                        context
                    )
                    Triple(
                        EffectType.TEXTURE, group.id, group.getDisplayName(context)
                    )
                }
                else -> throw IllegalArgumentException("Wrong effectType: $this")
            }
            // effectName keeps the full value, level included, and it is what the single and combo
            // titles show.
            return PresetData(effectType, presetType, groupId, level.toString(), effectName, groupName)
        }
    }

    /**
     * Both the parsed data and the title go into one Bundle, under the keys that
     * TryContentPresenter reads.
     */
    fun parse(context: Context, presetValue: String, presetTypeString: String): Bundle {
        val presetType = PresetType.getTypeOf(presetTypeString)
        var titleText = ""
        val bundle = Bundle()
        when (presetType) {
            PresetType.SINGLE -> {
                // The title of a single preset names the effect itself.
                val data = parsePreset(context, presetValue, presetType)
                bundle.putParcelableArrayList("PRESET_DATA_KEY", ArrayList(listOf(data)))
                titleText = when (data.effectType) {
                    EffectType.FILTER -> context.getString(
                        R.string.showcase_single_filter,
                        data.effectName
                    )
                    EffectType.TEXTURE -> context.getString(
                        R.string.showcase_single_texture,
                        data.effectName
                    )
                    EffectType.EFFECT -> context.getString(
                        R.string.showcase_single_overlay,
                        data.effectName
                    )
                }
            }
            PresetType.GROUP -> {
                // Parsed the same way as a single preset, but the title shows the group's display
                // name instead of the effect.
                val data = parsePreset(context, presetValue, presetType)
                bundle.putParcelableArrayList("PRESET_DATA_KEY", ArrayList(listOf(data)))
                titleText = when (data.effectType) {
                    EffectType.FILTER -> context.getString(
                        R.string.showcase_group_filters,
                        data.groupName
                    )
                    EffectType.TEXTURE -> context.getString(
                        R.string.showcase_group_textures,
                        data.groupName
                    )
                    EffectType.EFFECT -> context.getString(
                        R.string.showcase_group_overlays,
                        data.groupName
                    )
                }
            }
            PresetType.COMBO -> {
                // For example, p=Ab1.q=Cd2 becomes the entries p=Ab1 and q=Cd2, each parsed on its
                // own. A value that contains '.' is split as well.
                val dataList = presetValue.split(DOT_DELIMITER)
                val list = mutableListOf<PresetData>()
                dataList.forEach {
                    list.add(parsePreset(context, it, presetType))
                }
                // The count is checked only after every entry has been parsed, so a bad prefix in
                // any entry throws first.
                if (list.size != TryContentConstants.COMBO_EFFECT_NUMBER) {
                    throw IllegalArgumentException("Combo type must include 2 effects")
                }
                bundle.putParcelableArrayList("PRESET_DATA_KEY", ArrayList(list))
                // Matching on a set makes entry order irrelevant, and first { } picks each type's
                // name in the order the string expects. Two entries of the same type collapse to a
                // one-element set and reach the else branch.
                titleText = when (val effectTypeSet = list.map { it.effectType }.toSet()) {
                    setOf(EffectType.TEXTURE, EffectType.EFFECT) -> context.getString(
                        R.string.showcase_combo_overlay_texture,
                        list.first { it.effectType == EffectType.EFFECT }.effectName,
                        list.first { it.effectType == EffectType.TEXTURE }.effectName
                    )
                    setOf(EffectType.TEXTURE, EffectType.FILTER) -> context.getString(
                        R.string.showcase_combo_filter_texture,
                        list.first { it.effectType == EffectType.FILTER }.effectName,
                        list.first { it.effectType == EffectType.TEXTURE }.effectName
                    )
                    setOf(EffectType.EFFECT, EffectType.FILTER) -> context.getString(
                        R.string.showcase_combo_filter_overlay,
                        list.first { it.effectType == EffectType.FILTER }.effectName,
                        list.first { it.effectType == EffectType.EFFECT }.effectName
                    )
                    else -> throw IllegalArgumentException("Wrong effectType set: ${effectTypeSet}")
                }
            }
        }
        // Written for every preset type, after the data.
        bundle.putString("TITLE_TEXT_KEY", titleText)
        return bundle
    }
}
