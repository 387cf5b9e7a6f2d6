package com.pritetia.photoeditor.core.utils

import android.graphics.PointF
import android.graphics.RectF
import com.pritetia.photoeditor.core.BlurParams
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.core.OverlayEffectParams
import com.pritetia.photoeditor.core.Stroke
import kotlin.math.max
import kotlin.math.min

/**
 * Функции трансформации параметров редактирования в соответствии с преобразованиями изображения.
 */

/**
 * The whole image in normalized coordinates; its centre is the origin of the overlay shifts.
 */
private val UNIT_RECT = RectF(0f, 0f, 1f, 1f)

/**
 * Нормировать угол поворота в градусах в интервал [0; 360).
 */
fun normalizeRotationDegrees(rotationDegrees: Int): Int {
    // require throws IllegalArgumentException for angles that are not multiples of 90, so callers
    // must validate first. This also keeps the Float-to-Int conversion below exact.
    require(rotationDegrees % 90 == 0) { "Параметр rotationDegrees ($rotationDegrees) должен быть кратен 90 градусам." }
    return normalizeRotationDegrees(rotationDegrees.toFloat()).toInt()
}

/**
 * Нормировать угол поворота в градусах в интервал [0; 360).
 */
fun normalizeRotationDegrees(rotationDegrees: Float): Float {
    val value = rotationDegrees % 360f
    // Kotlin % keeps the sign of the dividend, so negatives need +360: -90 % 360 = -90, which
    // becomes 270. 720 becomes 0.
    return if (value < 0) value + 360f else value
}

/**
 * Преобразовать точку с учетом кадрирования изображения.
 *
 * @param cropRect вырезание в нормированных координатах.
 * @return точка с координатами в соответствии с кадрированным изображением.
 */
fun transformPointOnCrop(x: Float, y: Float, cropRect: RectF) =
    PointF(x, y).also {
        transformPointOnCrop(it, cropRect)
    }

/**
 * Преобразовать точку с учетом кадрирования изображения.
 *
 * @param cropRect вырезание в нормированных координатах.
 */
fun transformPointOnCrop(point: PointF, cropRect: RectF) {
    // Maps the crop's left/top edges to 0 and right/bottom edges to 1. A zero-width or zero-height
    // crop yields Infinity or NaN.
    point.x = (point.x - cropRect.left) / cropRect.width()
    point.y = (point.y - cropRect.top) / cropRect.height()
}

/**
 * Преобразовать линейную координату с учетом отражения изображения.
 */
fun transformCoordinateOnFlip(coordinate: Float) = 1 - coordinate

/**
 * Преобразовать координаты точки с учетом отражения изображения.
 *
 * @param isVertical true, если отражение по вертикали.
 */
fun transformPointOnFlip(point: PointF, isVertical: Boolean) {
    if (isVertical) {
        point.y = transformCoordinateOnFlip(point.y)
    } else {
        point.x = transformCoordinateOnFlip(point.x)
    }
}

/**
 * Преобразовать параметры размытия с учетом этапа кадрирования изображения.
 *
 * @param cropRect вырезание в нормированных координатах.
 */
fun transformOnCrop(blurParams: BlurParams, cropRect: RectF) {
    when (blurParams.type) {
        BlurType.RADIAL -> {
            blurParams.radialScale = transformScaleOnCrop(blurParams.radialScale, cropRect)
            blurParams.radialCenterX = (blurParams.radialCenterX - cropRect.left) / cropRect.width()
            // Radial Y is measured from the bottom edge, so it is flipped to top-based, cropped,
            // and flipped back. With centerY 0.5, top 0.2 and height 0.5: 1 - (0.5 - 0.2) / 0.5 =
            // 0.4.
            blurParams.radialCenterY =
                1 - (1 - blurParams.radialCenterY - cropRect.top) / cropRect.height()
        }
        BlurType.LINEAR -> {
            // Only the height matters for the linear band's scale, since horizontal cropping never
            // changes it.
            blurParams.tiltShiftScale = blurParams.tiltShiftScale / cropRect.height()
            // Same bottom-based Y handling as radialCenterY. Only Y changes, because the linear
            // band spans the full width.
            blurParams.tiltShiftCenterY =
                1 - (1 - blurParams.tiltShiftCenterY - cropRect.top) / cropRect.height()
        }
        else -> Unit
    }
    blurParams.mask.strokes.forEach {
        transformStrokeOnCrop(it, cropRect)
    }
}

