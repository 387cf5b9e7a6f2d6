/*
 * Mutable blur settings for radial and linear (tilt-shift) modes, with centers in 0..1 image
 * units. The recalculate methods remap these values after a crop, flip or quarter-turn, and each
 * changes only the fields of the current type. The calculate methods clamp a requested scale
 * against the current size.
 */
package com.pritetia.photoeditor.core

import android.graphics.RectF
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

data class BlurParams(
    var intensity: Float = 0.5f,
    var type: BlurType = BlurType.DEFAULT,
    var radialSize: Float = 0.25f,
    var radialScale: Float = 1f,
    var radialCenterX: Float = 0.5f,
    var radialCenterY: Float = 0.5f,
    var radialCenterDeltaX: Float = 0f,
    var radialCenterDeltaY: Float = 0f,

    var tiltShiftCenterX: Float = 0.5f,
    var tiltShiftCenterY: Float = 0.5f,
    var tiltShiftCenterDeltaX: Float = 0f,
    var tiltShiftCenterDeltaY: Float = 0f,
    var tiltShiftSize: Float = 0.25f,
    var tiltShiftScale: Float = 1f
) {
    companion object {
        private const val MIN_SCALE = 0.05f
        private const val MAX_TILT_SHIFT_SCALE = 0.5f
    }

    /**
     * Mask of the manual blur. Declared outside the constructor, so equals, hashCode and copy leave
     * it out: a copy starts with an empty mask.
     */
    var mask: Mask = Mask(MaskType.MANUAL_BLUR)

    /**
     * Locale.ROOT keeps the name, for example "radial", identical whatever the device locale.
     */
    val typeName: String
        get() = type.name.lowercase(Locale.ROOT)

    /**
     * cropRect is read in the same 0..1 units as the centers. Y is counted from the edge opposite
     * cropRect.top, hence the 1 - ... mirror. Linear mode uses only Y, so its X is left alone.
     * Example: a radial center of (0.5, 0.5) with a crop at left 0.25, top 0.25, size 0.5 by 0.5
     * stays at (0.5, 0.5), and radialScale 1 becomes 1 / 0.5 = 2.
     */
    fun recalculateParamsAfterCrop(cropRect: RectF) {
        when (type) {
            BlurType.RADIAL -> {
                radialScale /= Math.min(cropRect.width(), cropRect.height())
                radialCenterX = (radialCenterX - cropRect.left) / cropRect.width()
                radialCenterY = 1 - (1 - radialCenterY - cropRect.top) / cropRect.height()
            }
            BlurType.LINEAR -> {
                tiltShiftScale /= cropRect.height()
                tiltShiftCenterY = 1 - (1 - tiltShiftCenterY - cropRect.top) / cropRect.height()
            }
            else -> {}
        }
    }

    fun recalculateParamsAfterFlipHorizontal() {
        when (type) {
            BlurType.RADIAL -> radialCenterX = 1 - radialCenterX
            else -> {}
        }
    }

    fun recalculateParamsAfterFlipVertical() {
        when (type) {
            BlurType.RADIAL -> radialCenterY = 1 - radialCenterY
            BlurType.LINEAR -> tiltShiftCenterY = 1 - tiltShiftCenterY
            else -> {}
        }
    }

    /**
     * The angle is normalized to 0..359, so -90 becomes 270. For radial mode, 90 maps (x, y) to
     * (y, 1 - x), and 270 undoes that. Linear mode mirrors its Y only at 180.
     */
    fun recalculateParamsAfterRotate(rotationDegrees: Int) {
        if (rotationDegrees % 90 != 0) throw IllegalArgumentException("Параметр rotationDegrees ($rotationDegrees) должен быть кратен 90 градусам.")
        var angle = rotationDegrees % 360

        if (angle < 0) angle += 360

        var newRadialCenterX = radialCenterX
        var newRadialCenterY = radialCenterY

        when (type) {
            BlurType.RADIAL -> {
                if (angle == 90) {
                    newRadialCenterX = radialCenterY
                    newRadialCenterY = 1 - radialCenterX
                } else if (angle == 180) {
                    newRadialCenterX = 1 - radialCenterX
                    newRadialCenterY = 1 - radialCenterY
                } else if (angle == 270) {
                    newRadialCenterX = 1 - radialCenterY
                    newRadialCenterY = radialCenterX
                }
            }
            BlurType.LINEAR -> {
                if (angle == 180) tiltShiftCenterY = 1 - tiltShiftCenterY
            }
            else -> {}
        }

        radialCenterX = newRadialCenterX
        radialCenterY = newRadialCenterY
    }

    /**
     * Keeps radialSize * radialScale between 0.05 and sqrt(ratio² + 1) / (2 * ratio). With ratio 1
     * and size 0.25 the bounds are 0.2 and about 2.83, so a request of 5 becomes 2.83.
     */
    fun calculateRadialScale(scale: Float, ratio: Float) {
        val maxRadialScale = (sqrt(ratio.pow(2) + 1) / (2 * ratio)) / radialSize
        val minScale = MIN_SCALE / radialSize
        radialScale = max(minScale, min(maxRadialScale, scale))
    }

    /**
     * Keeps tiltShiftSize * tiltShiftScale within 0.05..0.5, which at size 0.25 means a scale of
     * 0.2..2.
     */
    fun calculateTiltShiftScale(scale: Float) {
        val maxTiltShiftScale = MAX_TILT_SHIFT_SCALE / tiltShiftSize
        val minScale = MIN_SCALE / tiltShiftSize
        tiltShiftScale = max(minScale, min(maxTiltShiftScale, scale))
    }
}
