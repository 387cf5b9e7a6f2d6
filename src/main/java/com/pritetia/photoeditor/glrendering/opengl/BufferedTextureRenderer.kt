package com.pritetia.photoeditor.glrendering.opengl

import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

/**
 * Рендерер, кеширующий результат рисования.
 *
 * @param textureRenderer нижележащий рендерер текстур.
 */
internal class BufferedTextureRenderer(
    val textureRenderer: ITextureRenderer
) : IBufferedTextureRenderer {

    private val resultOffscreenFramebuffer = OffscreenFramebuffer()
    private var result: Pair<Texture, Boolean>? = null

    override fun initialize() {
        textureRenderer.initialize()
    }

    override fun updateTextureSize(width: Int, height: Int) {
        clearCache()
        textureRenderer.updateTextureSize(width, height)
    }

    override fun updateSurfaceSize(width: Int, height: Int) {
        clearCache()
        resultOffscreenFramebuffer.delete()
        // The buffer is recreated right away at the new size, unlike the lazy creation in the blur
        // renderer.
        resultOffscreenFramebuffer.create(width, height)

        textureRenderer.updateSurfaceSize(width, height)
    }

    override fun renderTexture(texture: Texture, invertedVertical: Boolean): Pair<Texture, Boolean> {
        synchronized(this) {
            if (result == null) {
                // The inner renderer always draws into the result buffer, and the incoming flag
                // tells it how the input texture is stored.
                val (willDraw, hasInvertedVertical) = textureRenderer.renderTexture(
                    texture = texture,
                    frameBufferId = resultOffscreenFramebuffer.framebufferId,
                    invertedVertical = invertedVertical
                )

                // Если рендерер пропускает фильтр, вернём входящую текстуру.
                if (!willDraw) {
                    // A skipped filter is not cached, so the inner renderer is asked again on
                    // every call.
                    return texture to invertedVertical
                }

                // Кешируем текстуру оффскрин буфера с результатом
                result = resultOffscreenFramebuffer.offscreenTexture to !hasInvertedVertical
            }

            return result!!
        }
    }

    /**
     * Назначение рендереру новых параметров
     * @param params мапа с параметрами
     * @return признак изменения параметров рендеринга, требующий перерисовки кадра.
     */
    override fun setParams(params: Map<TextureRendererParam, Any?>): Boolean {
        return textureRenderer.setParams(params).also {
            if (it) {
                // The cache is dropped only when the inner renderer reports a change, so unchanged
                // params keep the cached frame.
                clearCache()
            }
        }
    }

    override fun clearCache() {
        synchronized(this) {
            result = null
        }
    }

    override fun release() {
        clearCache()
        resultOffscreenFramebuffer.delete()
    }
}
