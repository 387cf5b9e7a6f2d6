package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.core.BlurParams
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.core.Mask
import com.pritetia.photoeditor.core.MaskType
import com.pritetia.photoeditor.core.Stroke

/**
 * Flat legacy shape of blur settings, read from stored JSON; each default fills a field absent
 * from older data. Mask has no default, so it must be supplied or parsed as null.
 */
data class BlurInfoMigration(
    val intensity: Float = 0.5f,
    val type: BlurType = BlurType.DEFAULT,
    val radialSize: Float = 0.25f,
    val radialScale: Float = 1.0f,
    val radialCenterX: Float = 0.5f,
    val radialCenterY: Float = 0.5f,
    val radialCenterDeltaX: Float = 0.0f,
    val radialCenterDeltaY: Float = 0.0f,
    val tiltShiftCenterX: Float = 0.5f,
    val tiltShiftCenterY: Float = 0.5f,
    val tiltShiftCenterDeltaX: Float = 0.0f,
    val tiltShiftCenterDeltaY: Float = 0.0f,
    val tiltShiftSize: Float = 0.25f,
    val tiltShiftScale: Float = 1.0f,
    val isManualMaskInverted: Boolean = false,
    val isAutoMaskApplied: Boolean = false,
    val strokes: List<Stroke> = ArrayList(),
    val mask: Mask?
) {
    fun toBlurParams() = BlurParams(
        intensity,
        type,
        radialSize,
        radialScale,
        radialCenterX,
        radialCenterY,
        radialCenterDeltaX,
        radialCenterDeltaY,
        tiltShiftCenterX,
        tiltShiftCenterY,
        tiltShiftCenterDeltaX,
        tiltShiftCenterDeltaY,
        tiltShiftSize,
        tiltShiftScale,
        mask ?: Mask(
            type = MaskType.MANUAL_BLUR,
            isInverted = isManualMaskInverted,
            isAutoMaskApplied = isAutoMaskApplied,
            strokes = strokes.toMutableList()
        )
    )
}
