/*
 * Renders a texture through a composition of transform effects and caches the result until the
 * transform changes or the cache is cleared. initialize takes an effect context from the provider
 * and hands it to the composition, and setParams passes a new ITransform to the composition and
 * drops the cached output. renderTexture checks its input, then returns either the cached texture
 * or a fresh result from the composition, after restoring the viewport to the surface size.
 * release clears the cache and releases the composition.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.opengl.GLES20

import com.pritetia.photoeditor.core.ITransform
import com.pritetia.photoeditor.glrendering.opengl.IBufferedTextureRenderer
import com.pritetia.photoeditor.glrendering.opengl.TextureRendererParam
import com.pritetia.photoeditor.glrendering.opengl.checkGlError
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

/**
 * Класс, предназначенный для рендеринга [Texture] с применением трансформаций
 * Реализует интерфейс [IBufferedTextureRenderer].
 * @see [TransformEffectsComposition]
 */
class TransformRenderer(
        private val effectContextProvider: IEffectContextProvider
) : IBufferedTextureRenderer {

    private val transformEffectsComposition = TransformEffectsComposition()

    @Volatile
    private var outputTexture: Texture? = null

    /**
     * Размер поверхности отображения.
     */
    private var surfaceWidth = 0
    /**
     * Both stay zero until updateSurfaceSize is called, and are used only to restore the viewport
     * after the effects run.
     */
    private var surfaceHeight = 0

    override fun initialize() {
        val effectContext = effectContextProvider.get()
        transformEffectsComposition.initTransforms(effectContext)
    }

    override fun renderTexture(texture: Texture, invertedVertical: Boolean): Pair<Texture, Boolean> {
        // Only non-inverted input is supported; a caller passing true gets IllegalArgumentException.
        require(!invertedVertical) { "Данная функциональность не реализована в TransformRenderer." }
        // An uninitialized texture is rejected with IllegalArgumentException before any effect
        // runs.
        require(texture.isInitialized()) { "Текстура должна быть инициализированна." }

        // Always reports a non-inverted result, matching the requirement above.
        return applyTransforms(texture) to false
    }

    override fun updateSurfaceSize(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    /**
     * Texture size is ignored here; the output size comes from the composition.
     */
    override fun updateTextureSize(width: Int, height: Int) {}

    override fun setParams(params: Map<TextureRendererParam, *>): Boolean {
        val transform = params[TextureRendererParam.TRANSFORM] as? ITransform
        val isTransformChanged = transform != null
        if (transform != null) {
            setTransform(transform)
        }
        // True only when the map holds an ITransform under TRANSFORM; other keys, or a value of
        // another type, leave the renderer unchanged.
        return isTransformChanged
    }

    /**
     * Метод настраивает [TransformEffectsComposition] трансформацией.
     */
    private fun setTransform(transform: ITransform) {
        // Dropping the cache first makes the next renderTexture run the new transform instead of
        // returning the old output.
        outputTexture = null
        transformEffectsComposition.setTransform(transform)
    }

    /**
     * Метод выполняет наложение последовательно всех трансформаций
     */
    private fun applyTransforms(sourceTexture: Texture): Texture {
        // The cached output is returned even if sourceTexture differs from the last call, so a new
        // source needs clearCache first.
        if (outputTexture != null) {
            return checkNotNull(outputTexture)
        }

        // Only the second element of the returned pair is used as the output texture.
        val newTexture = transformEffectsComposition.applyTransforms(sourceTexture).second
        outputTexture = newTexture

        // Эффекты могут изменить glViewport. Возвращаем размер surface, а не размер текстуры
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        checkGlError("glViewport")

        return newTexture
    }

    override fun clearCache() {
        outputTexture = null
    }

    override fun release() {
        clearCache()
        transformEffectsComposition.release()
    }
}