/**
 * Преобразовать штрих с учетом кадрирования изображения.
 *
 * @param cropRect вырезание в нормированных координатах.
 */
fun transformStrokeOnCrop(stroke: Stroke, cropRect: RectF) {
    stroke.forEach { transformPointOnCrop(it, cropRect) }
}

/**
 * Преобразовать коэффициент масштабирования с учетом этапа кадрирования изображения.
 *
 * @param cropRect вырезание в нормированных координатах.
 */
fun transformScaleOnCrop(scale: Float, cropRect: RectF): Float =
    scale / min(cropRect.width(), cropRect.height())

/**
 * Преобразовать параметры наложения с учетом этапа обрезания изображения.
 *
 * @param cropRect вырезание в единичном масштабе.
 */
fun transformOnCrop(effectParams: OverlayEffectParams, cropRect: RectF, imageAspectRatio: Float) {
    val center =
        UNIT_RECT.centerX() to UNIT_RECT.centerY()
    // The crop is shifted so the reference center becomes the origin, which matches the coordinate
    // frame of shiftX/shiftY.
    val actualCropRect =
        RectF(cropRect).apply { offset(-center.first, -center.second) }
    val aspectRatio = actualCropRect.width() / actualCropRect.height()

    transformScaleOnCrop(effectParams, actualCropRect, imageAspectRatio)

    // Пересчитываем относительно центра кадрированного изображения.
    val centerX = actualCropRect.centerX()
    // The sign is negated because shiftY grows in the opposite direction to RectF's Y axis.
    val centerY = -actualCropRect.centerY()
    effectParams.shiftX = (effectParams.shiftX - centerX) / actualCropRect.width()
    // Y is divided by the crop aspect ratio, not the crop height, which keeps shiftY in the same
    // units as shiftX after the crop.
    effectParams.shiftY = (effectParams.shiftY - centerY) / aspectRatio
}

/**
 * Преобразовать коэффициент масштабирования параметров наложения с учетом этапа кадрирования изображения.
 *
 * @param cropRect вырезание в единичном масштабе.
 */
fun transformScaleOnCrop(
    effectParams: OverlayEffectParams,
    cropRect: RectF,
    imageAspectRatio: Float
) {
    val scale = effectParams.scale
    val width: Float
    val height: Float
    // The image's long side is treated as 1 and the short side is scaled by the aspect ratio.
    // Aspect 2 with a full crop gives width 1 and height 0.5, so the scale is unchanged.
    if (imageAspectRatio > 1) {
        width = cropRect.width()
        height = cropRect.height() / imageAspectRatio
    } else {
        width = cropRect.width() * imageAspectRatio
        height = cropRect.height()
    }
    // Dividing by the larger normalized side enlarges the overlay as the crop shrinks. Halving
    // both sides of a square image doubles the scale.
    effectParams.scale = scale / max(width, height)
}

/**
 * Преобразовать параметры размытия с учетом этапа отражения изображения по горизонтали.
 */
fun transformOnFlipHorizontal(blurParams: BlurParams) {
    if (blurParams.type == BlurType.RADIAL) {
        blurParams.radialCenterX = transformCoordinateOnFlip(blurParams.radialCenterX)
    }
    blurParams.mask.strokes.forEach(::transformStrokeOnFlipHorizontal)
}

