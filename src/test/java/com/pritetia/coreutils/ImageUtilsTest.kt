/*
 * Checks the bitmap helpers on a 400 x 200 bitmap: downscaling keeps the 2:1 ratio, resizing
 * ignores it, and calcRatio divides width by height.
 */
package com.pritetia.coreutils

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageUtilsTest {

    @Test
    fun downscaleKeepsTheRatioAndTheInput() {
        val source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        // The longer side, 400, becomes 100, so 200 scales by the same factor to 50.
        val result = downscaleBitmap(source, maxSize = 100)
        assertEquals(100, result.width)
        assertEquals(50, result.height)
        // The source is left usable after downscaling.
        assertFalse(source.isRecycled)
        // A maxSize equal to the longer side returns the very same instance.
        assertSame(source, downscaleBitmap(source, maxSize = 400))
    }

    @Test
    fun resizeIgnoringRatioGivesTheExactSize() {
        // 400 x 200 becomes 30 x 90, turning a wide bitmap tall.
        val result = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).resizeBitmapIgnoreRatio(30, 90)
        assertEquals(30, result.width)
        assertEquals(90, result.height)
    }

    @Test
    fun ratioIsWidthOverHeight() {
        // 1920 / 1080 = 16 / 9, compared within 1e-4.
        assertEquals(16f / 9f, calcRatio(Size(1920, 1080)), 1e-4f)
    }
}
