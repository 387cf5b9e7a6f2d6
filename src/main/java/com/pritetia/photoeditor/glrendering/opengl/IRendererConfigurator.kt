package com.pritetia.photoeditor.glrendering.opengl

/**
 * Sizes and parameters that a renderer takes before it draws.
 */
interface IRendererConfigurator {
    /**
     * Size of the texture that the renderer draws.
     */
    fun updateTextureSize(width: Int, height: Int)

    /**
     * Size of the target that the renderer draws into.
     */
    fun updateSurfaceSize(width: Int, height: Int)

    /**
     * Picks out the params the renderer handles; the others are ignored.
     * @return true if a param changed the rendering, so the frame must be drawn again.
     */
    fun setParams(params: Map<TextureRendererParam, Any?>): Boolean
}
