/*
 * Drives a two-pass blur shader: the first pass steps one texel horizontally and the second one
 * texel vertically, with the step taken from the output size. Callers set outputWidth and
 * outputHeight and pass a radius through passBlurIntensity. They bind the mask on unit 2 and call
 * passBlurPass for each pass.
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

import android.opengl.GLES20
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.glrendering.R
import com.pritetia.photoeditor.glrendering.opengl.checkGlError

internal class BlurShaderProgram(
        rawTextLoader: IRawTextLoader
) : BaseTransformShaderProgram() {

    companion object {
        /**
         * The radius sent for an intensity of 1.0.
         */
        private const val MAX_BLUR_RADIUS = 40
    }

    private var blurMaskSamplerHandle = 0
    private var blurRadiusHandle = 0
    private var passNumHandle = 0
    private var texelWidthOffsetHandle = 0
    private var texelHeightOffsetHandle = 0

    /**
     * Must be non-zero before passBlurPass divides by it; with 0, the Float division yields
     * Infinity instead of throwing.
     */
    var outputWidth: Int = 0
    var outputHeight: Int = 0
    var blurIntensity: Float = 0f

    override val fragmentShaderString: String = rawTextLoader.readRawText(R.raw.blur_shader)!!


    override fun create() {
        super.create()

        blurMaskSamplerHandle = getUniformHandler("u_blurMaskTexture")
        blurRadiusHandle = getUniformHandler("blurRadius")
        passNumHandle = getUniformHandler("passNum")
        texelWidthOffsetHandle = getUniformHandler("texelWidthOffset")
        texelHeightOffsetHandle = getUniformHandler("texelHeightOffset")
    }

    fun bindBlurMaskTexture(textureId: Int) {
        use()

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        checkGlError("glActiveTexture")
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        checkGlError("glBindTexture")
        passSampler(blurMaskSamplerHandle, 2)
    }

    fun passBlurIntensity(blurIntensity: Float) {
        // toInt() truncates toward zero: 0.5 gives 20, 0.33 gives 13 (from 13.2), and anything
        // below 0.025 gives 0.
        passIntUniform(blurRadiusHandle, (blurIntensity * MAX_BLUR_RADIUS).toInt())
    }

    fun passBlurPass(blurPass: BlurPass) {
        // FIRST sends 0 and SECOND sends 1.
        passIntUniform(passNumHandle, blurPass.ordinal)
        when (blurPass) {
            BlurPass.FIRST -> {
                // One texel across: for an output 1080 pixels wide the offset is 1/1080 ≈
                // 0.000926, and the vertical offset is 0, so samples stay on the row.
                passFloatUniform(texelWidthOffsetHandle, 1f / outputWidth)
                passFloatUniform(texelHeightOffsetHandle, 0f)
            }
            BlurPass.SECOND -> {
                passFloatUniform(texelWidthOffsetHandle, 0f)
                passFloatUniform(texelHeightOffsetHandle, 1f / outputHeight)
            }
        }
    }

}
