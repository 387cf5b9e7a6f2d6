/*
 * Owns one offscreen renderer per pipeline step plus a preview renderer, and chains them to draw
 * the loaded image through transform and adjustments, blur, filter, texture and overlay effect
 * before the result goes to a target framebuffer. A parameter change is routed to the renderer of
 * its step, and every step after the changed one has its cache cleared so it redraws from fresh
 * input. Skipped steps are swapped for a pass-through renderer during render. Methods that touch
 * GL must run on a thread with a current EGL context, and initialize must come before sizes,
 * textures or rendering.
 */
package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLES20
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.coreutils.Size
import com.pritetia.photoeditor.core.PreviewParam
import com.pritetia.photoeditor.glrendering.opengl.effect.TransformAndAdjustmentsRenderer
import com.pritetia.photoeditor.glrendering.opengl.texture.BitmapTexture

class TextureRenderersManager(rawTextLoader: IRawTextLoader, padding: Rect) {

    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0
    private var texWidth: Int = 0
    private var texHeight: Int = 0

    /**
     * Keyed by pipeline step; getRenderer throws if a step has no entry, so every PipelineStep
     * used in render and clearRenderersCache needs one here.
     */
    private val renderersMap = mapOf<PipelineStep, IBufferedTextureRenderer>(
        PipelineStep.TRANSFORM_AND_ADJUSTMENTS to TransformAndAdjustmentsRenderer(),
        PipelineStep.BLUR to BlurRenderer(rawTextLoader),
        PipelineStep.FILTER to BufferedTextureRenderer(LutFilterTextureRenderer(rawTextLoader)),
        PipelineStep.TEXTURE to BufferedTextureRenderer(TextureEffectTextureRenderer(rawTextLoader)),
        PipelineStep.EFFECT to BufferedTextureRenderer(OverlayEffectTextureRenderer(rawTextLoader))
    )

    private val previewRenderer = MatrixTransformTextureRenderer(padding)
    private val originalImageTexture: BitmapTexture = BitmapTexture()
    private val paramsOrderComparator: Comparator<TextureRendererParam> = ParamsOrderComparator
    /**
     * Steps replaced by EmptyRenderer in render; changed only through setSkippedPipelineSteps.
     */
    private val skippedPipelineSteps = mutableSetOf<PipelineStep>()

    internal fun initialize() {
        checkGLThread()
        renderersMap.forEach { it.value.initialize() }
        previewRenderer.initialize()

        originalImageTexture.createTexture()
    }

    /**
     * Only the blur and filter renderers get the texture size, but every step renderer gets it as
     * its surface size, so their output matches the texture-sized viewport that render sets.
     */
    internal fun updateTextureSize(w: Int, h: Int) {
        checkGLThread()
        texWidth = w
        texHeight = h

        getRenderer(PipelineStep.BLUR).updateTextureSize(w, h)
        getRenderer(PipelineStep.FILTER).updateTextureSize(w, h)
        renderersMap.forEach { it.value.updateSurfaceSize(w, h) }

        previewRenderer.updateTextureSize(w, h)
    }

    internal fun updateSurfaceSize(w: Int, h: Int) {
        checkGLThread()
        surfaceWidth = w
        surfaceHeight = h

        previewRenderer.updateSurfaceSize(w, h)
    }

    internal fun getSurfaceSize(): Size =
        Size(surfaceWidth, surfaceHeight)

    internal fun getTextureSize(): Size =
        Size(texWidth, texHeight)

    internal fun isImageTextureCreated(): Boolean =
        originalImageTexture.isCreated()

    internal fun setPreviewPadding(padding: Rect) {
        previewRenderer.setPadding(padding)
    }

    internal fun updateOriginalImageTexture(imageBitmap: Bitmap) {
        checkGLThread()

        originalImageTexture.loadTexture(imageBitmap)
    }

    internal fun render(outputFrameBufferId: Int = 0) {
        checkGLThread()

        // Nothing is drawn until an image texture has been loaded.
        if (originalImageTexture.isNotInitialized()) return

        GLES20.glViewport(0, 0, texWidth, texHeight)
        checkGlError("glViewport")

        // Each step returns its output texture and whether it is vertically inverted; both are fed
        // to the next step so the final preview draw can flip the image back.
        var (currentTexture, isInvertedVertical) = getStepRenderer(PipelineStep.TRANSFORM_AND_ADJUSTMENTS).renderTexture(originalImageTexture)

        val (blurredTexture, isBlurredInvertedVertical) = getStepRenderer(PipelineStep.BLUR)
            .renderTexture(currentTexture)

        currentTexture = blurredTexture
        isInvertedVertical = isBlurredInvertedVertical

        val (filteredTexture, isFilteredInvertedVertical) = getStepRenderer(PipelineStep.FILTER)
            .renderTexture(currentTexture, isInvertedVertical)

        currentTexture = filteredTexture
        isInvertedVertical = isFilteredInvertedVertical

        val (texturedTexture, isTexturedInvertedVertical) = getStepRenderer(PipelineStep.TEXTURE)
            .renderTexture(currentTexture, isInvertedVertical)

        currentTexture = texturedTexture
        isInvertedVertical = isTexturedInvertedVertical

        val (overlaidTexture, isOverlaidInvertedVertical) = getStepRenderer(PipelineStep.EFFECT)
            .renderTexture(currentTexture, isInvertedVertical)

        currentTexture = overlaidTexture
        isInvertedVertical = isOverlaidInvertedVertical

        // Only this draw targets outputFrameBufferId; 0 selects the default framebuffer in OpenGL
        // ES.
        previewRenderer.renderTexture(currentTexture, outputFrameBufferId, false, isInvertedVertical)
    }

