/*
 * Binds an overlay effect texture on unit 1 and, in the same call, sends intensity and
 * overlayTypeId to the effect shader. Both fields are read only inside bindEffectTexture, so they
 * must be set before it; later changes reach the shader only on the next bind.
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

import android.opengl.GLES20
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.glrendering.R
import com.pritetia.photoeditor.glrendering.opengl.checkGlError

internal class EffectShaderProgram(
        rawTextLoader: IRawTextLoader
) : BaseTransformShaderProgram() {

    private var effectSamplerHandle = 0
    var intensity: Float = 0f
    private var intensityHandle = 0
    var overlayTypeId: Int = 0
    private var overlayTypeHandle = 0

    override val fragmentShaderString: String = rawTextLoader.readRawText(R.raw.effect_shader)!!


    override fun create() {
        super.create()

        effectSamplerHandle = getUniformHandler("u_effectTexture")
        intensityHandle = getUniformHandler("intensity")
        overlayTypeHandle = getUniformHandler("overlayType")
    }


    fun bindEffectTexture(textureId: Int) {
        use()

        // LutShaderProgram uses unit 1 as well, and unit bindings are context-wide, so binding
        // here replaces a LUT bound there.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        checkGlError("glActiveTexture")
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        checkGlError("glBindTexture")
        passSampler(effectSamplerHandle, 1)
        passFloatUniform(intensityHandle, intensity)
        passIntUniform(overlayTypeHandle, overlayTypeId)
    }

}
