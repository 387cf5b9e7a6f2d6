package com.pritetia.photoeditor.glrendering.opengl

import android.opengl.GLES20
import com.pritetia.coreutils.Size
import com.pritetia.coreutils.wtoh
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

/**
 * A framebuffer whose colour attachment is a texture, so that what is drawn into it can be read
 * by a later pass. Every method needs the GL thread.
 */
internal class OffscreenFramebuffer {

    /**
     * id of the GL framebuffer, FRAMEBUFFER_ID_UNDEFINED until create.
     */
    var framebufferId: Int = FRAMEBUFFER_ID_UNDEFINED
        /**
         * Changed only by create and delete, so isInitialized tracks the GL object.
         */
        private set

    /**
     * The colour attachment; its sizes are the framebuffer's.
     */
    val offscreenTexture = Texture()

    val offscreenTextureId: Int
        get() = offscreenTexture.textureId

    fun isInitialized(): Boolean = framebufferId != FRAMEBUFFER_ID_UNDEFINED

    fun isNotInitialized(): Boolean = !isInitialized()

    /**
     * Reports the sizes given to create, or IMAGE_SIZE_UNDEFINED for both after delete.
     */
    fun getSize(): Size = offscreenTexture.imageWidth wtoh offscreenTexture.imageHeight

    /**
     * Makes an RGBA texture of the given size and a framebuffer drawing into it. A framebuffer
     * made before is deleted first. Leaves the new framebuffer bound.
     */
    fun create(width: Int, height: Int) {
        // Deleting first keeps a second create from leaving the old framebuffer and texture
        // allocated.
        delete()

        offscreenTexture.createTexture()
        offscreenTexture.imageWidth = width
        offscreenTexture.imageHeight = height

        // This texture is left bound to GL_TEXTURE_2D when create returns.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, offscreenTexture.textureId)
        checkGlError("glBindTexture")
        // Storage only: the pixels are what later passes draw.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        checkGlError("glTexImage2D")
        // No mipmaps and clamped edges, as for the bitmap textures, so the texture is complete
        // whatever its size.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        checkGlError("glTexParameteri")

        val framebuffers = IntArray(1)
        GLES20.glGenFramebuffers(1, framebuffers, 0)
        checkGlError("glGenFramebuffers")
        // Stored before binding, so that delete can free the framebuffer even if a later step
        // fails.
        framebufferId = framebuffers[0]

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        checkGlError("glBindFramebuffer")
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, offscreenTexture.textureId, 0
        )
        checkGlError("glFramebufferTexture2D")
    }

    /**
     * Deletes the framebuffer and its texture; does nothing if not created.
     */
    fun delete() {
        if (isNotInitialized()) return

        // The framebuffer is deleted before the texture attached to it.
        GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferId), 0)
        checkGlError("glDeleteFramebuffers")
        framebufferId = FRAMEBUFFER_ID_UNDEFINED

        offscreenTexture.deleteTexture()
        // Reset so that getSize does not report the size of a freed texture.
        offscreenTexture.imageWidth = Texture.IMAGE_SIZE_UNDEFINED
        offscreenTexture.imageHeight = Texture.IMAGE_SIZE_UNDEFINED
    }

    companion object {
        /**
         * GL object names are never negative, and 0 is the default framebuffer, so -1 cannot clash
         * with either.
         */
        const val FRAMEBUFFER_ID_UNDEFINED = -1
    }
}
