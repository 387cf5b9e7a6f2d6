/*
 * Parcelable description of one preset entry; effectPosInGroup is kept as a string, which
 * PresetManager parses as an integer position within groupId.
 */
package com.pritetia.photoeditor.trycontent

import android.os.Parcelable
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PresetData(
    val effectType: EffectType,
    val presetType: PresetType,
    val groupId: String,
    val effectPosInGroup: String,
    val effectName: String,
    val groupName: String
) : Parcelable
