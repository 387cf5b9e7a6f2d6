/*
 * Draws the on-screen blur controls (radial circle, center point, tilt-shift band, highlighted
 * manual mask) over a texture through a dedicated shader program. setParams stores the blur
 * settings, uploads the manual mask bitmap and toggles the two visibility flags. renderTexture
 * decides whether anything is drawn and records the vertical flip state.
 * prepareShaderProgramToDraw then turns that shared state into shader uniforms. The mask texture
 * is created in initialize, so initialize has to run before a mask bitmap is loaded into it.
 */
package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Bitmap

import com.pritetia.photoeditor.core.BlurParams
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.glrendering.opengl.shader.BlurControlsShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.shader.IShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.texture.BitmapTexture
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.coreutils.dpToPx

import java.nio.FloatBuffer

internal class BlurControlRenderer(rawTextLoader: IRawTextLoader, private val highlightColor: Int) : BaseTransformTextureRenderer() {

    override val shaderProgram = BlurControlsShaderProgram(rawTextLoader)
    /**
     * Both sizes are converted from dp once, at construction, so changing the companion constants
     * affects only renderers created afterwards.
     */
    private var controlCenterPointRadiusPx = dpToPx(CONTROL_CENTER_POINT_RADIUS_DP)
    private var controlLineWidthPx = dpToPx(CONTROL_LINE_WIDTH_DP)

    private var manualMaskTexture = BitmapTexture()
    private var blurParams = BlurParams()
    private var drawControls = false
    private var isMaskHighlighted = false
    private var isTextureFlippedVertical = true

    override fun initialize() {
        super.initialize()
        manualMaskTexture.createTexture()
    }

    override fun renderTexture(
        texture: Texture,
        frameBufferId: Int,
        clear: Boolean,
        isFlippedVertical: Boolean
    ): Pair<Boolean, Boolean> {
        // Controls are skipped when there is no blur, the intensity is zero, controls are hidden,
        // or the blur is manual without mask highlighting. Manual blur therefore shows only its
        // highlighted mask and has no geometric controls.
        if (blurParams.type.isNone || blurParams.intensity == 0f || !drawControls
            || (!isMaskHighlighted && blurParams.type == BlurType.MANUAL)
        ) {
            return Pair(false, isFlippedVertical) // render as is
        }

        // Stored because prepareShaderProgramToDraw does not receive the flip flag but must pass
        // it to the shader.
        isTextureFlippedVertical = isFlippedVertical

        return super.renderTexture(texture, frameBufferId, clear, isFlippedVertical)
    }

    override fun prepareShaderProgramToDraw(
        texVertices: FloatBuffer,
        posVertices: FloatBuffer,
        textureId: Int,
        program: IShaderProgram
    ) {
        super.prepareShaderProgramToDraw(texVertices, posVertices, textureId, program)
        shaderProgram.bindManualBlurMaskTexture(manualMaskTexture.textureId)
        shaderProgram.passIsMaskInverted(blurParams.mask.isInverted)
        shaderProgram.passIsTextureFlippedVertical(isTextureFlippedVertical)
        shaderProgram.setHighlightColor(highlightColor)
        shaderProgram.passBlurType(blurParams.type)
        // The effective center is the stored center plus the in-progress drag delta, so the
        // controls follow the gesture before the delta is folded in.
        shaderProgram.passBlurCenter(
            blurParams.radialCenterX + blurParams.radialCenterDeltaX,
            blurParams.radialCenterY + blurParams.radialCenterDeltaY
        )
        shaderProgram.passCenterPointRadius(
            controlCenterPointRadiusPx / surfaceWidth,
            controlCenterPointRadiusPx / surfaceHeight
        )
        // The effective radius is the base size multiplied by the live gesture scale.
        val radialSize = blurParams.radialSize * blurParams.radialScale
        val aspectRatio = surfaceWidth.toFloat() / surfaceHeight
        var circleRadiusX = radialSize
        var circleRadiusY = radialSize
        var circleRadiusWidthX = controlLineWidthPx / surfaceHeight
        var circleRadiusWidthY = controlLineWidthPx / surfaceHeight
        val lineWidth = controlLineWidthPx / surfaceHeight
        // This scales the radii so the circle is round in pixels with radius radialSize times the
        // shorter side. For example, on 2000x1000 (aspect 2) with size 0.4, X becomes 0.2 (400 px)
        // and Y stays 0.4 (400 px). On 1000x2000 (aspect 0.5), X stays 0.4 and Y becomes 0.2,
        // again 400 px each. In both branches the ring width works out to controlLineWidthPx
        // pixels on each axis.
        if (aspectRatio > 1f) {
            circleRadiusX /= aspectRatio
            circleRadiusWidthX /= aspectRatio
        } else {
            circleRadiusY *= aspectRatio
            circleRadiusWidthX = (controlLineWidthPx / surfaceWidth)
            circleRadiusWidthY = circleRadiusWidthX * aspectRatio
        }
        shaderProgram.passRadialCircleRadius(
            circleRadiusX,
            circleRadiusY
        )
        shaderProgram.passRadialCircleWidthRadius(
            circleRadiusWidthX,
            circleRadiusWidthY
        )

        // Unlike the circle widths, this width is normalized only against the surface height.
        shaderProgram.passControlLineWidth(lineWidth)

        // Only a vertical position is passed, because the tilt-shift band is positioned by its Y
        // center plus the drag delta.
        shaderProgram.passTiltShiftCenter(
            blurParams.tiltShiftCenterY + blurParams.tiltShiftCenterDeltaY
        )
        shaderProgram.passTiltShiftMargin(blurParams.tiltShiftSize * blurParams.tiltShiftScale)
    }

    /**
     * Returns true if any recognized key holds a value of the expected type. Missing keys, null
     * values and values of the wrong type leave the previous state untouched.
     */
    override fun setParams(params: Map<TextureRendererParam, Any?>): Boolean {
        var hasDrawParams = false

        (params[TextureRendererParam.BLUR_PARAMS] as? BlurParams)?.let { blurParams ->
            hasDrawParams = true
            setBlurParams(blurParams)
        }

        (params[TextureRendererParam.MANUAL_MASK] as? Bitmap)?.let { manualBlurMask ->
            setManualBlurMask(manualBlurMask)
            hasDrawParams = true
        }

        (params[TextureRendererParam.BLUR_DRAW_CONTROLS] as? Boolean)?.let { drawControls ->
            setDrawControls(drawControls)
            hasDrawParams = true
        }

        (params[TextureRendererParam.BLUR_MASK_HIGHLIGHT] as? Boolean)?.let { isMaskHighlighted ->
            setIsMaskHighlighted(isMaskHighlighted)
            hasDrawParams = true
        }

        return hasDrawParams
    }

    //region setters

    private fun setBlurParams(blurParams: BlurParams) {
        this.blurParams = blurParams
    }

    private fun setManualBlurMask(mask: Bitmap) {
        manualMaskTexture.loadTexture(mask)
    }

    private fun setDrawControls(show: Boolean) {
        drawControls = show
    }

    private fun setIsMaskHighlighted(isHighlighted: Boolean) {
        isMaskHighlighted = isHighlighted
    }

    //endregion

    companion object {
        /**
         * Both values are in dp and are converted to pixels in the field initializers above.
         */
        const val CONTROL_CENTER_POINT_RADIUS_DP = 6
        const val CONTROL_LINE_WIDTH_DP = 1
    }

}
