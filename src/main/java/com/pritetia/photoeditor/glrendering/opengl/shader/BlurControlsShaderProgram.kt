/*
 * Feeds the blur-controls fragment shader, which draws guides for the radial and tilt-shift blur
 * and highlights the manual-blur mask over the image. create() runs the base setup and then looks
 * up every uniform location into the handle fields. After that, each setter writes one or two
 * uniforms through those handles, so no setter should run before create(). The values are held by
 * the GL program rather than by this object. The pass* methods forward unchanged to the matching
 * set* methods, giving two names for the same uniform writes.
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

import android.graphics.Color
import android.opengl.GLES20
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.glrendering.R
import com.pritetia.photoeditor.glrendering.opengl.checkGlError

internal class BlurControlsShaderProgram(
        rawTextLoader: IRawTextLoader
) : BaseTransformShaderProgram() {

    internal var blurTypeHandle = 0

    internal var radialCenterXHandle = 0
    internal var radialCenterYHandle = 0

    internal var centerXRadiusHandle = 0
    internal var centerYRadiusHandle = 0
    internal var circleXRadiusHandle = 0
    internal var circleYRadiusHandle = 0

    internal var radialCircleWidthXRadiusHandle = 0
    internal var radialCircleWidthYRadiusHandle = 0
    internal var controlLineWidthHandle = 0

    internal var tiltShiftCenterHandle = 0
    internal var tiltShiftMarginHandle = 0

    internal var manualBlurMaskSamplerHandle = 0
    internal var isMaskInvertedHandle = 0
    internal var isTextureFlippedVerticalHandle = 0
    internal var highlightColorHandle = 0

    /**
     * Read once at construction; if the loader returns null, the !! throws a NullPointerException
     * here, when the object is built, not later at create().
     */
    override val fragmentShaderString: String = rawTextLoader.readRawText(R.raw.blur_controls_shader)!!

    override fun create() {
        // The base setup runs first; the name lookups below come after it.
        super.create()

        blurTypeHandle = getUniformHandler("blurType")

        radialCenterXHandle = getUniformHandler("radialCenterX")
        radialCenterYHandle = getUniformHandler("radialCenterY")

        centerXRadiusHandle = getUniformHandler("centerXRadius")
        centerYRadiusHandle = getUniformHandler("centerYRadius")
        circleXRadiusHandle = getUniformHandler("circleXRadius")
        circleYRadiusHandle = getUniformHandler("circleYRadius")

        radialCircleWidthXRadiusHandle = getUniformHandler("radialCircleWidthXRadius")
        radialCircleWidthYRadiusHandle = getUniformHandler("radialCircleWidthYRadius")
        controlLineWidthHandle = getUniformHandler("controlLineWidth")

        tiltShiftCenterHandle = getUniformHandler("tiltShiftCenter")
        tiltShiftMarginHandle = getUniformHandler("tiltShiftMargin")

        // The shader-side name is u_manualBlurMaskTexture, unlike the Kotlin handle name, so a
        // rename in the shader must be matched in this string.
        manualBlurMaskSamplerHandle = getUniformHandler("u_manualBlurMaskTexture")
        isMaskInvertedHandle = getUniformHandler("isMaskInverted")
        isTextureFlippedVerticalHandle = getUniformHandler("isTextureFlippedVertical")
        highlightColorHandle = getUniformHandler("highlightColor")
    }

    fun setBlurType(blurType: BlurType) {
        // Only the enum position reaches the shader, so the order of BlurType entries must match
        // the numbering the shader expects; reordering them changes the mode drawn.
        passIntUniform(blurTypeHandle, blurType.ordinal)
    }

    fun setBlurCenter(x: Float, y: Float) {
        passFloatUniform(radialCenterXHandle, x)
        passFloatUniform(radialCenterYHandle, y)
    }

    fun setCenterPointRadius(xRadius: Float, yRadius: Float) {
        passFloatUniform(centerXRadiusHandle, xRadius)
        passFloatUniform(centerYRadiusHandle, yRadius)
    }

    fun setRadialCircleRadius(xRadius: Float, yRadius: Float) {
        passFloatUniform(circleXRadiusHandle, xRadius)
        passFloatUniform(circleYRadiusHandle, yRadius)
    }

    fun setRadialCircleWidthRadius(xRadius: Float, yRadius: Float) {
        passFloatUniform(radialCircleWidthXRadiusHandle, xRadius)
        passFloatUniform(radialCircleWidthYRadiusHandle, yRadius)
    }

    fun setControlLineWidth(circleWidth: Float) {
        passFloatUniform(controlLineWidthHandle, circleWidth)
    }

    fun setTiltShiftCenter(center: Float) {
        passFloatUniform(tiltShiftCenterHandle, center)
    }

    fun setTiltShiftMargin(margin: Float) {
        passFloatUniform(tiltShiftMarginHandle, margin)
    }

    fun passBlurType(blurType: BlurType) = setBlurType(blurType)

    fun passBlurCenter(x: Float, y: Float) = setBlurCenter(x, y)

    fun passCenterPointRadius(xRadius: Float, yRadius: Float) = setCenterPointRadius(xRadius, yRadius)

    fun passRadialCircleRadius(xRadius: Float, yRadius: Float) = setRadialCircleRadius(xRadius, yRadius)

    fun passRadialCircleWidthRadius(xRadius: Float, yRadius: Float) =
        setRadialCircleWidthRadius(xRadius, yRadius)

    fun passControlLineWidth(lineWidth: Float) = setControlLineWidth(lineWidth)

    fun passTiltShiftCenter(center: Float) = setTiltShiftCenter(center)

    fun passTiltShiftMargin(margin: Float) = setTiltShiftMargin(margin)

    /**
     * The painted mask of manual blur, shown highlighted over the image; read from texture unit 3,
     * apart from the image (0), the effect and LUT textures (1) and the blur mask (2).
     */
    fun bindManualBlurMaskTexture(textureId: Int) {
        // Makes this program current first, so the sampler value below is stored in this program
        // and not in whichever program was last in use.
        use()

        // The active unit stays at 3 after this call, so a later glBindTexture without its own
        // glActiveTexture also lands on unit 3.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        checkGlError("glActiveTexture")
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        checkGlError("glBindTexture")
        // This 3 must match GL_TEXTURE3 above; changing one without the other makes the shader
        // sample whatever is bound on the other unit.
        passSampler(manualBlurMaskSamplerHandle, 3)
    }

    /**
     * True if the painted mask marks the part that stays sharp instead of the blurred part.
     */
    fun passIsMaskInverted(isInverted: Boolean) {
        // Booleans go in as int uniforms: 1 for true, 0 for false.
        passIntUniform(isMaskInvertedHandle, if (isInverted) 1 else 0)
    }

    /**
     * True if the drawn texture coordinates run top-down over the image, false if bottom-up as
     * the blur centre and tilt-shift coordinates do.
     */
    fun passIsTextureFlippedVertical(isFlippedVertical: Boolean) {
        passIntUniform(isTextureFlippedVerticalHandle, if (isFlippedVertical) 1 else 0)
    }

    /**
     * Colour laid over the masked part; its alpha is the strength of the highlight.
     */
    fun setHighlightColor(color: Int) {
        // Unlike the bind methods, this does not call use(), so this program must already be
        // current. Each channel is scaled from 0–255 to 0–1: alpha 128 with red 255, green 0 and
        // blue 0 becomes (1.0, 0.0, 0.0, 0.502).
        GLES20.glUniform4f(
            highlightColorHandle,
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f,
            Color.alpha(color) / 255f
        )
        checkGlError("glUniform4f")
    }

}
