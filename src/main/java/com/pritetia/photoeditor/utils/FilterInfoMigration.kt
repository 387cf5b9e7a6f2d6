package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.core.OverlayEffectParams
import com.pritetia.photoeditor.core.baseeffects.EffectInfo

import com.squareup.moshi.Json

/**
 * Class for migrate filter data from old e-d.json to new
 */
data class FilterInfoMigration(

    /** Group of filters */
    @Json(name = "group_id") val groupId: String?,
    /** Filter name */
    @Json(name = "file_name") val fileName: String?,
    /** File type ex. (png) */
    @Json(name = "file_type") val fileType: String?,
    /** Preview name */
    @Json(name = "preview_file_name") val previewFileName: String?,
    /** Preview type ex. (png) */
    @Json(name = "preview_file_type") val previewFileType: String?,
    /** Is filter premium or not */
    @Json(name = "is_premium") val isPremium: Boolean?,
    /** Binding type */
    @Json(name = "binding_type") val bindingTypeName: String?,
    /** Type of effect */
    @Json(name = "overlay_type") val overlayTypeName: String?,
    /** Filter id */
    @Json(name = "effect_name") val effectId: String?,
    /** Position of filter in its group */
    @Json(name = "priority") val posInGroup: Int?,
    /** Version of filter */
    @Json(name = "version") val version: String?,
    /** Is filter local or not */
    @Json(name = "is_local") val isLocal: Boolean?,
    /** Is filter obtainable by reward video view */
    val rewardable: Boolean?,
    /** Filter platform supported */
    val platform: String?,
    /** Filter intensity */
    val intensity: Float = 1f,
    /** Filter params */
    val params: OverlayEffectParams?,

    // for effects with old format json (e_d.json)
    @Json(name = "group") val groupIdOld: String?,
    @Json(name = "name") val fileNameOld: String?,
    @Json(name = "extension") val fileTypeOld: String?,
    @Suppress("unused") val path: String?,
    @Json(name = "premium") val isPremiumOld: Boolean?
) {

    /**
     * Chooses the format by groupIdOld alone: any JSON carrying "group" goes down the old path,
     * even if new-format fields are also present. Missing required fields throw
     * NullPointerException from the !! casts.
     */
    fun toEffectInfo(): EffectInfo {
        return if (groupIdOld != null) {
            // Old entries have no separate preview, so the file name doubles as the preview name
            // with type jpg. For "3_vintage_warm" effectId becomes "vintage" and posInGroup 3; a
            // name without a leading number throws NumberFormatException.
            EffectInfo(
                groupId = groupIdOld,
                fileName = fileNameOld!!,
                fileType = fileTypeOld!!,
                previewFileName = fileNameOld,
                previewFileType = "jpg",
                isPremiumEffect = isPremiumOld!!,
                bindingTypeName = "",
                overlayTypeName = "",
                // old names carry a numeric position prefix and a type suffix
                effectId = fileNameOld.replace("(^[0-9]+_)|(_[a-zA-Z]+$)".toRegex(), ""),
                posInGroup = fileNameOld.substringBefore("_").toInt(),
                version = "",
                isLocal = true,
                rewardable = rewardable ?: false,
                platform = "",
                intensity = intensity,
                params = null
            )
        } else {
            // New format: every field except intensity and params must be present, or the !! cast
            // throws. Binding, overlay type and params are always dropped.
            EffectInfo(
                groupId = groupId!!,
                fileName = fileName!!,
                fileType = fileType!!,
                previewFileName = previewFileName!!,
                previewFileType = previewFileType!!,
                isPremiumEffect = isPremium!!,
                bindingTypeName = "",
                overlayTypeName = "",
                effectId = effectId!!,
                posInGroup = posInGroup!!,
                version = version!!,
                isLocal = isLocal!!,
                rewardable = rewardable!!,
                platform = platform!!,
                intensity = intensity,
                params = null
            )
        }
    }
}
