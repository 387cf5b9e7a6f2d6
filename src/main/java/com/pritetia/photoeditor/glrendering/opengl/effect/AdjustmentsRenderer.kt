package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.Effect
import android.opengl.GLES20

import androidx.collection.ArrayMap

import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.core.IRenderingImageSettings
import com.pritetia.photoeditor.glrendering.RenderingAdjustment
import com.pritetia.photoeditor.glrendering.opengl.BaseRendererConfigurator
import com.pritetia.photoeditor.glrendering.opengl.IBufferedTextureRenderer
import com.pritetia.photoeditor.glrendering.opengl.TextureRendererParam
import com.pritetia.photoeditor.glrendering.opengl.checkGlError
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

/**
 * Класс реализует [IBufferedTextureRenderer] для рендеринга [Texture] с использованием [Effect]
 * @see [IEffectContextProvider]
 */
class AdjustmentsRenderer(
        private val effectContextProvider: IEffectContextProvider
) : BaseRendererConfigurator(), IBufferedTextureRenderer {

    /**
     * One Effect per effect id, filled in initialize(); the non-null lookups below assume
     * initialize() ran first.
     */
    private val effectsMap = ArrayMap<String, Effect>()

    /**
     * @property [filteredImageTexture] текстура для наложения фильтра.
     */
    private val filteredImageTexture = Texture()
    private val swapImageTexture = Texture()

    /**
     * Cached result of the last effect pass; null means the next render recomputes. Volatile
     * because setParams and rendering may run on different threads.
     */
    @Volatile
    private var outputTexture: Texture? = null

    override fun initialize() {
        val effectContext = effectContextProvider.get()

        RenderingAdjustment.values().forEach { adjustment ->
            val effectParam = adjustment.effectParam
            // Adjustments sharing an effectId share one map entry, so a later one replaces the
            // earlier created Effect.
            effectsMap[effectParam.effectId] = effectContext.factory.createEffect(effectParam.effectId)
        }
    }

    override fun renderTexture(texture: Texture, invertedVertical: Boolean): Pair<Texture, Boolean> {
        return applyEffects(texture) to invertedVertical
    }

    override fun setParams(params: Map<TextureRendererParam, *>): Boolean {
        val imageSettings = params[TextureRendererParam.TRANSFORM_AND_ADJUSTMENTS] as? IRenderingImageSettings
        val isAdjustmentsChanged = imageSettings != null
        if (imageSettings != null) {
            setupAdjustments(imageSettings)
        }
        val adjustmentPair = params[TextureRendererParam.ADJUSTMENT]
        val isAdjustmentChanged =
                adjustmentPair is Pair<*, *> && adjustmentPair.first is Adjustment && adjustmentPair.second is Float
        if (isAdjustmentChanged) {
            // Unchecked cast is guarded by the is-checks on first and second above.
            val (adjustment, adjustmentValue) = adjustmentPair as Pair<Adjustment, Float>
            setupAdjustment(adjustment, adjustmentValue)
        }
        return isAdjustmentsChanged || isAdjustmentChanged
    }

    /**
     * Метод выполняет наложение всех [Effect] на входную [Texture] и возвращает результат
     */
    private fun applyEffects(sourceTexture: Texture): Texture {
        // Any non-null cache is returned as is, even for a different source texture, until a
        // setParams change or clearCache resets it.
        if (outputTexture != null) {
            return checkNotNull(outputTexture)
        }
        // The targets are created before the loop because the enabled effects write into them.
        filteredImageTexture.createTexture()
        swapImageTexture.createTexture()

        filteredImageTexture.imageWidth = sourceTexture.imageWidth
        filteredImageTexture.imageHeight = sourceTexture.imageHeight
        swapImageTexture.imageWidth = sourceTexture.imageWidth
        swapImageTexture.imageHeight = sourceTexture.imageHeight

        var outputTexture = sourceTexture
        RenderingAdjustment.values().forEach { value ->
            val effectParam = value.effectParam
            val isAdjustmentEnabled = effectParam.isAffect
            if (isAdjustmentEnabled) {
                // Each effect writes into the texture it does not read, so no pass reads and
                // writes the same texture id.
                val effect = effectsMap[effectParam.effectId]!!
                val target =
                        if (outputTexture === filteredImageTexture) swapImageTexture else filteredImageTexture
                effect.apply(
                        outputTexture.textureId,
                        outputTexture.imageWidth,
                        outputTexture.imageHeight,
                        target.textureId
                )
                outputTexture = target
            }
        }
        // When no effect was enabled the source is returned unchanged; a target that does not
        // hold the output is freed.
        if (outputTexture != filteredImageTexture) {
            filteredImageTexture.deleteTexture()
        }
        if (outputTexture != swapImageTexture) swapImageTexture.deleteTexture()
        this.outputTexture = outputTexture

        // Эффекты могут изменить glViewport. Возвращаем размер surface, а не размер текстуры
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        checkGlError("glViewport")
        return outputTexture
    }

    /**
     * Метод применяет [Effect] для выбранной настройки [Adjustment]
     */
    private fun setupAdjustment(adjustment: Adjustment, adjustmentValue: Float) {
        // Dropping the cache forces the next render to apply the new value.
        outputTexture = null
        val renderingAdjustment = RenderingAdjustment.getRenderingAdjustment(adjustment)
        val effectParam = renderingAdjustment.effectParam
        val effect = effectsMap[effectParam.effectId]!!
        effectParam.setParam(effect, renderingAdjustment, adjustmentValue)
    }

    /**
     * Метод применяет [Effect] для всех типов [Adjustment]
     */
    private fun setupAdjustments(imageSettings: IRenderingImageSettings) {
        // Every Adjustment is set, so an IRenderingImageSettings replaces the whole state, not
        // just changed values.
        Adjustment.values().forEach { adjustment ->
            setupAdjustment(adjustment, imageSettings.getParam(adjustment))
        }
    }

    override fun clearCache() {
        outputTexture = null
    }

    override fun release() {
        clearCache()
        // Frees the GL texture; call it on the GL thread while the context is current.
        filteredImageTexture.deleteTexture()
        swapImageTexture.deleteTexture()
    }
}
