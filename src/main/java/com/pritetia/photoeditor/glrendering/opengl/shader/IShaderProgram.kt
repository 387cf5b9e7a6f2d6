/*
 * Contract for a shader program: creation, use and deletion, plus vertex buffers and the image
 * texture.
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

import java.nio.FloatBuffer

interface IShaderProgram {
    fun create()
    fun delete()
    fun use()
    fun passPosVertices(posVertices: FloatBuffer)
    fun passTexVertices(texVertices: FloatBuffer)
    fun bindImageTexture(textureId: Int)
}
