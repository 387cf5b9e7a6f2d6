/*
 * Checks Transform's geometry on a 1000 x 800 image. Rotation stays within 0 to 360, and quarter
 * turns swap the sides. Other tests cover crops nested inside earlier crops, crops read through
 * flips, a ten-pixel minimum, the crop rectangle turning with rotation, refused off-quarter turns,
 * independent copies, and output sizes for another image size. Crop rectangles are fractions of
 * the original image.
 */
package com.pritetia.photoeditor.core

import android.graphics.RectF
import com.pritetia.coreutils.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransformTest {

    private val transform = Transform().apply { initialize(Size(1000, 800)) }

    @Test
    fun quarterTurnsSwapTheOutputSidesAndRotationStaysIn0To360() {
        // -90 normalises to 270, and a further -270 lands on 0.
        transform.rotate(-90)

        assertEquals(270, transform.rotation)
        assertEquals(Size(800, 1000), transform.sizeAfterRotate)
        assertEquals(Size(800, 1000), transform.outputSize)
        assertEquals(Size(1000, 800), transform.originalSize)

        transform.rotate(-270)

        assertEquals(0, transform.rotation)
        assertEquals(Size(1000, 800), transform.outputSize)
    }

    @Test
    fun cropsNestInsideThePreviousCrop() {
        transform.crop(RectF(0f, 0f, 0.5f, 0.5f))
        transform.crop(RectF(0.5f, 0.5f, 1f, 1f))

        // The second crop is read inside the first: half of 0..0.5 is 0.25..0.5 on each axis, or
        // 250 x 200 pixels.
        assertEquals(RectF(0.25f, 0.25f, 0.5f, 0.5f), transform.cropRect)
        assertTrue(transform.isCropped)
        assertEquals(Size(250, 200), transform.outputSize)
    }

    @Test
    fun cropOfAFlippedImageIsMeasuredFromTheMirroredEdge() {
        transform.flipHorizontal()
        // With a horizontal flip, the left quarter seen is the original's right quarter, 0.75..1.
        // After the vertical flip, the top half seen is the original's bottom half, 0.5..1.
        transform.crop(RectF(0f, 0f, 0.25f, 1f))

        assertEquals(RectF(0.75f, 0f, 1f, 1f), transform.cropRect)

        transform.flipVertical()
        transform.crop(RectF(0f, 0f, 1f, 0.5f))

        assertEquals(RectF(0.75f, 0.5f, 1f, 1f), transform.cropRect)
    }

    @Test
    fun cropBelowTenPixelsGrowsAboutItsCentre() {
        // 5 x 5 pixels of 1000 x 800 are doubled to the 10-pixel minimum.
        transform.crop(RectF(0.5f, 0.5f, 0.505f, 0.50625f))

        // The centre (0.5025, 0.503125) is kept while each side grows to 10 pixels: 0.5025 - 5 /
        // 1000 = 0.4975 and 0.503125 - 5 / 800 = 0.496875.
        assertEquals(Size(10, 10), transform.outputSize)
        assertEquals(0.4975f, transform.cropRect.left, 1e-5f)
        assertEquals(0.496875f, transform.cropRect.top, 1e-5f)
    }

    @Test
    fun rotationTurnsTheCropRectAndRunsBackwardsWhenMirrored() {
        transform.crop(RectF(0f, 0f, 0.5f, 0.25f))
        transform.rotate(90)

        // A right turn maps the rectangle to (1 - bottom, left, 1 - top, right), giving (0.75, 0,
        // 1, 0.5) and 200 x 500 pixels. Once mirrored, a further right turn runs back to rotation
        // 0 and the first rectangle.
        assertEquals(RectF(0.75f, 0f, 1f, 0.5f), transform.cropRect)
        assertEquals(Size(200, 500), transform.outputSize)

        transform.flipHorizontal()
        transform.rotate(90)

        assertEquals(0, transform.rotation)
        assertEquals(RectF(0f, 0f, 0.5f, 0.25f), transform.cropRect)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rotationOffQuarterTurnsIsRejected() {
        transform.rotate(45)
    }

    @Test
    fun copyIsEqualAndIndependent() {
        transform.crop(RectF(0.1f, 0.1f, 0.9f, 0.9f))
        val copy = transform.copyTransform()

        assertEquals(transform, copy)
        assertNotSame(transform.cropRect, copy.cropRect)
        copy.flipVertical()
        assertFalse(transform.isFlipVertical)
        assertEquals(transform.outputSize, copy.outputSize)
    }

    @Test
    fun calcOutputSizeAppliesRotationThenCropToAnotherSize() {
        transform.crop(RectF(0f, 0f, 0.5f, 1f))
        transform.rotate(90)

        // The left half of 4000 x 2000 is 2000 x 2000, and the turn swaps two equal sides.
        assertEquals(Size(2000, 2000), transform.calcOutputSize(Size(4000, 2000)))
    }
}
