/*
 * ImageEditor runs one photo-editing session on top of an Image built from a Uri. initialize wires
 * the Image to the injected loaders and sizes its Transform from the preview bitmap and the source
 * rotation. It then records default settings, caches the source image, applies any cached settings
 * and hands the image to the preview view. Each edit clears the cached preview frame, updates the
 * Image, then pushes rendering params to the view. Filter and effect switches go straight to the
 * view; continuous values pass through a 16 ms debounce, and turns and flips are buffered and
 * applied on the main thread. Snapshots of the settings (default, saved, temp) live in
 * ImageSettingsStorage, and the restore methods load them back into the Image.
 */
package com.pritetia.photoeditor.core

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri

import com.pritetia.coreutils.CrashlyticsUtil
import com.pritetia.coreutils.Size
import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.core.utils.IBitmapLoader
import com.pritetia.photoeditor.core.utils.IBitmapSaver
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader
import com.pritetia.photoeditor.core.utils.ILutLoader
import com.pritetia.photoeditor.core.utils.IWatermarkLoader

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class ImageEditor(
    private val bitmapLoader: IBitmapLoader,
    private val bitmapSaver: IBitmapSaver,
    private val watermarkLoader: IWatermarkLoader,
    private val lutLoader: ILutLoader,
    private val textureEffectTextureLoader: IEffectTextureLoader,
    private val overlayEffectTextureLoader: IEffectTextureLoader,
    private val projectCache: IProjectCache
) : IImageEditor {

    /**
     * 16 ms is about one frame at 60 fps, so a stream of slider updates reaches the view at most
     * about once per frame. The 300 ms window groups rotation taps into one burst.
     */
    companion object {
        private const val FRAME_DURATION_MS_60_FPS = 16L
        private const val ROTATE_BUFFERING_DURATION_MS = 300L
    }

    /**
     * Set only in initialize, so any member that reads image throws if it runs before initialize.
     * That includes setEditPhotoView and release-independent getters.
     */
    private lateinit var image: Image
    private var editPhotoView: IEditPhotoPreviewView? = null
    private val imageSettingsStorage: IImageSettingsStorage = ImageSettingsStorage()
    /**
     * Holds the last frame captured by getCurrentPreviewBitmap until onImageChanged nulls it.
     */
    private var previewBitmap: Bitmap? = null

    /**
     * This is a var because release disposes it. A disposed CompositeDisposable disposes anything
     * added later, so initialize replaces it.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Carries partial param maps to the view. After debounce, only the latest map is delivered
     * once 16 ms pass with no new one.
     */
    private val renderingParamObservable = PublishSubject.create<Map<RenderingParam, Any>>()
    private val rotationObservable = PublishSubject.create<RotationEvent>()
    /**
     * Kept apart from the container so restoreSavedSettings can cancel just the rotation
     * subscription.
     */
    private var rotationDisposable: Disposable? = null

    override fun initialize(imageUri: Uri) {
        previewBitmap = null
        // Drops subscriptions from an earlier initialize so params and rotations are not delivered
        // twice. clear leaves the container usable, but a container that release disposed must be
        // replaced.
        compositeDisposable.clear()
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        // debounce with a time unit runs on RxJava's computation scheduler, so setParams is called
        // from that thread.
        renderingParamObservable
            .debounce(FRAME_DURATION_MS_60_FPS, TimeUnit.MILLISECONDS)
            .subscribe { map -> editPhotoView?.setParams(map) }
            .keep(compositeDisposable)

        subscribeOnRotations()

        // The transform is created before the Image and shared through its settings. It is
        // initialized afterwards because its size comes from the Image's preview bitmap.
        val transform = Transform()
        val settings = ImageSettings(transform)

        image = Image(
            imageUri,
            bitmapLoader,
            lutLoader,
            textureEffectTextureLoader,
            overlayEffectTextureLoader,
            settings
        )
        val previewImageSize = image.previewImageBitmap.let { Size(it.width, it.height) }
        transform.initialize(previewImageSize, bitmapLoader.getRotation(imageUri))
        image.loadBlurMask(R.drawable.blur_mask)

        // Refreshes the storage, then snapshots the fresh settings as defaults. This runs before
        // restoreSettingsFromCache, so the defaults describe the unedited image.
        imageSettingsStorage.refresh()
        saveDefaultImageSettings()

        // Checks the cache for this Uri, and clears it for a new one, before cached settings are
        // read.
        cacheImage(imageUri)
        restoreSettingsFromCache()

        this.editPhotoView?.setImage(image)
    }

    override fun cacheCurrentSettings() {
        projectCache.cacheSettings(image.settings)
    }

    /**
     * A newly attached view gets the current image at once. Passing null detaches the view, and
     * later pushes are skipped.
     */
    override fun setEditPhotoView(editPhotoView: IEditPhotoPreviewView?) {
        this.editPhotoView = editPhotoView
        this.editPhotoView?.setImage(image)
    }

    /**
     * Read from the transform, so it reflects crops and turns.
     */
    override val imageSize: Size get() = image.transform.outputSize

    override val imageSettingsInfo: ImageSettingsInfo get() = ImageSettingsInfo(image.settings)

    override val defaultImageSettingsInfo: ImageSettingsInfo get() {
        return ImageSettingsInfo(imageSettingsStorage.defaultSettings)
    }

    /**
     * The crop is applied immediately and the new transform is sent directly, without the rotation
     * buffer.
     */
    override fun cropImage(cropRect: RectF) {
        onImageChanged()
        image.crop(cropRect)
        editPhotoView?.setTransform(image.transform)
    }

    /**
     * Only enqueues the turn. The Image changes after 300 ms pass with no further turn or flip.
     */
    override fun rotateImageLeft90() {
        onImageChanged()
        rotationObservable.onNext(RotationEvent.ROTATE_IMAGE_LEFT_90)
    }

    override fun rotateImageRight90() {
        onImageChanged()
        rotationObservable.onNext(RotationEvent.ROTATE_IMAGE_RIGHT_90)
    }

    override fun flipImageHorizontal() {
        onImageChanged()
        rotationObservable.onNext(RotationEvent.ROTATE_IMAGE_FLIP_HORIZONTAL)
    }

    override fun flipImageVertical() {
        onImageChanged()
        rotationObservable.onNext(RotationEvent.ROTATE_IMAGE_FLIP_VERTICAL)
    }

    /**
     * The LUT bitmap and intensity go directly to the view, so the new LUT is neither delayed nor
     * replaced inside the 16 ms debounce.
     */
    override fun setFilter(filter: FilterInfo) {
        onImageChanged()
        image.setFilter(filter)

        editPhotoView?.setParams(
            mapOf(
                RenderingParam.FILTER_LUT_BITMAP to image.filterLut,
                RenderingParam.FILTER_INTENSITY to filter.intensity
            )
        )
    }

    /**
     * Sends the value read back from the Image rather than the argument, so the view shows what
     * Image stored.
     */
    override fun setFilterIntensity(intensity: Float) {
        onImageChanged()
        image.setFilterIntensity(intensity)

        renderingParamObservable.onNext(
            mapOf(
                RenderingParam.FILTER_INTENSITY to image.filterIntensity
            )
        )
    }

    override fun setBlurParams(blurParams: BlurParams) {
        onImageChanged()
        image.setBlurParams(blurParams)

        renderingParamObservable.onNext(mapOf(RenderingParam.BLUR_PARAMS to blurParams))
    }

    override fun setBlurIntensity(intensity: Float) {
        onImageChanged()
        image.setBlurIntensity(intensity)

        renderingParamObservable.onNext(
            mapOf(RenderingParam.BLUR_INTENSITY to intensity)
        )
    }

    override val blurParams: BlurParams get() = image.blurParams

    /**
     * Each map carries one adjustment as a Pair of the adjustment and its value.
     */
    override fun setParam(adjustment: Adjustment, adjustmentValue: Float) {
        onImageChanged()
        image.setParam(adjustment, adjustmentValue)

        renderingParamObservable.onNext(
            mapOf(
                RenderingParam.ADJUSTMENT to Pair(adjustment, adjustmentValue)
            )
        )
    }

    /**
     * The bitmap, binding type and overlay type are read from the Image after the switch, so they
     * describe the effect the Image actually loaded.
     */
    override fun setTextureEffect(textureEffect: EffectInfo) {
        onImageChanged()
        image.setTextureEffect(textureEffect)

        editPhotoView?.setParams(
            mapOf(
                RenderingParam.TEXTURE_EFFECT_BITMAP to image.textureEffectTextureBitmap,
                RenderingParam.TEXTURE_EFFECT_BINDING_TYPE to image.currentTextureEffect.bindingType,
                RenderingParam.TEXTURE_EFFECT_OVERLAY_TYPE to image.currentTextureEffect.overlayType,
                RenderingParam.TEXTURE_EFFECT_INTENSITY to textureEffect.intensity
            )
        )
    }

    override fun setTextureEffectIntensity(intensity: Float) {
        onImageChanged()
        image.setTextureEffectIntensity(intensity)

        renderingParamObservable.onNext(
            mapOf(
                RenderingParam.TEXTURE_EFFECT_INTENSITY to image.textureEffectIntensity
            )
        )
    }

    /**
     * Same direct push as the texture effect, plus the effect's params.
     */
    override fun setOverlayEffect(effect: EffectInfo) {
        onImageChanged()
        image.setOverlayEffect(effect)

        editPhotoView?.setParams(
            mapOf(
                RenderingParam.OVERLAY_EFFECT_BITMAP to image.overlayEffectTextureBitmap,
                RenderingParam.OVERLAY_EFFECT_BINDING_TYPE to image.currentOverlayEffect.bindingType,
                RenderingParam.OVERLAY_EFFECT_OVERLAY_TYPE to image.currentOverlayEffect.overlayType,
                RenderingParam.OVERLAY_EFFECT_INTENSITY to effect.intensity,
                RenderingParam.OVERLAY_EFFECT_PARAMS to effect.params
            )
        )
    }

    override fun setOverlayEffectIntensity(intensity: Float) {
        onImageChanged()
        image.setOverlayEffectIntensity(intensity)

        renderingParamObservable.onNext(
            mapOf(
                RenderingParam.OVERLAY_EFFECT_INTENSITY to image.overlayEffectIntensity
            )
        )
    }

    override fun setOverlayEffectParams(effectParams: OverlayEffectParams) {
        onImageChanged()
        image.setOverlayEffectParams(effectParams)

        renderingParamObservable.onNext(
            mapOf(
                RenderingParam.OVERLAY_EFFECT_PARAMS to effectParams
            )
        )
    }

    override val currentFilter: FilterInfo get() = image.currentFilter

    override val currentTextureEffect: EffectInfo get() = image.currentTextureEffect

    override val currentOverlayEffect: EffectInfo get() = image.currentOverlayEffect

    override val overlayEffectParams: OverlayEffectParams? get() = image.overlayEffectParams

    override fun getParam(adjustment: Adjustment): Float = image.getParam(adjustment)

    /**
     * Reuses the cached frame until an edit clears it. Otherwise it asks the attached view for the
     * current frame and keeps it for later calls.
     */
    override fun getCurrentPreviewBitmap(onPrepared: (Bitmap) -> Unit) {
        val previewBitmap = previewBitmap
        if (previewBitmap != null) {
            onPrepared(previewBitmap)
        } else {
            editPhotoView!!.getCurrentFrame { bitmap ->
                this.previewBitmap = bitmap
                onPrepared(bitmap)
            }
        }
    }

    /**
     * The optional watermark goes to the view, which renders a full-size frame; bitmapSaver writes
     * it, and on success the bitmap is recycled and the settings are recorded as saved. A failure
     * in rendering or in saving is reported and ends in onError.
     */
    override fun saveImage(
        drawWatermark: Boolean,
        onSuccess: (Uri) -> Unit,
        onError: () -> Unit
    ) {
        val watermarkBitmap = if (drawWatermark) {
            watermarkLoader.loadWatermark()
        } else null

        editPhotoView!!.getCurrentFrameOriginalSize(
            image,
            watermarkBitmap,
            { bitmap ->
                bitmapSaver.saveBitmap(
                    bitmap,
                    { savedBitmap, uri ->
                        savedBitmap.recycle()
                        // Recorded only after the write succeeds, so hasNotSavedImageSettings
                        // compares against what is actually on disk.
                        saveSavedImageSettings()
                        onSuccess(uri)
                    },
                    { throwable ->
                        CrashlyticsUtil.sendException(throwable)
                        onError()
                    })
            },
            { throwable ->
                CrashlyticsUtil.sendException(throwable)
                onError()
            })
    }

    override fun saveCurrentSettings() {
        imageSettingsStorage.saveSettings(image.settings)
    }

    /**
     * Disposing the rotation subscription drops any half-filled buffer, so pending turns are not
     * applied on top of the restored settings. Subscribing again keeps later turns working.
     */
    override fun restoreSavedSettings() {
        rotationDisposable?.apply {
            dispose()
            compositeDisposable.remove(this)
        }
        restoreImageSettings(imageSettingsStorage.savedSettings)
        subscribeOnRotations()
    }

    /**
     * Stashes the current settings in temp before reverting, so restoreLastSession can bring them
     * back.
     */
    override fun restoreSettingsBeforeAdjustments() {
        imageSettingsStorage.saveSettingsToTemp(image.settings)
        restoreSavedSettings()
    }

    /**
     * Temp is filled by the restore methods. If it is null, restoreImageSettings does nothing.
     */
    override fun restoreLastSession() {
        restoreImageSettings(imageSettingsStorage.tempSettings)
    }

    /**
     * Each method below follows the same pattern: stash the current settings in temp, then apply
     * settings derived from the Image without one part.
     */
    override fun restoreSettingsWithNoAdjustments() {
        imageSettingsStorage.saveSettingsToTemp(image.settings)
        restoreImageSettings(image.transformSettings)
    }

    override fun restoreSettingsWithNoFilter() {
        imageSettingsStorage.saveSettingsToTemp(image.settings)
        restoreImageSettings(image.settingsWithNoFilter)
    }

    override fun restoreSettingsWithNoTextureEffect() {
        imageSettingsStorage.saveSettingsToTemp(image.settings)
        restoreImageSettings(image.settingsWithNoTextureEffect)
    }

    override fun restoreSettingsWithNoOverlayEffect() {
        imageSettingsStorage.saveSettingsToTemp(image.settings)
        restoreImageSettings(image.settingsWithNoOverlayEffect)
    }

    override fun restoreSettingsWithNoBlur() {
        imageSettingsStorage.saveSettingsToTemp(image.settings)
        restoreImageSettings(image.settingsWithNoBlur)
    }

    override fun hasNotSavedImageSettings(): Boolean {
        return imageSettingsStorage.isSettingsChanged(image.settings)
    }

    /**
     * Clears the project cache and disposes every subscription, including rotations. Editing again
     * needs initialize, which creates a new container.
     */
    override fun release() {
        projectCache.clearCache()
        compositeDisposable.dispose()
    }

    /**
     * Applies a whole burst at once, each event in the order it arrived, so turns and flips combine
     * as requested; two horizontal flips, or a left and a right turn, leave the image as it was.
     * Blur params are pushed again after each change because the image's blur params are read
     * back after the transform changes.
     */
    private fun handleRotationEventBuffer(rotationEventsBuffer: List<RotationEvent>) {
        rotationEventsBuffer.forEach { rotationEvent ->
            when (rotationEvent) {
                RotationEvent.ROTATE_IMAGE_LEFT_90,
                RotationEvent.ROTATE_IMAGE_RIGHT_90 -> image.rotate(rotationEvent.value)
                RotationEvent.ROTATE_IMAGE_FLIP_HORIZONTAL -> image.flipHorizontal()
                RotationEvent.ROTATE_IMAGE_FLIP_VERTICAL -> image.flipVertical()
            }
            // Blur params go through setBlurParams, so they also clear the preview frame and pass
            // the 16 ms debounce.
            setBlurParams(image.blurParams)
        }

        // The transform is sent once, after the whole buffer has been applied.
        editPhotoView?.setTransform(image.transform)
    }

    private fun saveDefaultImageSettings() = imageSettingsStorage.saveDefaultSettings(image.settings)

    internal fun saveSavedImageSettings() = imageSettingsStorage.saveSavedImageSettings(image.settings)

    /**
     * A null snapshot is a no-op. Otherwise the whole image is sent again, because many params may
     * change at once.
     */
    private fun restoreImageSettings(imageSettings: IImageSettings?) {
        if (imageSettings == null) return

        onImageChanged()
        image.initializeSettings(imageSettings)

        editPhotoView?.setImage(image)
    }

    @SuppressLint("CheckResult")
    private fun subscribeOnRotations() {
        val rotationPauses: Observable<RotationEvent> =
            rotationObservable.debounce(ROTATE_BUFFERING_DURATION_MS, TimeUnit.MILLISECONDS)

        // Events are grouped until 300 ms pass with no new rotation or flip, so a burst of taps
        // becomes one transform change. For example, three right turns and one left turn arrive as
        // one buffer and are applied in that order. The empty-buffer filter drops flushes that
        // carry no events.
        rotationDisposable = rotationObservable
            .buffer(rotationPauses)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { rotationEventsBuffer -> rotationEventsBuffer.isNotEmpty() }
            .subscribe { rotationEventsBuffer -> handleRotationEventBuffer(rotationEventsBuffer) }
            .keep(compositeDisposable)
    }

    /**
     * Called first by every mutator, so getCurrentPreviewBitmap never returns a frame from before
     * an edit.
     */
    private fun onImageChanged() {
        previewBitmap = null
    }

    /**
     * The rotation is read before the cache is cleared, and both the bitmap and its rotation are
     * stored. A load failure is only reported, and initialize carries on.
     */
    private fun cacheImage(imageUri: Uri){
        if (!projectCache.isCachedImage(imageUri)){
            val rotation = bitmapLoader.getRotation(imageUri)
            projectCache.clearCache()
            image.getImageBitmap(
                { bitmap -> projectCache.cacheImage(bitmap, rotation) },
                { throwable ->
                    CrashlyticsUtil.sendException(throwable)
                })
        }
    }

    /**
     * When settings are cached, they become both the stored current settings and the Image's
     * settings. The defaults saved earlier stay unedited; when nothing is cached, nothing changes.
     */
    private fun restoreSettingsFromCache(){
        val settings = projectCache.getCachedSettings()
        settings?.let {
            imageSettingsStorage.saveSettings(it)
            image.initializeSettings(it)
        }
    }
}
