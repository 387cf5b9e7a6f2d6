/*
 * Draws a bitmap overlay like its parent renderer, but placed by a user transform. Storing
 * OverlayEffectParams runs the parent's updateTransform, which rebuilds two matrices here: one for
 * normal output and one for vertically inverted output. It then recomputes the effect quad. At
 * draw time, getActualMVPMatrix can add a horizontal mirror. Neither matrix is built until the
 * surface has a nonzero size.
 */
package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Bitmap
import android.opengl.Matrix
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.core.OverlayEffectParams
import com.pritetia.photoeditor.core.baseeffects.BindingType
import com.pritetia.photoeditor.core.baseeffects.OverlayType
import com.pritetia.photoeditor.glrendering.opengl.TextureRendererParam.OVERLAY_EFFECT_BINDING_TYPE
import com.pritetia.photoeditor.glrendering.opengl.TextureRendererParam.OVERLAY_EFFECT_BITMAP
import com.pritetia.photoeditor.glrendering.opengl.TextureRendererParam.OVERLAY_EFFECT_INTENSITY
import com.pritetia.photoeditor.glrendering.opengl.TextureRendererParam.OVERLAY_EFFECT_OVERLAY_TYPE
import com.pritetia.photoeditor.glrendering.opengl.TextureRendererParam.OVERLAY_EFFECT_PARAMS

internal class OverlayEffectTextureRenderer(
    rawTextLoader: IRawTextLoader
) : TextureEffectTextureRenderer(rawTextLoader) {

    /**
     * Scratch projection matrix, overwritten on every computeMatrixTransform call and shared by
     * both.
     */
    private val orthoProjMatrix = FloatArray(16)
    private var effectParams: OverlayEffectParams? = null
        set(value) {
            field = value
            updateTransform()
        }

    /**
     * Reads only OVERLAY_* keys and never calls the parent's setParams, so TEXTURE_EFFECT_* keys
     * are ignored here. Returns true when a bitmap key, params or an intensity was applied.
     */
    override fun setParams(params: Map<TextureRendererParam, Any?>): Boolean {
        var isUpdated = false

        // Only the key's presence counts: a null bitmap skips loading but still applies both
        // types, which must then be non-null or checkNotNull throws.
        if (params.containsKey(OVERLAY_EFFECT_BITMAP)) {
            val overlayEffectBitmap = params[OVERLAY_EFFECT_BITMAP] as? Bitmap
            val bindingType =
                checkNotNull(params[OVERLAY_EFFECT_BINDING_TYPE]) as BindingType
            val overlayType =
                checkNotNull(params[OVERLAY_EFFECT_OVERLAY_TYPE]) as OverlayType

            overlayEffectBitmap?.let(::setEffect)
            bindingType.let(::setBindingType)
            overlayType.let(::setOverlayType)

            isUpdated = true
        }

        val effectParams = params[OVERLAY_EFFECT_PARAMS] as? OverlayEffectParams

        effectParams?.let {
            this.effectParams = it
            isUpdated = true
        }

        val intensity = params[OVERLAY_EFFECT_INTENSITY] as? Float
        intensity?.let(::setIntensity) ?: return isUpdated

        return true
    }

    override fun getActualMVPMatrix(invertedVertical: Boolean): FloatArray {
        // Copied so the flip below never alters the matrix stored by the parent.
        val actualMatrix = super.getActualMVPMatrix(invertedVertical).copyOf()
        // scaleM multiplies on the right, so the x mirror acts on quad positions before the rest
        // of the MVP.
        effectParams?.takeIf { it.isFlipped }?.let { matrix ->
            Matrix.scaleM(actualMatrix, 0, -1f, 1f, 1f)
        }
        return actualMatrix
    }

    override fun computeMVPMatrixTransform(scale: Float) {
        // Skipped while the surface is unsized, since aspectRatio divides by surfaceHeight. The
        // scale argument is unused; effectParams.scale is used instead.
        if (surfaceWidth == 0 || surfaceHeight == 0) return

        computeMatrixTransform(mvpMatrix, invertedVertical = false)
        computeMatrixTransform(invertedMVPMatrix, invertedVertical = true)
    }

    private fun computeMatrixTransform(matrix: FloatArray, invertedVertical: Boolean) {
        // Mirroring output vertically reverses both the sense of rotation and the vertical shift,
        // so both are negated.
        val rotationParity = if (invertedVertical) -1 else 1
        val orientation = effectParams?.rotation?.let { it * rotationParity } ?: 0f

        // Doubled because clip space spans 2 units: a shiftX of 0.5 moves the overlay by 1.0, half
        // the view width.
        val shiftX = (effectParams?.shiftX ?: 0f) * 2f
        val shiftY = (effectParams?.shiftY ?: 0f) * 2f * rotationParity

        val scale = effectParams?.scale ?: 1f
        val aspectRatio = surfaceWidth.toFloat() / surfaceHeight

        // Resolving MVP matrix
        Matrix.setIdentityM(matrix, 0)

        // Position
        Matrix.translateM(matrix, 0, shiftX, shiftY, 0f)

        // Model
        Matrix.scaleM(matrix, 0, scale, scale, 1f)
        Matrix.rotateM(matrix, 0, orientation, 0f, 0f, 1f)

        // Projection
        with(1 / aspectRatio) {
            // Applied to vertices before rotation: y is squeezed by 1/aspectRatio, and the
            // projection below stretches it back. Rotation therefore happens where x and y units
            // are equal and does not shear; on a 2:1 surface, y is halved here and doubled later.
            Matrix.scaleM(matrix, 0, 1f, this, 1f)
        }

        // View & simple projection
        Matrix.setIdentityM(orthoProjMatrix, 0)
        Matrix.orthoM(orthoProjMatrix, 0, -1f, 1f, -1.0f / aspectRatio, 1.0f / aspectRatio, 0.1f, 0f)

        // MVP
        Matrix.multiplyMM(matrix, 0, orthoProjMatrix, 0, matrix, 0)
    }
}