/**
 * Преобразовать параметры размытия с учетом этапа отражения изображения по вертикали.
 */
fun transformOnFlipVertical(blurParams: BlurParams) {
    when (blurParams.type) {
        BlurType.RADIAL -> {
            blurParams.radialCenterY = transformCoordinateOnFlip(blurParams.radialCenterY)
        }
        BlurType.LINEAR -> {
            blurParams.tiltShiftCenterY = transformCoordinateOnFlip(blurParams.tiltShiftCenterY)
        }
        else -> Unit
    }
    blurParams.mask.strokes.forEach(::transformStrokeOnFlipVertical)
}

/**
 * Преобразовать штрих с учетом этапа отражения изображения по горизонтали.
 */
fun transformStrokeOnFlipHorizontal(stroke: Stroke) {
    stroke.forEach { transformPointOnFlip(it, false) }
}

/**
 * Преобразовать штрих с учетом этапа отражения изображения по вертикали.
 */
fun transformStrokeOnFlipVertical(stroke: Stroke) {
    stroke.forEach { transformPointOnFlip(it, true) }
}

/**
 * Преобразовать параметры наложения с учетом этапа отражения изображения по горизонтали.
 */
fun transformOnFlipHorizontal(effectParams: OverlayEffectParams) {
    effectParams.shiftX = -effectParams.shiftX
    effectParams.isFlipped = !effectParams.isFlipped
    // A mirror reverses the direction of rotation, so 30 becomes 330. 0 gives 360, which
    // normalizes back to 0.
    effectParams.rotation = normalizeRotationDegrees(360 - effectParams.rotation)
}

/**
 * Преобразовать параметры наложения с учетом этапа отражения изображения по вертикали.
 */
fun transformOnFlipVertical(effectParams: OverlayEffectParams) {
    effectParams.shiftY = -effectParams.shiftY
    effectParams.isFlipped = !effectParams.isFlipped
    effectParams.rotation = normalizeRotationDegrees(360 - effectParams.rotation)
}

/**
 * Преобразовать точку с учетом этапа поворота изображения.
 *
 * @param isRotationDegreesNormalized если true, то параметр rotationDegrees будет рассматриваться как нормированный.
 */
fun transformOnRotate(
    x: Float, y: Float, rotationDegrees: Int, isRotationDegreesNormalized: Boolean = false
): PointF =
    if (isRotationDegreesNormalized) {
        var newX = x
        var newY = y
        when (rotationDegrees) {
            // Normalized points turn clockwise by a quarter turn: (0.2, 0.3) becomes (0.7, 0.2).
            // Angles other than 0, 90, 180 and 270 leave the point as it is.
            90 -> { newY = x; newX = 1 - y }
            180 -> { newX = 1 - x; newY = 1 - y }
            270 -> { newX = y; newY = 1 - x }
            else -> Unit
        }
        PointF(newX, newY)
    } else {
        // The Int overload of normalizeRotationDegrees throws for angles that are not multiples of
        // 90.
        transformOnRotate(x, y, normalizeRotationDegrees(rotationDegrees), true)
    }

/**
 * Преобразовать точку с учетом этапа поворота изображения.
 *
 * @param isRotationDegreesNormalized если true, то параметр rotationDegrees будет рассматриваться как нормированный.
 */
fun transformOnRotate(
    point: PointF,
    rotationDegrees: Int,
    isRotationDegreesNormalized: Boolean = false
) = transformOnRotate(point.x, point.y, rotationDegrees, isRotationDegreesNormalized)

/**
 * Преобразовать прямоугольник с учетом этапа поворота изображения.
 *
 * @param normalizedRotationDegrees нормированный угол поворота (кратный 90 градусам).
 */
