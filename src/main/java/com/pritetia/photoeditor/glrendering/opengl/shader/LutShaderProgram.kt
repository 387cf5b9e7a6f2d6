/*
 * Binds a lookup-table texture on unit 1 for the LUT shader and sends intensity in the same call.
 * Set intensity beforehand; a later change reaches the shader only on the next bindLutTexture.
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

import android.opengl.GLES20
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.glrendering.R
import com.pritetia.photoeditor.glrendering.opengl.checkGlError

internal class LutShaderProgram(
        rawTextLoader: IRawTextLoader
) : BaseTransformShaderProgram() {

    internal var lutSamplerHandle = 0
    internal var intensity: Float = 0f
    internal var intensityHandle = 0

    override val fragmentShaderString: String = rawTextLoader.readRawText(R.raw.lut_shader)!!


    override fun create() {
        super.create()

        lutSamplerHandle = getUniformHandler("u_lutTexture")
        intensityHandle = getUniformHandler("intensity")
    }


    fun bindLutTexture(textureId: Int) {
        use()

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        checkGlError("glActiveTexture")
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        checkGlError("glBindTexture")
        passSampler(lutSamplerHandle, 1)
        passFloatUniform(intensityHandle, intensity)
    }

}
