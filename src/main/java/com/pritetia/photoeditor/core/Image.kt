/*
 * Wraps one source image and a mutable settings object: bitmaps come lazily from the bitmap
 * loader, and filter luts and effect textures are fetched each time the renderer reads them. Every
 * adjustment, filter, effect, blur and transform getter and setter forwards to the current
 * imageSettings, so edits change that object in place. initializeSettings swaps in a different
 * settings object, and the settings properties hand out copySettings results with chosen parts
 * switched off. The full bitmap loads on the IO dispatcher and reaches callers through callbacks
 * on Main, while the preview loads on the calling thread.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.core.utils.IBitmapLoader
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader
import com.pritetia.photoeditor.core.utils.ILutLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An image to edit.
 *
 * @param imageUri [Uri] of the image source.
 * @param bitmapLoader [IBitmapLoader] for image loading.
 * @param lutLoader [ILutLoader] for filter lut loading.
 * @param textureEffectTextureLoader [IEffectTextureLoader] for texture effect texture loading.
 * @param overlayEffectTextureLoader [IEffectTextureLoader] for overlay effect texture loading.
 * @param imageSettings Settings to apply to the image.
 */
internal class Image(
    private val imageUri: Uri,
    private val bitmapLoader: IBitmapLoader,
    private val lutLoader: ILutLoader,
    private val textureEffectTextureLoader: IEffectTextureLoader,
    private val overlayEffectTextureLoader: IEffectTextureLoader,
    private var imageSettings: IImageSettings
) : IImage, IImageParamSettingsProvider, ITransformSettings {

    /**
     * Set only by a successful load in getBitmap; reading it earlier throws, so getBitmap checks
     * isInitialized before using it.
     */
    private lateinit var bitmap: Bitmap
    /**
     * Set only by loadBlurMask; reading blurMask before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blurMaskBitmap: Bitmap
    /**
     * Cached by getPreviewBitmap and replaced once it has been recycled.
     */
    private lateinit var previewBitmap: Bitmap

    override fun getImageBitmap(onReady: (Bitmap) -> Unit, onError: (Exception) -> Unit) {
        getBitmap(onReady = onReady, onError = onError)
    }

    override val previewImageBitmap: Bitmap get() {
        return getPreviewBitmap()
    }

    override val filterLut: Bitmap get() {
        // The lut is not kept here; it is loaded on every read, and checkNotNull throws
        // IllegalStateException if the loader returns null for the current filter.
        return checkNotNull(lutLoader.loadLut(imageSettings.currentFilter))
    }

    override val filterIntensity: Float get() {
        return imageSettings.currentFilter.intensity
    }

    override fun loadBlurMask(imageRes: Int) {
        // A null result from the loader throws IllegalStateException and leaves any earlier mask
        // in place.
        blurMaskBitmap = checkNotNull(bitmapLoader.loadBitmapFromResource(imageRes))
    }

    override val blurMask: Bitmap get() {
        return blurMaskBitmap
    }

    override val blurIntensity: Float get() {
        return imageSettings.blurParams.intensity
    }

    override val textureEffectTextureBitmap: Bitmap? get() {
        val effect = imageSettings.currentTextureEffect
        // An effect marked isNone loads no texture, so the renderer gets null rather than a
        // bitmap.
        return if (effect.isNone) {
            null
        } else {
            textureEffectTextureLoader.loadEffectTextureBitmap(effect)
        }
    }

    override val textureEffectIntensity: Float get() {
        return imageSettings.currentTextureEffect.intensity
    }

    override val overlayEffectTextureBitmap: Bitmap? get() {
        val effect = imageSettings.currentOverlayEffect
        return if (effect.isNone) {
            null
        } else {
            overlayEffectTextureLoader.loadEffectTextureBitmap(effect)
        }
    }

    override val overlayEffectIntensity: Float get() {
        return imageSettings.currentOverlayEffect.intensity
    }

    override val isOverlayEffectFlipped: Boolean get() {
        // Effect params may be null; null params count as not flipped, since only an explicit true
        // matches.
        return imageSettings.currentOverlayEffect.params?.isFlipped == true
    }

    override val transform: ITransform get() {
        return imageSettings.transform
    }

    override fun getParam(adjustment: Adjustment): Float {
        return imageSettings.getParam(adjustment)
    }

    override fun setParam(adjustment: Adjustment, adjustmentValue: Float) {
        imageSettings.setParam(adjustment, adjustmentValue)
    }

    override val currentFilter: FilterInfo get() {
        return imageSettings.currentFilter
    }

    override fun setFilter(filter: FilterInfo) {
        imageSettings.setFilter(filter)
    }

    override fun setFilterIntensity(intensity: Float) {
        imageSettings.setFilterIntensity(intensity)
    }

    override val currentTextureEffect: EffectInfo get() {
        return imageSettings.currentTextureEffect
    }

    override fun setTextureEffect(textureEffect: EffectInfo) {
        imageSettings.setTextureEffect(textureEffect)
    }

    override fun setTextureEffectIntensity(intensity: Float) {
        imageSettings.setTextureEffectIntensity(intensity)
    }

    override val currentOverlayEffect: EffectInfo get() {
        return imageSettings.currentOverlayEffect
    }

    override fun setOverlayEffect(effect: EffectInfo) {
        imageSettings.setOverlayEffect(effect)
    }

    override val overlayEffectParams: OverlayEffectParams? get() {
        return imageSettings.overlayEffectParams
    }

    override fun setOverlayEffectParams(effectParams: OverlayEffectParams) {
        imageSettings.setOverlayEffectParams(effectParams)
    }

    override fun setOverlayEffectIntensity(intensity: Float) {
        imageSettings.setOverlayEffectIntensity(intensity)
    }

    override val blurParams: BlurParams get() {
        return imageSettings.blurParams
    }

    override fun setBlurParams(blurParams: BlurParams) {
        imageSettings.setBlurParams(blurParams)
    }

    override fun setBlurIntensity(intensity: Float) {
        imageSettings.setBlurIntensity(intensity)
    }

    override fun rotate(rotationDegrees: Int) {
        imageSettings.rotate(rotationDegrees = rotationDegrees)
    }

    override fun crop(cropRect: RectF) {
        imageSettings.crop(cropRect)
    }

    override fun flipHorizontal() {
        imageSettings.flipHorizontal()
    }

    override fun flipVertical() {
        imageSettings.flipVertical()
    }

    fun initializeSettings(imageSettings: IImageSettings) {
        // Replaces the reference, so every later setter edits the new object and copies handed out
        // earlier stay detached from it.
        this.imageSettings = imageSettings

        // Runs the new settings' own filter back through setFilter, so the filter is set by the
        // same call path a user choice takes.
        setFilter(imageSettings.currentFilter)
    }

    val settings: IImageSettings get() {
        return imageSettings.copySettings()
    }

    val transformSettings: IImageSettings get() {
        // Every copy flag this class passes is false, so the copy keeps the transform plus
        // whatever copySettings keeps by default.
        return imageSettings.copySettings(
            copyFilter = false,
            copyTextureEffect = false,
            copyOverlayEffect = false,
            copyAdjustments = false,
            copyBlurParams = false
        )
    }

    /**
     * This and the next three properties each drop exactly one part, the filter, texture effect,
     * overlay effect or blur, and keep the rest of the settings.
     */
    val settingsWithNoFilter: IImageSettings get() {
        return imageSettings.copySettings(
            copyFilter = false
        )
    }

    val settingsWithNoTextureEffect: IImageSettings get() {
        return imageSettings.copySettings(
            copyTextureEffect = false
        )
    }

    val settingsWithNoOverlayEffect: IImageSettings get() {
        return imageSettings.copySettings(
            copyOverlayEffect = false
        )
    }

    val settingsWithNoBlur: IImageSettings get() {
        return imageSettings.copySettings(
            copyBlurParams = false
        )
    }

    private fun getBitmap(onReady: (Bitmap) -> Unit, onError: (Exception) -> Unit) {
        // Both callbacks always run on the main dispatcher, whether or not a load was needed.
        GlobalScope.launch(Dispatchers.Main) {
            // A bitmap that is already loaded is reused unless it has been recycled, in which case
            // it is loaded again from imageUri.
            if (::bitmap.isInitialized && !bitmap.isRecycled) {
                onReady(bitmap)
                return@launch
            }

            try {
                // Only the loader call runs on IO; any exception it throws is rethrown after
                // withContext and caught below.
                withContext(Dispatchers.IO) {
                    bitmap = bitmapLoader.loadBitmap(imageUri)
                }
                onReady(bitmap)
            } catch (e: Exception) {
                // Because onReady sits inside the try, an exception thrown by onReady itself also
                // ends up here.
                onError(e)
            }
        }
    }

    private fun getPreviewBitmap(): Bitmap {
        // Loads synchronously on the caller's thread, unlike the full bitmap, and only when
        // nothing usable is cached.
        if (!::previewBitmap.isInitialized || previewBitmap.isRecycled) {
            previewBitmap = bitmapLoader.loadPreviewBitmap(imageUri)
        }

        return previewBitmap
    }
}
