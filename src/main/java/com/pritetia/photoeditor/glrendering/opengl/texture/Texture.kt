/*
 * Holds an OpenGL texture id plus the image size associated with it, with -1 meaning unset for
 * each. createTexture either generates a fresh GL id or adopts a given one, freeing any id already
 * held. deleteTexture frees the id and resets it to -1. Subclasses fill in the sizes and may
 * tighten isInitialized.
 */
package com.pritetia.photoeditor.glrendering.opengl.texture

import android.opengl.GLES20

import com.pritetia.coreutils.Size
import com.pritetia.coreutils.wtoh
import com.pritetia.photoeditor.glrendering.opengl.checkGlError

/**
 * Управляет OpenGL-текстурой.
 */
open class Texture {
    /**
     * id OpenGl-текстуры.
     */
    var textureId: Int = TEXTURE_ID_UNDEFINED
    /**
     * Ширина текстуры.
     */
    var imageWidth: Int = IMAGE_SIZE_UNDEFINED
    /**
     * Высота текстуры.
     */
    var imageHeight: Int = IMAGE_SIZE_UNDEFINED

    /**
     * While unset, both components are -1.
     */
    fun getSize(): Size = imageWidth wtoh imageHeight

    open fun isInitialized(): Boolean = textureId >= 0

    fun isNotInitialized(): Boolean = !isInitialized()

    open fun isCreated(): Boolean = textureId >= 0

    /**
     * Создает текстуру.
     */
    open fun createTexture(textureId: Int = TEXTURE_ID_UNDEFINED) {
        // Frees the previous GL name before storing a new one, so replacing a texture does not
        // orphan it.
        if (this.textureId != TEXTURE_ID_UNDEFINED) {
            deleteTexture()
        }

        // Any negative argument, including the default -1, means "generate". A non-negative id is
        // adopted as is, and deleteTexture will later delete it in GL too.
        if (textureId < 0) {
            // The initial element is only a placeholder and is overwritten by glGenTextures.
            val textures = intArrayOf(textureId)
            GLES20.glGenTextures(1, textures, 0)
            checkGlError("glGenTextures")
            this.textureId = textures[0]
        } else {
            this.textureId = textureId
        }
    }

    /**
     * Удаляет текстуру.
     */
    open fun deleteTexture() {
        if (textureId == TEXTURE_ID_UNDEFINED) {
            return
        }

        val textureIds = intArrayOf(textureId)
        GLES20.glDeleteTextures(1, textureIds, 0)
        checkGlError("glDeleteTextures")

        // After the reset, repeated deleteTexture calls do nothing and isCreated returns false.
        textureId = TEXTURE_ID_UNDEFINED
    }

    companion object {
        const val IMAGE_SIZE_UNDEFINED = -1
        const val TEXTURE_ID_UNDEFINED = -1
    }
}
