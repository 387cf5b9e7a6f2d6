/*
 * Tracks whether each tool group and adjustment differs from its default by keeping maps built
 * from an initial settings object and replacing the current maps on each refresh. Tool state
 * compares the current map against the default map by equality. Adjustments compare against each
 * adjustment type's default value instead. The tools map derives its ROTATE and ADJUST entries
 * from the rotation and adjustments maps, so those maps must be built first.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.core.ImageSettingsInfo

class ImageToolsChangesChecker(defaultImageSettingsInfo: ImageSettingsInfo) {
    private var adjustmentsCurrentMap: Map<Adjustment, Float> = createAdjustmentsMap(defaultImageSettingsInfo)
    private val rotationDefaultMap: Map<Rotation, Any> = createRotationMap(defaultImageSettingsInfo)
    private var rotationCurrentMap: Map<Rotation, Any> = createRotationMap(defaultImageSettingsInfo)
    /**
     * Declared after the adjustments and rotation fields because createToolsMap reads them through
     * isRotated and isAdjustmentsToolChanged; built from a copy of the settings that carries its
     * own copy of blurParams.
     */
    private val toolsDefaultMap: Map<ToolGroup, Any> =
        createToolsMap(defaultImageSettingsInfo.copy(blurParams = defaultImageSettingsInfo.blurParams.copy()))
    private var toolsCurrentMap: Map<ToolGroup, Any> = createToolsMap(defaultImageSettingsInfo)

    fun isAdjustmentChanged(adjustment: Adjustment) = adjustmentsCurrentMap[adjustment] != adjustment.adjustmentType.defaultValue

    /**
     * Tools absent from the map, such as MAGIC, give null on both sides, so they never count as
     * applied.
     */
    fun isToolApplied(tool: ToolGroup) = toolsCurrentMap[tool] != toolsDefaultMap[tool]

    fun refresh(imageSettingsInfo: ImageSettingsInfo) {
        // The adjustment and rotation maps are replaced before the tools map, since createToolsMap
        // reads them.
        adjustmentsCurrentMap = createAdjustmentsMap(imageSettingsInfo)
        rotationCurrentMap = createRotationMap(imageSettingsInfo)
        toolsCurrentMap = createToolsMap(imageSettingsInfo)
    }

    // Sharpness has its own tool group, so it does not count as an adjustment here
    private fun isAdjustmentsToolChanged(): Boolean =
        Adjustment.values()
            .any { adjustmentsCurrentMap[it] != it.adjustmentType.defaultValue && it != Adjustment.SHARPEN }

    /**
     * The rotation default map is never reassigned, so this reports any flip or rotation that
     * differs from the initial settings.
     */
    private fun isRotated(): Boolean = Rotation.values().any { rotationCurrentMap[it] != rotationDefaultMap[it] }

    private fun createToolsMap(imageSettingsInfo: ImageSettingsInfo) = mapOf(
        ToolGroup.OVERLAYS to imageSettingsInfo.overlayEffect,
        ToolGroup.TEXTURES to imageSettingsInfo.textureEffect,
        ToolGroup.FILTERS to imageSettingsInfo.filter,
        ToolGroup.CROP to imageSettingsInfo.isCropped,
        ToolGroup.ROTATE to isRotated(),
        ToolGroup.SHARPEN to imageSettingsInfo.sharpness,
        ToolGroup.ADJUST to isAdjustmentsToolChanged(),
        ToolGroup.BLUR to imageSettingsInfo.blurParams.type.isNone
    )

    private fun createAdjustmentsMap(imageSettingsInfo: ImageSettingsInfo) = mapOf(
        Adjustment.SHARPEN to imageSettingsInfo.sharpness,
        Adjustment.TEMPERATURE to imageSettingsInfo.temperature,
        Adjustment.SATURATION to imageSettingsInfo.saturation,
        Adjustment.GRAIN to imageSettingsInfo.grain,
        Adjustment.FILLLIGHT to imageSettingsInfo.fillLight,
        Adjustment.CONTRAST to imageSettingsInfo.contrast,
        Adjustment.BRIGHTNESS to imageSettingsInfo.brightness
    )

    private fun createRotationMap(imageSettingsInfo: ImageSettingsInfo) = mapOf(
        Rotation.HORIZONTAL_FLIP to imageSettingsInfo.isFlipHorizontal,
        Rotation.VERTICAL_FLIP to imageSettingsInfo.isFlipVertical,
        Rotation.ROTATED to imageSettingsInfo.rotate
    )

    private enum class Rotation {
        HORIZONTAL_FLIP,
        VERTICAL_FLIP,
        ROTATED
    }
}
