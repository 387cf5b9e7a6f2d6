/*
 * Draws a texture as a full-screen quad into a chosen framebuffer with a transform shader.
 * initialize must run first, with a GL context current, to create the program and fill the direct
 * vertex buffers. renderTexture then binds the target, prepares the program through the
 * overridable prepareShaderProgramToDraw and draws one four-vertex triangle strip. Subclasses can
 * replace shaderProgram or the preparation step.
 */
package com.pritetia.photoeditor.glrendering.opengl

import android.opengl.GLES20.*
import com.pritetia.photoeditor.glrendering.opengl.shader.BaseTransformShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.shader.IShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

open class BaseTransformTextureRenderer : BaseRendererConfigurator(), ITextureRenderer {

    protected open val shaderProgram = BaseTransformShaderProgram()

    /**
     * GL reads vertex data from native memory, so these are direct, native-order buffers; each
     * holds 8 floats, or 32 bytes.
     */
    protected var texVertices: FloatBuffer =
        ByteBuffer.allocateDirect(TEX_VERTICES.size * FLOAT_SIZE_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer()

    protected var invertedTexVertices: FloatBuffer = ByteBuffer.allocateDirect(
        INVERTED_TEX_VERTICES.size * FLOAT_SIZE_BYTES
    ).order(
        ByteOrder.nativeOrder()
    ).asFloatBuffer()


    protected var posVertices: FloatBuffer =
        ByteBuffer.allocateDirect(POS_VERTICES.size * FLOAT_SIZE_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer()

    protected var invertedPosVertices: FloatBuffer = ByteBuffer.allocateDirect(
        INVERTED_POS_VERTICES.size * FLOAT_SIZE_BYTES
    ).order(
        ByteOrder.nativeOrder()
    ).asFloatBuffer()


    override fun initialize() {
        shaderProgram.create()

        // position(0) rewinds after the put; otherwise GL would start reading at the buffer's end.
        texVertices.put(TEX_VERTICES).position(0)
        invertedTexVertices.put(INVERTED_TEX_VERTICES).position(0)

        posVertices.put(POS_VERTICES).position(0)
        invertedPosVertices.put(INVERTED_POS_VERTICES).position(0)
    }


    override fun renderTexture(
        texture: Texture,
        frameBufferId: Int,
        clear: Boolean,
        invertedVertical: Boolean
    ): Pair<Boolean, Boolean> {
        if (texture.isNotInitialized()) {
            // Nothing is drawn, and the caller gets false with its inversion flag unchanged.
            return false to invertedVertical
        }
        // With TEX_VERTICES the bottom-left position (-1,-1) samples v=1, so the image comes out
        // flipped vertically; the inverted set samples v=0 there.
        val usedTexVertices = if (invertedVertical) invertedTexVertices else texVertices

        glBindFramebuffer(GL_FRAMEBUFFER, frameBufferId)

        prepareShaderProgramToDraw(usedTexVertices, posVertices, texture.textureId)

        // The clear happens after the framebuffer is bound, filling it with opaque white before
        // the quad covers it.
        if (clear) {
            glClearColor(1.0f, 1.0f, 1.0f, 1.0f)
            glClear(GL_COLOR_BUFFER_BIT)
        }
        // Draw texture
        glDrawArrays(GL_TRIANGLE_STRIP, 0, NUM_OF_VERTICES)

        // After a draw the second value is always false, whatever invertedVertical was.
        return true to false
    }

    protected open fun prepareShaderProgramToDraw(
        texVertices: FloatBuffer,
        posVertices: FloatBuffer,
        textureId: Int,
        program: IShaderProgram = shaderProgram
    ) {
        program.use()

        // Blending is off so the drawn texels replace the target's pixels instead of mixing with
        // the clear colour.
        glDisable(GL_BLEND)

        // Drawn texture coordinates
        program.passTexVertices(texVertices)

        // Drawn on whole surface
        program.passPosVertices(posVertices)

        program.bindImageTexture(textureId)
    }

    companion object {
        const val FLOAT_SIZE_BYTES = Float.SIZE_BYTES
        const val NUM_OF_VERTICES = 4

        internal val TEX_VERTICES = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

        internal val INVERTED_TEX_VERTICES = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)


        internal val POS_VERTICES = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)


        internal val INVERTED_POS_VERTICES = floatArrayOf(-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f)

    }
}
