package com.pritetia.photoeditor.glrendering.opengl.shader

import android.opengl.GLES20
import com.pritetia.photoeditor.glrendering.GLException
import com.pritetia.photoeditor.glrendering.opengl.checkGlError

abstract class BaseShaderProgram : IShaderProgram {

    /**
     * Creates a new program from the supplied vertex and fragment shaders.
     * @return A handle to the program, or 0 if a shader or the program couldn't be created.
     * @throws GLException if linking fails
     */
    protected fun createProgram(vertexSource: String, fragmentSource: String): Int {
        // A zero handle from either shader ends creation early, and callers then see a 0 program.
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) {
            return 0
        }
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        // The vertex shader is not deleted on this path, and neither shader is deleted after a
        // successful link.
        if (fragmentShader == 0) {
            return 0
        }

        val program = GLES20.glCreateProgram()
        // When glCreateProgram returns 0, 0 is returned without linking.
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader)
            checkGlError("glAttachShader")
            GLES20.glAttachShader(program, fragmentShader)
            checkGlError("glAttachShader")
            GLES20.glLinkProgram(program)
            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
            if (linkStatus[0] != GLES20.GL_TRUE) {
                val errorMsg = GLES20.glGetProgramInfoLog(program)
                // The program is deleted before throwing so that a failed link leaves no object
                // behind.
                GLES20.glDeleteProgram(program)

                throw GLException("Could not link program: $errorMsg")
            }
        }
        return program
    }

    /**
     * Compiles the provided shader source
     * @return A handle to the shader, or 0 if the shader couldn't be created.
     * @throws GLException if compilation fails
     */
    protected fun loadShader(shaderType: Int, source: String): Int {
        val shader = GLES20.glCreateShader(shaderType)
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            // Zero means compile failure. The shader is deleted and a GLException carrying the
            // info log is thrown.
            if (compiled[0] == 0) {
                val errorMsg = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)

                throw GLException("Could not compile shader $shaderType:$errorMsg")
            }
        }
        return shader
    }
}
