package com.pritetia.photoeditor.glrendering.opengl.shader

import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.glrendering.R

/**
 * Shader program that draws the on-screen blur controls; it only forwards control geometry to
 * uniforms of blur_controls_shader.
 */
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

    /**
     * The !! makes construction throw if the raw shader text can't be read, so a missing resource
     * fails here rather than at link time.
     */
    override val fragmentShaderString: String = rawTextLoader.readRawText(R.raw.blur_controls_shader)!!

    /**
     * Handles stay 0 until create() runs, so every setter must be called only after create() on
     * the GL thread that owns this program.
     */
    override fun create() {
        super.create()

        // Each name must match a uniform in blur_controls_shader exactly; a mismatch or a uniform
        // the compiler drops yields an unusable handle.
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
    }

    fun setBlurType(blurType: BlurType) {
        // The shader receives the enum ordinal, so reordering BlurType entries changes which
        // branch the shader takes.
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

}
