package com.pritetia.photoeditor.glrendering.opengl

import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

/**
 * A pipeline step: draws a texture into a texture of its own and keeps the result until its
 * params change or the cache is cleared.
 */
interface IBufferedTextureRenderer : IRendererConfigurator {
    /**
     * Creates the GL objects; runs on the GL thread before the first renderTexture.
     */
    fun initialize()

    /**
     * @param texture input texture
     * @param invertedVertical true if the input is stored bottom-up (drawn into a framebuffer)
     * @return the result texture and whether it is stored bottom-up
     */
    fun renderTexture(texture: Texture, invertedVertical: Boolean = false): Pair<Texture, Boolean>

    /**
     * Drops the kept result, so the next renderTexture draws again.
     */
    fun clearCache()

    /**
     * Frees the GL objects; runs on the GL thread.
     */
    fun release()
}
