/*
 * Collects setup values before a TextureRenderersManager can take them, then replays them in
 * setupRenderer. The values are a texture size, the original bitmap, renderer and preview
 * parameter maps, and pipeline steps to skip. Callers fill it through the setters and put methods,
 * check hasParams, apply it, then reset it with clear. Nothing is removed by setupRenderer itself,
 * so without clear the same values would be applied again.
 */
package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Bitmap

import com.pritetia.coreutils.Size
import com.pritetia.photoeditor.core.PreviewParam

class InitializationRendererParams {

    private val initializationParams = mutableMapOf<InitParams, Any>()
    private val initializationTexRendererParams = mutableMapOf<TextureRendererParam, Any>()
    private val initializationPreviewParams = mutableMapOf<PreviewParam, Any>()
    private val initializationSkippedSteps = mutableSetOf<PipelineStep>()
    /**
     * setupRenderer never reads this flag; it only makes hasParams return true and is reset by
     * clear.
     */
    var requestRender = false

    fun setTextureSize(textureSize: Size) {
        initializationParams[InitParams.TEXTURE_SIZE] = textureSize
    }

    fun setImageBitmap(imageBitmap: Bitmap) {
        initializationParams[InitParams.ORIGINAL_IMAGE_BITMAP] = imageBitmap
    }

    /**
     * Steps accumulate across calls, and the set drops duplicates.
     */
    fun setSkippedPipelineSteps(steps: List<PipelineStep>) {
        initializationSkippedSteps.addAll(steps)
    }

    /**
     * The texture size goes first, then the original image, then the parameter maps and skipped
     * steps. The three setter calls run even when their collections are empty.
     */
    fun setupRenderer(textureRenderer: TextureRenderersManager) {
        (initializationParams[InitParams.TEXTURE_SIZE] as? Size)?.let { size ->
            textureRenderer.updateTextureSize(size.width, size.height)
        }
        (initializationParams[InitParams.ORIGINAL_IMAGE_BITMAP] as? Bitmap)?.let { bitmap ->
            textureRenderer.updateOriginalImageTexture(bitmap)
        }
        textureRenderer.setParams(initializationTexRendererParams)
        textureRenderer.setPreviewParams(initializationPreviewParams)
        textureRenderer.setSkippedPipelineSteps(initializationSkippedSteps)
    }

    fun clear() {
        requestRender = false
        initializationParams.clear()
        initializationTexRendererParams.clear()
        initializationPreviewParams.clear()
        initializationSkippedSteps.clear()
    }

    /**
     * Merges into earlier values, so a later value for the same key replaces the earlier one.
     */
    fun putRendererParams(rendererParams: Map<TextureRendererParam, Any>) {
        initializationTexRendererParams.putAll(rendererParams)
    }

    fun putPreviewParams(previewParams: Map<PreviewParam, Any>) {
        initializationPreviewParams.putAll(previewParams)
    }

    /**
     * A pending render request alone is enough to report pending work.
     */
    fun hasParams() = requestRender || initializationParams.isNotEmpty() || initializationTexRendererParams.isNotEmpty()
            || initializationPreviewParams.isNotEmpty() || initializationSkippedSteps.isNotEmpty()

}
