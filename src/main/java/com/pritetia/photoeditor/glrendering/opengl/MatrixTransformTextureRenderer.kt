package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Rect
import android.opengl.GLES20
import android.opengl.Matrix
import com.pritetia.photoeditor.core.PreviewParam
import com.pritetia.photoeditor.glrendering.opengl.shader.IShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.shader.MatrixTransformShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture
import java.nio.FloatBuffer

/**
 * Draws the texture through an MVP matrix: fitted into the surface minus the padding, keeping its
 * aspect ratio and centred there, then zoomed by the preview scale and panned by the preview shift.
 *
 * @param padding pixels kept free at each edge of the surface
 */
internal open class MatrixTransformTextureRenderer(padding: Rect) : BaseTransformTextureRenderer() {

    override val shaderProgram = MatrixTransformShaderProgram()

    /**
     * A copy, so that later changes to the caller's Rect do not move the image.
     */
    private val padding = Rect(padding)

    /**
     * Position matrix; identity until the texture and surface sizes are known.
     */
    internal val mvpMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /**
     * Texture coordinate matrix; stays identity.
     */
    protected val stMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /**
     * Zoom, 1 shows the whole texture.
     */
    private var previewScale = 1f

    /**
     * Pan as fractions of the fitted texture's width and height, y upwards.
     */
    private var previewShiftX = 0f
    private var previewShiftY = 0f

    override fun updateTextureSize(width: Int, height: Int) {
        super.updateTextureSize(width, height)
        // A size change refits the image. While either size is unknown, mvpMatrix keeps its
        // previous value.
        computeMVPMatrixTransform()
    }

    override fun updateSurfaceSize(width: Int, height: Int) {
        super.updateSurfaceSize(width, height)
        computeMVPMatrixTransform()
    }

    /**
     * Takes a copy of the values, as the constructor does, and refits at once.
     */
    fun setPadding(padding: Rect) {
        this.padding.set(padding)
        computeMVPMatrixTransform()
    }

    /**
     * Takes PREVIEW_SCALE, PREVIEW_SHIFT_X and PREVIEW_SHIFT_Y (Floats); other params are ignored.
     */
    fun setPreviewParams(params: Map<PreviewParam, Any?>) {
        (params[PreviewParam.PREVIEW_SCALE] as? Float)?.let { previewScale = it }
        (params[PreviewParam.PREVIEW_SHIFT_X] as? Float)?.let { previewShiftX = it }
        (params[PreviewParam.PREVIEW_SHIFT_Y] as? Float)?.let { previewShiftY = it }
        // A key that is left out keeps its previous value, and a non-Float value is ignored. The
        // matrix is rebuilt even when nothing changed.
        computeMVPMatrixTransform()
    }

    /**
     * Draws over the whole surface: the viewport is the surface. Without clear, the area around
     * the image is cleared to transparent rather than left with the previous frame; with clear it
     * is painted white, as by the base renderer.
     */
    override fun renderTexture(
        texture: Texture,
        frameBufferId: Int,
        clear: Boolean,
        invertedVertical: Boolean
    ): Pair<Boolean, Boolean> {
        if (texture.isNotInitialized()) {
            return false to invertedVertical
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        // The viewport is the whole surface, not the texture size, so mvpMatrix alone decides
        // where the image lands.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        checkGlError("glViewport")
        if (!clear) {
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
        return super.renderTexture(texture, frameBufferId, clear, invertedVertical)
    }

    override fun prepareShaderProgramToDraw(
        texVertices: FloatBuffer,
        posVertices: FloatBuffer,
        textureId: Int,
        program: IShaderProgram
    ) {
        super.prepareShaderProgramToDraw(texVertices, posVertices, textureId, program)
        // The base class may draw with another program; only this renderer's program takes the two
        // matrices.
        if (program === shaderProgram) {
            shaderProgram.passMVPMatrix(mvpMatrix)
            shaderProgram.passSTMatrix(stMatrix)
        }
    }

    /**
     * Recomputes mvpMatrix; skipped while a size is unknown or the padding leaves no room.
     */
    protected open fun computeMVPMatrixTransform(scale: Float = previewScale) {
        // scale defaults to previewScale; a subclass can pass another zoom without storing it.
        // E.g. surface 1000x1000 with 100 of padding left and right leaves 800x1000.
        val availableWidth = surfaceWidth - padding.left - padding.right
        val availableHeight = surfaceHeight - padding.top - padding.bottom
        if (texWidth <= 0 || texHeight <= 0 || availableWidth <= 0 || availableHeight <= 0) return

        // Fit: the larger of the two ratios limits, e.g. 200x100 into 100x100 is drawn 100x50.
        val fitScale = minOf(availableWidth.toFloat() / texWidth, availableHeight.toFloat() / texHeight)
        // Half sizes in clip space, where the surface spans 2.
        val halfWidth = texWidth * fitScale / surfaceWidth
        // E.g. texture 400x200 into 800x1000: fitScale = min(2, 5) = 2, so halfWidth = 0.8 and
        // halfHeight = 0.4.
        val halfHeight = texHeight * fitScale / surfaceHeight
        // Centre of the padded area in clip space; clip y grows upwards, view y downwards.
        val centerX = (padding.left - padding.right).toFloat() / surfaceWidth
        // E.g. left padding 200 and right padding 0 on a 1000-wide surface: the padded centre is
        // at pixel 600, which is clip x 0.2.
        val centerY = (padding.bottom - padding.top).toFloat() / surfaceHeight

        // Read right to left for a vertex: fit the unit quad, pan it, zoom about the centre, move
        // it to the padded area's centre.
        Matrix.setIdentityM(mvpMatrix, 0)
        Matrix.translateM(mvpMatrix, 0, centerX, centerY, 0f)
        Matrix.scaleM(mvpMatrix, 0, scale, scale, 1f)
        // The zoom is applied after this shift, so the shift grows with the zoom. A shift of 0.5
        // always moves the image by half of its shown width.
        Matrix.translateM(mvpMatrix, 0, previewShiftX * 2 * halfWidth, previewShiftY * 2 * halfHeight, 0f)
        Matrix.scaleM(mvpMatrix, 0, halfWidth, halfHeight, 1f)
    }
}
