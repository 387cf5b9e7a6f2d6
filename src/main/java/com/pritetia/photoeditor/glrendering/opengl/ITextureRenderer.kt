package com.pritetia.photoeditor.glrendering.opengl

import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

/**
 * Draws a texture into a given framebuffer.
 */
interface ITextureRenderer : IRendererConfigurator {
    /**
     * Creates the GL objects; runs on the GL thread before the first renderTexture.
     */
    fun initialize()

    /**
     * @param texture texture to draw
     * @param frameBufferId framebuffer to draw into, 0 for the surface
     * @param clear clear the framebuffer before drawing
     * @param invertedVertical true if the texture is stored bottom-up (drawn into a framebuffer),
     * false if it is stored top-down as an uploaded bitmap
     * @return whether anything was drawn, and whether the drawn result is stored top-down
     */
    fun renderTexture(
        texture: Texture,
        frameBufferId: Int,
        clear: Boolean = true,
        invertedVertical: Boolean = false
    ): Pair<Boolean, Boolean>
}
