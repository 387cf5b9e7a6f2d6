/*
 * Defines the fixed set of texture effect groups and resolves an effect to its group, either by
 * its group id or by a formatted name template. Each constant carries a colour resource, a
 * display-name resource and a name-template resource. The companion scans values() in declaration
 * order for every lookup and throws IllegalArgumentException instead of returning null when no
 * group matches.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects

import android.content.Context

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsGroup

enum class TextureEffectsGroup(
	override val id: String,
	override val color: Int,
	private val humanReadableName: Int,
	private val nameTemplate: Int,
	override val isNone: Boolean = false
) : IEffectsGroup {
	NONE(
		id = "none",
		color = R.color.filter_none_name_background,
		humanReadableName = R.string.filter_group_all,
		nameTemplate = R.string.filter_none_name,
		isNone = true
	),
	FAVOURITES(
		id = "favourites",
		color = R.color.filter_favourites_name_background,
		humanReadableName = R.string.filter_group_favourites,
		nameTemplate = R.string.filter_favourites_name
	),
	DUST(
		id = "dust",
		color = R.color.texture_effect_name_background,
		humanReadableName = R.string.texture_group_dust,
		nameTemplate = R.string.texture_dust_name
	),
	GRANGE(
		id = "grange",
		color = R.color.texture_effect_name_background,
		humanReadableName = R.string.texture_group_grange,
		nameTemplate = R.string.texture_grange_name
	),
	PLASTIC(
		id = "plastic",
		color = R.color.texture_effect_name_background,
		humanReadableName = R.string.texture_group_plastic,
		nameTemplate = R.string.texture_plastic_name
	),
	PAPER(
		id = "paper",
		color = R.color.texture_effect_name_background,
		humanReadableName = R.string.texture_group_paper,
		nameTemplate = R.string.texture_paper_name
	),
	WATERCOLOR(
		id = "watercolor",
		color = R.color.texture_effect_name_background,
		humanReadableName = R.string.texture_group_watercolor,
		nameTemplate = R.string.texture_watercolor_name
	),
	WEATHER(
		id = "weather",
		color = R.color.texture_effect_name_background,
		humanReadableName = R.string.texture_group_weather,
		nameTemplate = R.string.texture_weather_name
	);

	/**
	 * Position is the declaration index, so inserting or reordering constants shifts every later
	 * group; NONE is 0 and WEATHER is 7.
	 */
	override val position: Int get() = ordinal

	override fun getDisplayName(context: Context): String {
		return context.getString(humanReadableName)
	}

	companion object {
		const val MAX_TEXTURES_IN_GROUP = 1000

		/**
		 * Returns the first group, in declaration order, whose id equals the effect's groupId
		 * ignoring case, so a groupId of "Dust" resolves to DUST; an unknown groupId throws.
		 */
		fun getTextureEffectGroup(effect: EffectInfo): TextureEffectsGroup {
			for (group in values()) {
				if (contains(group, effect)) {
					return group
				}
			}

			throw IllegalArgumentException("There is no texture group with name: \"${effect.groupId}\"")
		}

		/**
		 * Formats each group's template with an empty argument and returns the first group whose
		 * result equals the given text exactly, throwing when none match.
		 */
		fun getGroupByNameTemplate(nameTemplate: String, context: Context): TextureEffectsGroup =
			values().find { context.resources.getString(it.nameTemplate, "") == nameTemplate }
				?: throw IllegalArgumentException("There is no texture group with name template: \"$nameTemplate\"")

		fun getShortName(effect: EffectInfo, context: Context): String {
			val group = getTextureEffectGroup(effect)
			return getShortName(group, effect.posInGroup, context)
		}

		/**
		 * Fills the group's template with the position as text, so a posInGroup of 3 is passed in
		 * as "3".
		 */
		fun getShortName(group: TextureEffectsGroup, posInGroup: Int, context: Context): String {
			return context.resources.getString(group.nameTemplate, posInGroup.toString())
		}

		private fun contains(group: TextureEffectsGroup, effect: EffectInfo): Boolean {
			return group.id.equals(effect.groupId, ignoreCase = true)
		}
	}
}
