/*
 * Tracks an image's geometric edits (a rotation in quarter turns, two flip flags and a crop
 * rectangle held as fractions 0..1 of the rotated image) and derives the pixel sizes after
 * rotation and after crop. initialize must run first, because rotate, crop, copyTransform and
 * toString read the lateinit sizes. rotate turns the crop rectangle with the image and recomputes
 * both sizes. crop narrows the current rectangle, mapping it through the flips and enforcing a
 * minimum size. The flip methods only toggle flags.
 */
package com.pritetia.photoeditor.core

import android.graphics.RectF
import com.pritetia.coreutils.Size
import com.pritetia.coreutils.wtoh
import kotlin.math.max
import kotlin.math.roundToInt

private const val DEFAULT_ROTATION = 0
private const val DEFAULT_FLIP_VERTICAL = false
private const val DEFAULT_FLIP_HORIZONTAL = false
/**
 * Minimum crop width and height in pixels; smaller requests are enlarged in
 * setCropRectWithSizeCheck.
 */
private const val MIN_IMAGE_SIZE = 10

internal class Transform : ITransformProvider {
    override var rotation: Int = DEFAULT_ROTATION; private set
    /**
     * Размер изображения до rotateTransform.
     */
    override lateinit var originalSize: Size; private set
    /**
     * Размер изображения после rotateTransform.
     */
    override lateinit var sizeAfterRotate: Size; private set
    private lateinit var sizeAfterCrop: Size
    private var flipVertical: Boolean = DEFAULT_FLIP_VERTICAL
    private var flipHorizontal: Boolean = DEFAULT_FLIP_HORIZONTAL
    /**
     * Full-image rect; isCropped compares cropRect with it exactly.
     */
    private val noCropRect: RectF = RectF(0f, 0f, 1f, 1f)
    override val cropRect = RectF(noCropRect)

    /**
     * Copies the rect by value and rebuilds the sizes from width and height; throws if this object
     * was never initialized.
     */
    override fun copyTransform(): ITransformProvider {
        return Transform().apply {
            rotation = this@Transform.rotation
            cropRect.set(this@Transform.cropRect)
            flipVertical = this@Transform.flipVertical
            flipHorizontal = this@Transform.flipHorizontal
            originalSize = this@Transform.originalSize.width wtoh this@Transform.originalSize.height
            sizeAfterRotate  = this@Transform.sizeAfterRotate.width wtoh this@Transform.sizeAfterRotate.height
            sizeAfterCrop  = this@Transform.sizeAfterCrop.width wtoh this@Transform.sizeAfterCrop.height
        }
    }

    override fun rotate(rotationDegrees: Int) {
        require((rotationDegrees % 90 == 0)) {
            "Параметр rotationDegrees ($rotationDegrees) должен быть кратен 90 градусам."
        }
        // With exactly one flip the mirror reverses the turning direction, so the turn is negated:
        // at rotation 0 with only a horizontal flip, rotate(90) adds -90.
        val rotationGrad = if (flipHorizontal != flipVertical) -rotationDegrees else rotationDegrees
        rotation += rotationGrad
        // Kotlin % keeps the sign, so -90 is shifted to 270.
        rotation %= 360
        if (rotation < 0) {
            rotation += 360
        }
        // The full unit rect is unchanged by any quarter turn, so only a real crop needs rotating.
        if (isCropped) {
            rotateRect(rotationGrad, cropRect)
        }
        sizeAfterRotate = calcSizeAfterRotate(originalSize)
        sizeAfterCrop = calcSizeAfterCrop(getSizeBeforeCrop())
    }

