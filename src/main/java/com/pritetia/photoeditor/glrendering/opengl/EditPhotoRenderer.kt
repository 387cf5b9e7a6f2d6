/*
 * Drives texture rendering for the photo preview and for captured frames, posting GL work through
 * glThreadRunner. Work from setImage waits until initialize has run, and pause clears that state
 * and releases textures, so the next initialize rebuilds them. Both capture methods render into an
 * offscreen framebuffer, read it back as a bitmap and hand it to the caller's thread.
 */
package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Bitmap
import android.graphics.Rect
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.coreutils.getCurrentThreadExecutor
import com.pritetia.coreutils.wtoh
import com.pritetia.photoeditor.core.IEditPhotoPreviewSettings
import com.pritetia.photoeditor.core.IImage
import com.pritetia.photoeditor.core.ITransform
import com.pritetia.photoeditor.core.PreviewParam
import com.pritetia.photoeditor.core.RenderingParam

class EditPhotoRenderer(
    private val glThreadRunner: (() -> Unit) -> Unit,
    private val requestRender: () -> Unit,

    private val rawTextLoader: IRawTextLoader,
    private val padding: Rect

) : IGLSurfaceRendererDelegate, IEditPhotoPreviewSettings {
    /**
     * Preview renderer; its padding stays applied on screen and is removed only while
     * getCurrentFrame captures.
     */
    private val textureRenderer = TextureRenderersManager(rawTextLoader, padding)

    private val frameExtractor = GLFrameExtractor()

    /**
     * Last surface size from updateSurfaceSize; getCurrentFrame takes its capture width from here
     * and restores the renderer to this size afterwards.
     */
    private var surfaceHeight = 0
    private var surfaceWidth = 0

    /**
     * Set by initialize and cleared by pause; setParams drops calls while it is false, and
     * runOnInitialized defers them.
     */
    private var isInitialized = false
    /**
     * Holds at most one pending block, so a second setImage before initialization replaces the
     * first.
     */
    private var onInitializedRunnable: (() -> Unit)? = null

    override fun initialize() {
        textureRenderer.initialize()
        // Runs any setImage work parked while the textures did not exist yet.
        onInitialized()
    }

    override fun updateSurfaceSize(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        textureRenderer.updateSurfaceSize(width, height)
    }

    override fun drawImage() {
        textureRenderer.render()
    }

    override fun setImage(image: IImage) {
        // The bitmap and output size are read on the calling thread; the full parameter map is
        // built later on the GL thread.
        val imageBitmap = image.previewImageBitmap
        val outputSize = image.transform.outputSize

        runOnInitialized {
            textureRenderer.updateTextureSize(outputSize.width, outputSize.height)
            textureRenderer.updateOriginalImageTexture(imageBitmap)
            textureRenderer.setParams(getTextureRendererParams(image))
            // A redraw is requested only if the image texture was actually created.
            if (textureRenderer.isImageTextureCreated()) {
                requestRender()
            }
        }
    }

    override fun setParams(params: Map<RenderingParam, Any?>) {
        // Unlike setImage, params sent before initialization are lost rather than queued; if two
        // keys map to the same renderer key, mapKeys keeps the later one.
        if (!isInitialized) return

        val map = params
            .mapKeys { TextureRendererParam.getTextureRenderingParam(it.key) }
        glThreadRunner { textureRenderer.setParams(map) }
    }

    override fun setPreviewParams(params: Map<PreviewParam, Any?>) {
        glThreadRunner { textureRenderer.setPreviewParams(params) }
    }

    override fun setTransform(transform: ITransform) {
        glThreadRunner {
            // The texture size is updated before the transform so the renderer uses the new output
            // dimensions.
            textureRenderer.updateTextureSize(transform.outputSize.width, transform.outputSize.height)
            textureRenderer.setParam(TextureRendererParam.TRANSFORM, transform)
        }
    }

    override fun getCurrentFrame(onFrame: (Bitmap) -> Unit) {
        // Captured before the hop so onFrame runs back on the caller's thread.
        val currentThreadExecutor = getCurrentThreadExecutor()
        glThreadRunner {
            // The width matches the surface and the height follows the texture ratio, e.g. width
            // 1080 and ratio 1.5 give 1080x720, with toInt truncating.
            val frameSize = surfaceWidth wtoh (surfaceWidth / textureRenderer.getTextureSize().ratio).toInt()

            val framebuffer = OffscreenFramebuffer().apply {
                create(frameSize.width, frameSize.height)
            }

            // Padding is removed so the capture fills the framebuffer; it is restored below.
            textureRenderer.setPreviewPadding(Rect())
            textureRenderer.updateSurfaceSize(frameSize.width, frameSize.height)

            textureRenderer.render(framebuffer.framebufferId)

            // `!!` turns a null read into a NullPointerException on the GL thread, and onFrame is
            // then not called.
            val frameBitmap = frameExtractor.getFrameBitmap(frameSize)!!
            currentThreadExecutor {
                onFrame(frameBitmap)
            }

            // Restores preview padding and surface size so the next onDrawFrame draws the normal
            // preview.
            framebuffer.delete()
            textureRenderer.setPreviewPadding(padding)
            textureRenderer.updateSurfaceSize(surfaceWidth, surfaceHeight)
        }
    }

    override fun getCurrentFrameOriginalSize(image: IImage, watermarkBitmap: Bitmap?, onFrame: (Bitmap) -> Unit, onError: (Exception) -> Unit) {
        // Only a failure to load the full bitmap reaches onError.
        image.getImageBitmap({ imageBitmap ->
            val currentThreadExecutor = getCurrentThreadExecutor()
            glThreadRunner {
                val framebuffer = OffscreenFramebuffer()
                // Output size is the transform applied to the full bitmap's dimensions, not the
                // preview's.
                val size = image.transform.calcOutputSize(imageBitmap.width wtoh imageBitmap.height)
                framebuffer.create(size.width, size.height)

                // A separate manager with zero padding leaves the preview renderer's state
                // untouched; it is released at the end.
                val textureRenderer = TextureRenderersManager(rawTextLoader, Rect()).apply {
                    initialize()

                    updateSurfaceSize(size.width, size.height)
                    updateTextureSize(size.width, size.height)
                    updateOriginalImageTexture(imageBitmap)
                    setParams(getTextureRendererParams(image))
                }
                textureRenderer.render(framebuffer.framebufferId)

                // The watermark is drawn into the same framebuffer before readback.
                if (watermarkBitmap != null) {
                    textureRenderer.renderWatermark(watermarkBitmap, framebuffer.framebufferId)
                }

                val frameBitmap = frameExtractor.getFrameBitmap(framebuffer.getSize())!!
                currentThreadExecutor {
                    onFrame(frameBitmap)
                }

                // The full-size bitmap is recycled once read back.
                imageBitmap.recycle()

                framebuffer.delete()
                textureRenderer.release()
            }
        }, {
            onError(it)
        })
    }

    override fun pause() {
        // Cleared first so setParams is ignored and setImage waits until the next initialize.
        isInitialized = false
        release()
    }

    private fun onInitialized() {
        isInitialized = true
        // Cleared after running so the pending block runs only once.
        onInitializedRunnable?.apply {
            invoke()
            onInitializedRunnable = null
        }
    }

    // Runs r on the GL thread at once, or keeps it until the surface is initialized.
    private fun runOnInitialized(r: () -> Unit) {
        glThreadRunner {
            if (isInitialized) {
                r()
            } else {
                // The check runs on the GL thread, in order with initialize, and keeps only the
                // latest block.
                onInitializedRunnable = r
            }
        }
    }

    /**
     * Collects every rendering parameter from the image; both callers invoke it inside GL-thread
     * blocks.
     */
    private fun getTextureRendererParams(image: IImage) = mapOf(
        TextureRendererParam.TRANSFORM_AND_ADJUSTMENTS to image,
        TextureRendererParam.BLUR_MASK to image.blurMask,
        TextureRendererParam.BLUR_PARAMS to image.blurParams,
        TextureRendererParam.BLUR_INTENSITY to image.blurIntensity,
        TextureRendererParam.FILTER_LUT_BITMAP to image.filterLut,
        TextureRendererParam.FILTER_INTENSITY to image.filterIntensity,
        TextureRendererParam.TEXTURE_EFFECT_BITMAP to image.textureEffectTextureBitmap,
        TextureRendererParam.TEXTURE_EFFECT_BINDING_TYPE to image.currentTextureEffect.bindingType,
        TextureRendererParam.TEXTURE_EFFECT_OVERLAY_TYPE to image.currentTextureEffect.overlayType,
        TextureRendererParam.TEXTURE_EFFECT_INTENSITY to image.textureEffectIntensity,
        TextureRendererParam.OVERLAY_EFFECT_BITMAP to image.overlayEffectTextureBitmap,
        TextureRendererParam.OVERLAY_EFFECT_BINDING_TYPE to image.currentOverlayEffect.bindingType,
        TextureRendererParam.OVERLAY_EFFECT_OVERLAY_TYPE to image.currentOverlayEffect.overlayType,
        TextureRendererParam.OVERLAY_EFFECT_PARAMS to image.overlayEffectParams,
        TextureRendererParam.OVERLAY_EFFECT_INTENSITY to image.overlayEffectIntensity
    )

    /**
     * Releases only the preview renderer; capture renderers are released by their own callers.
     */
    private fun release() {
        textureRenderer.release()
    }
}