fun transformOnRotate(rectToRotate: RectF, normalizedRotationDegrees: Int) {
    when (normalizedRotationDegrees) {
        90 -> {
            // The right-hand arguments are evaluated before set, so height() and width() still
            // read the old rectangle, which makes the sides swap. With a 90 turn, (0.1, 0.2, 0.4,
            // 0.3) becomes (0.7, 0.1, 0.8, 0.4).
            val newLeft = 1f - rectToRotate.bottom
            val newTop = rectToRotate.left
            rectToRotate.set(
                newLeft,
                newTop,
                newLeft + rectToRotate.height(),
                newTop + rectToRotate.width()
            )
        }
        180 -> {
            val newLeft = 1f - rectToRotate.right
            val newTop = 1f - rectToRotate.bottom
            rectToRotate.set(
                newLeft,
                newTop,
                newLeft + rectToRotate.width(),
                newTop + rectToRotate.height()
            )
        }
        270 -> {
            val newLeft = rectToRotate.top
            val newTop = 1f - rectToRotate.right
            rectToRotate.set(
                newLeft,
                newTop,
                newLeft + rectToRotate.height(),
                newTop + rectToRotate.width()
            )
        }
    }
}

/**
 * Преобразовать параметры размытия с учетом этапа поворота изображения.
 *
 * @param rotationDegrees угол поворота в градусах.
 */
fun transformOnRotate(blurParams: BlurParams, rotationDegrees: Int) {
    val normalizedRotationDegrees = normalizeRotationDegrees(rotationDegrees)

    if (blurParams.type == BlurType.RADIAL) {
        // For 90 and 270 the radial center is rotated by the opposite quarter turn from the
        // strokes, so 90 becomes 270. 0 and 180 pass through unchanged.
        val safeRotationDegrees =
            normalizedRotationDegrees + if (normalizedRotationDegrees % 180 == 0) 0 else 180
        transformOnRotate(
            blurParams.radialCenterX,
            blurParams.radialCenterY,
            safeRotationDegrees
        ).let {
            blurParams.radialCenterX = it.x
            blurParams.radialCenterY = it.y
        }
    }
    // Strokes use the plain normalized angle, unlike the radial center above.
    blurParams.mask.strokes.forEach { transformStrokeOnRotate(it, normalizedRotationDegrees) }
}

/**
 * Преобразовать штрих с учетом этапа поворота изображения.
 *
 * @param normalizedRotationDegrees нормированный угол поворота (кратный 90 градусам).
 */
fun transformStrokeOnRotate(stroke: Stroke, normalizedRotationDegrees: Int) {
    stroke.forEach {
        // The angle is passed as already normalized, so callers must normalize it beforehand.
        transformOnRotate(it, normalizedRotationDegrees, true).let { point ->
            it.x = point.x
            it.y = point.y
        }
    }
}

/**
 * Преобразовать параметры наложения с учетом этапа вращения изображения.
 */
fun transformOnRotate(effectParams: OverlayEffectParams, rotationDegrees: Int, imageAspectRatio: Float) {
    val safeRotationDegrees = normalizeRotationDegrees(rotationDegrees)
    // The overlay turns against the image rotation so that it keeps its on-screen orientation
    // relative to the picture.
    effectParams.rotation = normalizeRotationDegrees(effectParams.rotation - safeRotationDegrees)
    var newShiftX = effectParams.shiftX
    var newShiftY = effectParams.shiftY
    when (safeRotationDegrees) {
        90 -> {
            // Shifts are scaled by the aspect ratio because the image's width and height trade
            // places. For quarter turns the X and Y shift units are not symmetric.
            newShiftX = imageAspectRatio * effectParams.shiftY
            newShiftY = -imageAspectRatio * effectParams.shiftX
        }
        180 -> {
            newShiftX = -effectParams.shiftX
            newShiftY = -effectParams.shiftY
        }
        270 -> {
            newShiftX = -imageAspectRatio * effectParams.shiftY
            newShiftY = imageAspectRatio * effectParams.shiftX
        }
    }
    effectParams.shiftX = newShiftX
    effectParams.shiftY = newShiftY
}