    /**
     * The argument is relative to the current crop rect. Without flips, a current rect of
     * (0.2,0.2,0.8,0.8) and an argument with left 0.5 and width 0.5 give width 0.6*0.5 = 0.3 and
     * left 0.2+0.5*0.6 = 0.5.
     */
    override fun crop(cropRect: RectF) {
        var left = 0f
        var top = 0f
        val width: Float = this.cropRect.width() * cropRect.width()
        val height: Float = this.cropRect.height() * cropRect.height()
        // On a flipped axis the offset is measured back from the far edge; with a horizontal flip,
        // the example above gives left 0.8-0.3-0.3 = 0.2.
        when {
            flipVertical && flipHorizontal -> {
                left = this.cropRect.right - cropRect.left * this.cropRect.width() - width
                top = this.cropRect.bottom - cropRect.top * this.cropRect.height() - height
            }
            !flipVertical -> {
                if (flipHorizontal) {
                    left = this.cropRect.right - cropRect.left * this.cropRect.width() - width
                    top = this.cropRect.top + cropRect.top * this.cropRect.height()
                } else {
                    left = this.cropRect.left + cropRect.left * this.cropRect.width()
                    top = this.cropRect.top + cropRect.top * this.cropRect.height()
                }
            }
            else -> {
                left = this.cropRect.left + cropRect.left * this.cropRect.width()
                top = this.cropRect.bottom - cropRect.top * this.cropRect.height() - height
            }
        }
        setCropRectWithSizeCheck(left, top, width, height, MIN_IMAGE_SIZE, MIN_IMAGE_SIZE)
        sizeAfterCrop = calcSizeAfterCrop(getSizeBeforeCrop())
    }

    /**
     * Only toggles the flag; cropRect and the sizes stay as they are, but the flag changes how
     * later rotate and crop calls map.
     */
    override fun flipHorizontal() {
        flipHorizontal = !flipHorizontal
    }

    override fun flipVertical() {
        flipVertical = !flipVertical
    }

    override val isFlipHorizontal get() = flipHorizontal

    override val isFlipVertical get() = flipVertical

    /**
     * Размер изображения после rotateTransform и crop.
     */
    override val sizeAfterRotateCrop get() = sizeAfterCrop

    override val isCropped get() = cropRect != noCropRect

    override val outputSize get() = sizeAfterCrop

    private fun getSizeBeforeCrop() = sizeAfterRotate

    /**
     * Reads the stored rotation; odd quarter turns swap the sides, so 4000x3000 at 90 becomes
     * 3000x4000.
     */
    override fun calcSizeAfterRotate(sizeBeforeRotate: Size): Size =
        if (rotation % 180 != 0) sizeBeforeRotate.height wtoh sizeBeforeRotate.width else sizeBeforeRotate

    /**
     * Multiplies the rect fractions by the pixel size and rounds: width 1000 with rect width 0.3
     * gives 300.
     */
    override fun calcSizeAfterCrop(sizeBeforeCrop: Size): Size {
        val width = (sizeBeforeCrop.width * cropRect.width()).roundToInt()
        val height = (sizeBeforeCrop.height * cropRect.height()).roundToInt()
        return Size(width, height)
    }

    override fun calcOutputSize(inputSize: Size): Size  = calcSizeAfterCrop(calcSizeAfterRotate(inputSize))

    override fun toString(): String {
        var s = ""
        s += "Transform("
        s += "originalSize="
        s += "$originalSize"
        s += ", "

        s += "rotation="
        s += "$rotation"
        s += ", "

        s += "cropRect="
        s += "$cropRect"
        s += ", "

        s += "flipHorizontal="
        s += "$flipHorizontal"
        s += ", "

        s += "flipVertical="
        s += "$flipVertical"
        s += ", "

        s += "sizeAfterRotate="
        s += "$sizeAfterRotate"
        s += ", "

        s += "sizeAfterCrop="
        s += "$sizeAfterCrop"
        s += ")"
        return s
    }

