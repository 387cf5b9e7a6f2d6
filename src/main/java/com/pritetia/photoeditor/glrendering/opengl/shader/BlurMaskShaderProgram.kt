/*
 * Holds the uniform locations of the blur-mask fragment shader and writes into them the blur type,
 * the tilt-shift centre, margin and transition width, and a mask texture on unit 2. create() fills
 * the handles after the base setup. bindBlurMaskTexture makes the program current before binding.
 * The other setters each write a single uniform through the stored handles.
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

import android.opengl.GLES20
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.glrendering.R
import com.pritetia.photoeditor.glrendering.opengl.checkGlError

internal class BlurMaskShaderProgram(
        rawTextLoader: IRawTextLoader
) : BaseTransformShaderProgram() {

    internal var blurMaskSamplerHandle = 0

    internal var blurTypeHandle = 0
    internal var tiltShiftCenterHandle = 0
    internal var tiltShiftMarginHandle = 0
    internal var tiltShiftTransitionWidthHandle = 0

    internal var radialCenterHandle = 0
    internal var radialMarginHandle = 0

    override val fragmentShaderString: String = rawTextLoader.readRawText(R.raw.blur_mask_shader)!!

    override fun create() {
        super.create()

        // The shader-side sampler is named u_radialBlurMaskTexture, so this string and the shader
        // must change together.
        blurMaskSamplerHandle = getUniformHandler("u_radialBlurMaskTexture")

        blurTypeHandle = getUniformHandler("blurType")
        tiltShiftCenterHandle = getUniformHandler("tiltShiftCenter")
        tiltShiftMarginHandle = getUniformHandler("tiltShiftMargin")
        tiltShiftTransitionWidthHandle =
                getUniformHandler("tiltShiftTransitionWidth")

        radialCenterHandle = getUniformHandler("radialCenter")
        radialMarginHandle = getUniformHandler("radialMargin")
    }

    fun bindBlurMaskTexture(textureId: Int) {
        use()

        // BlurShaderProgram also uses unit 2 for its mask, and texture unit bindings belong to the
        // GL context, so binding here replaces what that program reads on unit 2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        checkGlError("glActiveTexture")
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        checkGlError("glBindTexture")
        passSampler(blurMaskSamplerHandle, 2)
    }

    fun bindBlurType(blurType: BlurType) {
        // Sends the ordinal, so the order of BlurType entries must match the shader's numbering.
        passIntUniform(blurTypeHandle, blurType.ordinal)
    }

    fun setTiltShiftCenter(center: Float) {
        passFloatUniform(tiltShiftCenterHandle, center)
    }

    fun setTiltShiftMargin(margin: Float) {
        passFloatUniform(tiltShiftMarginHandle, margin)
    }

    fun setTiltShiftTransitionWidth(transitionWidth: Float) {
        passFloatUniform(tiltShiftTransitionWidthHandle, transitionWidth)
    }
}
