/*
 * A singleton pass-through renderer: renderTexture returns the input texture and flip flag
 * unchanged, and release and clearCache have nothing to free.
 */
package com.pritetia.photoeditor.glrendering.opengl

import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

object EmptyRenderer : BaseTransformTextureRenderer(), IBufferedTextureRenderer {

    override fun release() {
    }

    override fun renderTexture(texture: Texture, isFlippedVertical: Boolean): Pair<Texture, Boolean> {
        return Pair(texture, isFlippedVertical)
    }

    override fun clearCache() {
    }

}
