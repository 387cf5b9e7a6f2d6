/*
 * Runs a texture through the current transforms and then a chain of media effects, caching the
 * result until a setting changes. initialize, called with a GL context current, builds the
 * EffectContext and one Effect per RenderingAdjustment. setParams stores values into the shared
 * EffectParam objects, pushes them into those effects and clears the cached output. renderTexture
 * rebuilds that output only when the cache is empty.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.Effect
import android.media.effect.EffectContext
import android.opengl.GLES20

import androidx.collection.ArrayMap

import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.core.IRenderingImageSettings
import com.pritetia.photoeditor.core.ITransform
import com.pritetia.photoeditor.glrendering.RenderingAdjustment
import com.pritetia.photoeditor.glrendering.opengl.IBufferedTextureRenderer
import com.pritetia.photoeditor.glrendering.opengl.TextureRendererParam
import com.pritetia.photoeditor.glrendering.opengl.checkGlError
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

internal class TransformAndAdjustmentsRenderer : IBufferedTextureRenderer {

  /**
   * Effects keyed by effectId and filled by initialize; lookups use !!, so adjustments set before
   * initialize throw.
   */
  private val effectsMap: ArrayMap<String, Effect> = ArrayMap()
  private val transformEffectsComposition: TransformEffectsComposition =
      TransformEffectsComposition()

  /**
   * Cached result of applyEffects; every setter and clearCache null it so the next render
   * rebuilds.
   */
  @Volatile
  private var outputTexture: Texture? = null
  private var surfaceWidth = 0
    private set
  private var surfaceHeight = 0
    private set
  private val filteredImageTexture = Texture()
  private val swapImageTexture = Texture()
  private var effectContext: EffectContext? = null

  override fun updateSurfaceSize(width: Int, height: Int) {
    surfaceWidth = width
    surfaceHeight = height
  }

  override fun updateTextureSize(width: Int, height: Int) {}

  override fun renderTexture(texture: Texture, invertedVertical: Boolean): Pair<Texture, Boolean> {
    // Vertical inversion is rejected with IllegalArgumentException; the output is always reported
    // as not inverted.
    require(!invertedVertical) { "Данная функциональность не реализована в TransformAndAdjustmentsRenderer." }
    return applyEffects(texture) to false
  }

  /**
   * Keys run in order full settings, single adjustment, transform, so later keys override earlier
   * ones; returns true when any recognised key was applied.
   */
  override fun setParams(params: Map<TextureRendererParam, Any?>): Boolean {
    var invalidate = false
    (params[TextureRendererParam.TRANSFORM_AND_ADJUSTMENTS] as? IRenderingImageSettings)?.let {
      setupAdjustments(it)
      invalidate = true
    }
    (params[TextureRendererParam.ADJUSTMENT] as? Pair<*, *>)?.let {
      // A pair of any other types is ignored and does not count as a change.
      if (it.first is Adjustment && it.second is Float) {
        setupAdjustment(it.first as Adjustment, (it.second as Float))
        invalidate = true
      }
    }
    (params[TextureRendererParam.TRANSFORM] as? ITransform)?.let {
      setTransform(it)
      invalidate = true
    }
    return invalidate
  }

  override fun initialize() {
    val context = EffectContext.createWithCurrentGlContext()
    effectContext = context
    transformEffectsComposition.initTransforms(context)
    RenderingAdjustment.values().forEach {
      val param = it.effectParam
      effectsMap[param.effectId] = context.factory.createEffect(param.effectId)
    }
  }

  /**
   * Effects are released before the context that created them; nulling effectContext lets a later
   * initialize start afresh.
   */
  override fun release() {
    clearCache()
    filteredImageTexture.deleteTexture()
    swapImageTexture.deleteTexture()
    transformEffectsComposition.release()
    effectsMap.values.forEach { it.release() }
    effectContext?.release()
    effectContext = null
  }

  /**
   * Returns the cached texture as is. Otherwise it applies the transforms, then each affecting
   * effect in RenderingAdjustment order, alternating between filteredImageTexture and
   * swapImageTexture.
   */
  private fun applyEffects(
      sourceTexture: Texture, textureWidth: Int = -1, textureHeight: Int = -1
  ): Texture =
      outputTexture ?: run {
        // The transform result and its size are the input of the effect chain, and every pass uses
        // that size.
        val (size, resultTexture) = transformEffectsComposition.applyTransforms(
            sourceTexture, textureWidth, textureHeight
        )
        filteredImageTexture.createTexture()
        swapImageTexture.createTexture()
        var texture: Texture? = resultTexture
        RenderingAdjustment.values().forEach {
          val param = it.effectParam
          if (param.isAffect) {
            val effect = effectsMap[param.effectId]!!
            // Ping-pong: with three affecting effects the passes write filtered, swap, filtered,
            // so the output ends in filteredImageTexture.
            val target =
                if (texture === filteredImageTexture) swapImageTexture else filteredImageTexture
            effect.apply(
                texture!!.textureId, size.width, size.height, target.textureId
            )
            texture = target
          }
        }
        // Any filtered texture that does not hold the output is deleted; if no effect ran, the
        // transform result is the output.
        texture.let { if (it != filteredImageTexture) filteredImageTexture.deleteTexture() }
        texture.let { if (it != swapImageTexture) swapImageTexture.deleteTexture() }
        outputTexture = texture
        // Resets the viewport to the surface size after the effect passes so later drawing covers
        // the surface.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        checkGlError("glViewport")
        checkNotNull(texture)
      }

  private fun setupAdjustments(imageSettings: IRenderingImageSettings) {
    setTransform(imageSettings.transform)
    Adjustment.values().forEach { setupAdjustment(it, imageSettings.getParam(it)) }
  }

  private fun setupAdjustment(adjustment: Adjustment, adjustmentValue: Float) {
    outputTexture = null
    // Maps the core Adjustment to its rendering counterpart, whose EffectParam converts the value
    // and sets it on the effect.
    val renderingAdjustment = RenderingAdjustment.getRenderingAdjustment(adjustment)
    val param = renderingAdjustment.effectParam
    val effect = effectsMap[param.effectId]!!
    param.setParam(effect, renderingAdjustment, adjustmentValue)
  }

  private fun setTransform(transform: ITransform) {
    outputTexture = null
    transformEffectsComposition.setTransform(transform)
  }

  /**
   * Only drops the cached reference and refreshes the transforms; the textures stay until release.
   */
  override fun clearCache() {
    outputTexture = null
    transformEffectsComposition.refresh()
  }

}
