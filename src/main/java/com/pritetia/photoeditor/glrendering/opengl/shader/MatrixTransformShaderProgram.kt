/*
 * Base for programs whose vertex stage applies two 4×4 matrices: uMVPMatrix transforms each
 * position, and uSTMatrix transforms each texture coordinate, of which only xy is passed on to the
 * fragment stage. Subclasses supply the fragment shader and call the pass methods once the handles
 * are set by create().
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

import android.opengl.GLES20
import com.pritetia.photoeditor.glrendering.opengl.checkGlError

internal open class MatrixTransformShaderProgram : BaseTransformShaderProgram() {

    internal var MVPMatrixHandle = 0
    internal var STMatrixHandle = 0

    override val vertexShaderString: String = """
        uniform mat4 uMVPMatrix;
        uniform mat4 uSTMatrix;
        attribute vec4 a_position;
        attribute vec4 a_texCoord;
        varying vec2 v_texCoord;

        void main() {
          gl_Position = uMVPMatrix * a_position;
          v_texCoord = (uSTMatrix * a_texCoord).xy;
        }
        """

    override fun create() {
        super.create()

        MVPMatrixHandle = getUniformHandler("uMVPMatrix")
        STMatrixHandle = getUniformHandler("uSTMatrix")
    }

    internal fun passMVPMatrix(matrix: FloatArray) {
        passMatrixUniform(MVPMatrixHandle, matrix)
    }

    internal fun passSTMatrix(matrix: FloatArray) {
        passMatrixUniform(STMatrixHandle, matrix)
    }

    internal fun passMatrixUniform(matrixHandle: Int, matrix: FloatArray) {
        // The array is read from offset 0 as one column-major 4×4 matrix, so it needs at least 16
        // floats; transpose must be false in OpenGL ES 2.0.
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0)
        checkGlError("glUniformMatrix4fv")
    }
}
