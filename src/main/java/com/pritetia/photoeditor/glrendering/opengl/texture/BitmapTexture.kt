/*
 * Uploads a Bitmap into an OpenGL 2D texture whose id comes from the inherited Texture state.
 * loadTexture records the bitmap size first, so a null bitmap leaves both sizes undefined and
 * isInitialized then reports false. Otherwise it binds textureId, uploads level 0 and sets linear
 * filtering with edge clamping. createTexture must run beforehand, with the GL context current.
 */
package com.pritetia.photoeditor.glrendering.opengl.texture

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

import com.pritetia.photoeditor.glrendering.opengl.checkGlError

/**
 * Управляет OpenGL-текстурой.
 * Загружает Bitmap в OpenGL-текстуру для использования в рендеринге.
 */
internal class BitmapTexture : Texture() {
    /**
     * Requires positive sizes as well as a valid id, so a texture that was created but never
     * loaded, or loaded with null, counts as not initialized.
     */
    override fun isInitialized(): Boolean = super.isInitialized() &&
                                            imageWidth > 0 &&
                                            imageHeight > 0

    /**
     * Загружает изоброжение.
     */
    fun loadTexture(bitmap: Bitmap?) {
        // Sizes are set before the null check, so loading null resets an earlier size to undefined
        // while the GL storage stays as it was.
        imageWidth = bitmap?.width ?: IMAGE_SIZE_UNDEFINED
        imageHeight = bitmap?.height ?: IMAGE_SIZE_UNDEFINED
        if (bitmap == null) {
            return
        }

        // texImage2D and glTexParameteri act on the currently bound texture, so the bind must come
        // first.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        checkGlError("glBindTexture")

        // Uploads mip level 0 with border 0; the format and type are taken from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        checkGlError("texImage2D")

        initTexParams()
        checkGlError("initTexParams()")
    }

    /**
     * Инициализирует параметры OpenGL-текстуры.
     */
    private fun initTexParams() {
        // Only level 0 exists, so the min filter must not use mipmaps. Together with CLAMP_TO_EDGE
        // this keeps non-power-of-two bitmaps complete in OpenGL ES 2.0.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                               GLES20.GL_TEXTURE_MAG_FILTER,
                               GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                               GLES20.GL_TEXTURE_MIN_FILTER,
                               GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                               GLES20.GL_TEXTURE_WRAP_S,
                               GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                               GLES20.GL_TEXTURE_WRAP_T,
                               GLES20.GL_CLAMP_TO_EDGE)
    }
}
