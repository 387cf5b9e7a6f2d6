/*
 * Draws a texture unchanged, with positions and texture coordinates supplied by the caller. create
 * compiles and links the two shader sources, then looks up the attribute and sampler locations by
 * name. use, bindImageTexture, passPosVertices and passTexVertices then prepare the state for a
 * draw. Subclasses can replace the shader sources and reuse these lookups and helpers.
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

import android.opengl.GLES20
import com.pritetia.photoeditor.glrendering.opengl.checkGlError
import java.nio.FloatBuffer

/**
 * This shader program just draws image without any changes
 */
open class BaseTransformShaderProgram : BaseShaderProgram() {

    /**
     * Subclasses overriding this must keep the names a_position, a_texCoord and u_imageTexture,
     * because create looks them up by name.
     */
    protected open val vertexShaderString = """
        attribute vec4 a_position;
        attribute vec2 a_texCoord;
        varying vec2 v_texCoord;

        void main() {
          gl_Position = a_position;
          v_texCoord = a_texCoord;
        }
        """

    protected open val fragmentShaderString = """
        precision mediump float;
        uniform sampler2D u_imageTexture;
        varying vec2 v_texCoord;

        void main() {
            gl_FragColor = texture2D(u_imageTexture, v_texCoord);
        }
        """

    /**
     * Locations are filled in by create and stay 0 until then.
     */
    internal var posCoordHandle = 0

    internal var texCoordHandle = 0
    internal var texSamplerHandle = 0

    /**
     * -1 before create and after delete; createProgram returns 0 if a shader or the program could
     * not be created.
     */
    internal var program = -1

    /**
     * The program must be linked before its locations can be queried, so createProgram comes
     * first.
     */
    override fun create() {
        program = createProgram(vertexShaderString, fragmentShaderString)

        posCoordHandle = getAttribHandler("a_position")

        texCoordHandle = getAttribHandler("a_texCoord")

        texSamplerHandle = getUniformHandler("u_imageTexture")
    }

    override fun use() {
        GLES20.glUseProgram(program)
        checkGlError("glUseProgram")
    }

    override fun delete() {
        GLES20.glDeleteProgram(program)
        checkGlError("glDeleteProgram")
        program = -1
    }

    override fun bindImageTexture(textureId: Int) {
        // The texture is bound to unit 0 and the sampler is then pointed at unit 0; the two must
        // match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        checkGlError("glActiveTexture")
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        checkGlError("glBindTexture")
        passSampler(texSamplerHandle, 0)
    }

    override fun passTexVertices(texVertices: FloatBuffer) {
        // Two floats per vertex, tightly packed (stride 0), read directly from the client-side
        // buffer.
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texVertices)
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        checkGlError("vertex attribute setup")
    }

    override fun passPosVertices(posVertices: FloatBuffer) {
        // Only x and y are supplied; GL fills z=0 and w=1 for the vec4 a_position.
        GLES20.glVertexAttribPointer(posCoordHandle, 2, GLES20.GL_FLOAT, false, 0, posVertices)
        GLES20.glEnableVertexAttribArray(posCoordHandle)
        checkGlError("vertex attribute setup")
    }

    /******************************************
     * INNER LOGIC
     */

    internal fun passIntUniform(uniformHandle: Int, value: Int) {
        GLES20.glUniform1i(uniformHandle, value)
        checkGlError("glUniform1i")
    }

    internal fun passFloatUniform(uniformHandle: Int, value: Float) {
        GLES20.glUniform1f(uniformHandle, value)
        checkGlError("glUniform1f")
    }

    internal fun getAttribHandler(attrName: String): Int {
        return GLES20.glGetAttribLocation(program, attrName).also {
            checkGlError("glGetAttribLocation")
        }
    }

    internal fun getUniformHandler(uniformName: String): Int {
        return GLES20.glGetUniformLocation(program, uniformName).also {
            checkGlError("glGetUniformLocation")
        }
    }

    /**
     * A sampler uniform takes the index of a texture unit as an int.
     */
    internal fun passSampler(samplerHandle: Int, value: Int) {
        passIntUniform(samplerHandle, value)
    }
}