    /**
     * Sizes are not compared, only rotation, crop rect and flips.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Transform) return false

        if(this.rotation != other.rotation) return false
        if(this.cropRect != other.cropRect) return false
        if(this.flipVertical != other.flipVertical) return false
        if(this.flipHorizontal != other.flipHorizontal) return false

        return true
    }

    /**
     * Rotation is stored as given, not normalized into 0..359, and cropRect is taken as already in
     * the rotated frame. Its values are copied, so the default noCropRect object is not shared.
     */
    fun initialize(
        originalSize: Size,
        rotation: Int = DEFAULT_ROTATION,
        cropRect: RectF = noCropRect,
        flipHorizontal: Boolean = DEFAULT_FLIP_HORIZONTAL,
        flipVertical: Boolean = DEFAULT_FLIP_VERTICAL
    ) {
        require(rotation % 90 == 0) {
            "Параметр rotation ($rotation) должен быть кратен 90 градусам."
        }
        this.originalSize = originalSize
        this.rotation = rotation
        this.sizeAfterRotate = calcSizeAfterRotate(originalSize)
        this.cropRect.set(cropRect)
        this.sizeAfterCrop = calcSizeAfterCrop(sizeAfterRotate)
        this.flipHorizontal = flipHorizontal
        this.flipVertical = flipVertical
    }

    /**
     * Maps a normalized rect under a quarter turn of the unit square; every argument is read from
     * the old rect before set writes. At 90, (l,t,r,b) becomes (1-b,l,1-t,r), so (0.1,0.2,0.5,0.6)
     * gives (0.4,0.1,0.8,0.5). At 270 it becomes (t,1-r,b,1-l), and 0 changes nothing.
     */
    private fun rotateRect(rotationDegrees: Int, rectToRotate: RectF) {
        require((rotationDegrees % 90 == 0)) {
            "Параметр rotationDegrees ($rotationDegrees) должен быть кратен 90 градусам."
        }
        var rotation = rotationDegrees % 360
        if (rotation < 0) {
            rotation += 360
        }

        when (rotation) {
            90 -> rectToRotate.set(rectToRotate.run { 1 - bottom }, rectToRotate.left, rectToRotate.run { 1 - bottom + height() }, rectToRotate.run { left + width() })
            180 -> rectToRotate.set(rectToRotate.run { 1 - right }, rectToRotate.run { 1 - bottom }, rectToRotate.run { 1 - right + width() }, rectToRotate.run { 1 - bottom + height() })
            270 -> rectToRotate.set(rectToRotate.top, rectToRotate.run { 1 - right }, rectToRotate.run { top + height() }, rectToRotate.run { 1 - right + width() })
        }
    }

    /**
     * A crop under the minimum on either axis is scaled by a single factor, keeping its aspect,
     * around the requested center. With a 1000x1000 image and a request of 0.005 by 0.02 (5x20
     * px), the factor is max(10/5, 10/20) = 2, giving 10x40 px.
     */
    private fun setCropRectWithSizeCheck(left: Float, top: Float, width: Float, height: Float, minWidthPx: Int, minHeightPx: Int) {
        val croppedWidthPx = getSizeBeforeCrop().width * width
        val croppedHeightPx = getSizeBeforeCrop().height * height
        if(croppedWidthPx >= minWidthPx && croppedHeightPx >= minHeightPx) {
            cropRect.set(left, top, left + width, top + height)
        } else {
            val scaleFactor = max(minWidthPx / croppedWidthPx, minHeightPx / croppedHeightPx)
            val newWidth = width * scaleFactor
            val newHeight = height * scaleFactor
            var newLeft = left + (width - newWidth) / 2
            // cropRect still holds the previous crop here, so the enlarged rect is shifted to stay
            // inside it.
            if(newLeft < cropRect.left) newLeft = cropRect.left
            if(newLeft + newWidth > cropRect.right) newLeft = cropRect.right - newWidth
            var newTop = top + (height - newHeight) / 2
            if(newTop < cropRect.top) newTop = cropRect.top
            if(newTop + newHeight > cropRect.bottom) newTop = cropRect.bottom - newHeight

            cropRect.set(newLeft, newTop, newLeft + newWidth, newTop + newHeight)
        }
    }
}
