package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Rect
import com.pritetia.photoeditor.core.PreviewParam
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatrixTransformTextureRendererTest {

    /** Clip-space (x, y) of a quad corner through the column-major mvpMatrix. */
    private fun MatrixTransformTextureRenderer.place(x: Float, y: Float) = floatArrayOf(
        mvpMatrix[0] * x + mvpMatrix[4] * y + mvpMatrix[12],
        mvpMatrix[1] * x + mvpMatrix[5] * y + mvpMatrix[13]
    )

    @Test
    fun previewFitsTextureIntoPaddedSurfaceAndPansWithinIt() {
        // 400x400 surface with 100 px kept free at the bottom: a 200x100 texture is drawn
        // 400x200, centred in the upper 400x300.
        val renderer = MatrixTransformTextureRenderer(Rect(0, 0, 0, 100))
        renderer.updateSurfaceSize(400, 400)
        renderer.updateTextureSize(200, 100)

        // The 200x100 texture fits 400x300 at 2x: 400x200, with 50 px above and below. Its bottom
        // sits 150 px up, -1 + 150 / 200 = -0.25, and its top 350 px up, 0.75.
        assertArrayEquals(floatArrayOf(-1f, -0.25f), renderer.place(-1f, -1f), 1e-5f)
        assertArrayEquals(floatArrayOf(1f, 0.75f), renderer.place(1f, 1f), 1e-5f)

        // Zoomed 2x and panned right by the largest shift the editor allows, (1 - 1 / 2) / 2:
        // the image's left edge meets the left edge of its unzoomed place.
        renderer.setPreviewParams(mapOf(PreviewParam.PREVIEW_SCALE to 2f, PreviewParam.PREVIEW_SHIFT_X to 0.25f))

        // y = 0 is the quad's centre line, midway between -0.25 and 0.75. A horizontal pan leaves
        // it at 0.25.
        assertArrayEquals(floatArrayOf(-1f, 0.25f), renderer.place(-1f, 0f), 1e-5f)
    }
}