    internal fun renderWatermark(watermarkBitmap: Bitmap, framebufferId: Int) {
        checkGLThread()

        // A texture and renderer are created per call and both released afterwards, so
        // nothing persists between watermark draws.
        val watermarkTexture = BitmapTexture()
        watermarkTexture.createTexture()
        watermarkTexture.loadTexture(watermarkBitmap)

        val watermarkRenderer = WatermarkTextureRenderer()
        watermarkRenderer.initialize()

        watermarkRenderer.updateTextureSize(watermarkTexture.imageWidth, watermarkTexture.imageHeight)
        watermarkRenderer.updateSurfaceSize(surfaceWidth, surfaceHeight)
        watermarkRenderer.renderTexture(watermarkTexture, framebufferId)

        watermarkRenderer.release()
        watermarkTexture.deleteTexture()
        // The caller's bitmap is recycled here, so it must not be used after this call.
        watermarkBitmap.recycle()
    }

    internal fun setParams(params: Map<TextureRendererParam, Any?>) {
        checkGLThread()
        renderersMap.forEach { it.value.setParams(params) }

        // Cache clearing is based on the earliest step among all given keys, so one call clears
        // everything downstream of it.
        onUpdated(params)
    }

    internal fun setParam(paramType: TextureRendererParam, value: Any?) {
        checkGLThread()

        // Unlike setParams, only the renderer of this param's step receives the value.
        val param = mapOf(paramType to value)

        getRenderer(paramType.pipelineStep).setParams(param)

        clearRenderersCache(paramType.pipelineStep)
    }

    internal fun setPreviewParams(params: Map<PreviewParam, Any?>) {
        checkGLThread()

        if (params.containsKey(PreviewParam.BLUR_DRAW_CONTROLS))
            // The blur draw-control flag is forwarded to the blur renderer as a regular param,
            // which also clears caches of later steps.
            setParam(TextureRendererParam.BLUR_DRAW_CONTROLS, params[PreviewParam.BLUR_DRAW_CONTROLS])

        previewRenderer.setPreviewParams(params)
    }

    /**
     * render() passes the input of these steps through unchanged (EmptyRenderer) until the next
     * call; their renderers still take params, so they are up to date when no longer skipped.
     */
    internal fun setSkippedPipelineSteps(steps: Set<PipelineStep>) {
        // Steps after the first one whose skipping changes were drawn from another input.
        val firstStepChanged = PipelineStep.values().firstOrNull { (it in steps) != (it in skippedPipelineSteps) }
        skippedPipelineSteps.clear()
        skippedPipelineSteps.addAll(steps)
        // Null when the new set equals the old one, so caches are left intact.
        firstStepChanged?.let(::clearRenderersCache)
    }

    internal fun release() {
        originalImageTexture.deleteTexture()
        renderersMap.forEach {
            it.value.release()
        }
    }

    private fun onUpdated(params: Map<TextureRendererParam, Any?>) {
        // An empty map has no minimum, so returning here keeps the throw below from firing.
        if (params.isEmpty()) return

        val firstPipelineStepAffected =
            getFirstPipelineStepAffected(params)
            ?: throw IllegalStateException("Required value was null.")

        clearRenderersCache(firstPipelineStepAffected.pipelineStep)
    }

    /**
     * Smallest pipeline-step ordinal wins; among keys of one step any may be returned, which is
     * harmless because onUpdated uses only the step.
     */
    private fun getFirstPipelineStepAffected(params: Map<TextureRendererParam, Any?>): TextureRendererParam? =
        params.keys.minWithOrNull(paramsOrderComparator)

    private fun clearRenderersCache(firstPipelineStepAffected: PipelineStep) {
        for (step in PipelineStep.values()) {
            // Strictly greater: the given step's own cache is kept and only later steps are
            // cleared, e.g. ordinal 2 clears ordinals 3 and up.
            if (step.ordinal > firstPipelineStepAffected.ordinal)
                getRenderer(step).clearCache()
        }
    }

    /**
     * Skipping is decided per render call, so renderer state and caches of a skipped step stay
     * untouched.
     */
    private fun getStepRenderer(pipelineStep: PipelineStep): IBufferedTextureRenderer =
        if (pipelineStep in skippedPipelineSteps) EmptyRenderer else getRenderer(pipelineStep)

    private fun getRenderer(pipelineStep: PipelineStep): IBufferedTextureRenderer =
        renderersMap[pipelineStep] ?: throw IllegalStateException("Required value was null.")
}
