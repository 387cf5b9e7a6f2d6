/*
 * Holds one image's edit state: adjustment values, the chosen filter, blur settings, and texture
 * and overlay effects. All geometry (size, crop, rotation, flips) is held by the injected
 * ITransformProvider, and this class passes geometry calls straight through to it while also
 * implementing ITransformProvider itself. Flip, rotate and crop first change the provider and then
 * ask the blur settings to recalculate for the same operation. copySettings and
 * fromImageSettingsInfo both build a new instance around its own transform object and then assign
 * only the chosen parts.
 */
package com.pritetia.photoeditor.core

import android.graphics.RectF
import androidx.collection.ArrayMap
import com.pritetia.coreutils.Size
import com.pritetia.photoeditor.core.baseeffects.BaseEffectsSource
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.NoEffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.core.filters.FiltersSource
import com.pritetia.photoeditor.core.filters.NoFilterInfo

class ImageSettings internal constructor(private val transformProvider: ITransformProvider) :IImageSettings, ITransformProvider {

    /**
     * Nullable values, but init puts an entry here for every Adjustment, so the key set is always
     * complete.
     */
    private val adjustments: ArrayMap<Adjustment, Float?> = ArrayMap()

    // Any filter of the "no filter" group is replaced with the shared no-filter instance
    private var filterInfo: FilterInfo = FiltersSource.noFilter
        set(value) {
            val noFilter: NoFilterInfo = FiltersSource.noFilter
            // Because of this replacement, setFilterIntensity on a no-filter selection writes to
            // the shared FiltersSource.noFilter object, not to a private one.
            field = if (value.groupId == noFilter.groupId) noFilter else value
        }
    /**
     * Replaced by setBlurParams; otherwise mutated in place by setBlurIntensity and the flip,
     * rotate and crop methods.
     */
    override var blurParams = BlurParams()
        private set

    // Any effect of the "no effect" group is replaced with the shared no-effect instance
    private var textureEffectInfo: EffectInfo = BaseEffectsSource.noEffect
        set(value) {
            val noEffect: NoEffectInfo = BaseEffectsSource.noEffect
            field = if (value.groupId == noEffect.groupId) noEffect else value
        }
    private var overlayEffectInfo: EffectInfo = BaseEffectsSource.noEffect
        set(value) {
            val noEffect: NoEffectInfo = BaseEffectsSource.noEffect
            field = if (value.groupId == noEffect.groupId) noEffect else value
        }

    /**
     * Each adjustment starts at its type's default value, so a new instance is neutral until
     * setParam is called.
     */
    init {
        for (adjustment in Adjustment.values()) {
            adjustments[adjustment] = adjustment.adjustmentType.defaultValue
        }
    }

    /**
     * The !! throws if the stored value is null, for example when a null default was put here in
     * init.
     */
    override fun getParam(adjustment: Adjustment): Float {
        return adjustments[adjustment]!!
    }

    override fun setParam(adjustment: Adjustment, adjustmentValue: Float) {
        adjustments[adjustment] = adjustmentValue
    }

    override val currentFilter get() = filterInfo

    override fun setFilter(filter: FilterInfo) {
        filterInfo = filter
    }

    /**
     * Mutates the current FilterInfo object, so every holder of that same object sees the new
     * intensity; copySettings calls copy() to avoid that sharing.
     */
    override fun setFilterIntensity(intensity: Float) {
        filterInfo.intensity = intensity
    }

    override fun setBlurParams(blurParams: BlurParams) {
        this.blurParams = blurParams
    }

    override fun setBlurIntensity(intensity: Float) {
        blurParams.intensity = intensity
    }

    /**
     * The provider is updated first; the blur recalculation receives only the operation, so the
     * order matters only if the blur code reads the transform.
     */
    override fun flipHorizontal() {
        transformProvider.flipHorizontal()
        blurParams.recalculateParamsAfterFlipHorizontal()
    }

    override fun flipVertical() {
        transformProvider.flipVertical()
        blurParams.recalculateParamsAfterFlipVertical()
    }

    /**
     * The same degree value goes to the transform and to the blur recalculation, so both stay in
     * step.
     */
    override fun rotate(rotationDegrees: Int) {
        transformProvider.rotate(rotationDegrees)
        blurParams.recalculateParamsAfterRotate(rotationDegrees)
    }

    /**
     * The blur area is recalculated against the same crop rectangle given to the transform.
     */
    override fun crop(cropRect: RectF) {
        transformProvider.crop(cropRect)
        blurParams.recalculateParamsAfterCrop(cropRect)
    }

    override val currentTextureEffect: EffectInfo get() {
        return textureEffectInfo
    }

    override fun setTextureEffect(textureEffect: EffectInfo) {
        textureEffectInfo = textureEffect
    }

    override fun setTextureEffectIntensity(intensity: Float) {
        textureEffectInfo.intensity = intensity
    }

    override val currentOverlayEffect: EffectInfo get() {
        return overlayEffectInfo
    }

    override fun setOverlayEffect(effect: EffectInfo) {
        overlayEffectInfo = effect
    }

    override val overlayEffectParams: OverlayEffectParams? get() {
        return overlayEffectInfo.params
    }

    override fun setOverlayEffectParams(effectParams: OverlayEffectParams) {
        overlayEffectInfo.params = effectParams
    }

    override fun setOverlayEffectIntensity(intensity: Float) {
        overlayEffectInfo.intensity = intensity
    }

    /**
     * Returns this, so readers of IImageSettings.transform, such as ImageSettingsInfo, reach the
     * geometry through the pass-through getters below.
     */
    override val transform: ImageSettings get() {
        return this
    }

    /**
     * Returns only the provider's copy, not an ImageSettings, so the result carries geometry but
     * no adjustments, filter, blur or effects.
     */
    override fun copyTransform(): ITransformProvider {
        return transformProvider.copyTransform()
    }

    /**
     * Only this object's keys are looped over; that is enough because init gives both objects
     * every Adjustment key. The transform and other parts are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ImageSettings) return false
        for ((key, value) in adjustments) {
            if (other.adjustments[key] != value) {
                return false
            }
        }
        if (other.transformProvider != transformProvider) return false
        if (other.filterInfo != filterInfo) return false
        if (other.blurParams != blurParams) return false
        if (other.textureEffectInfo != textureEffectInfo) return false
        if (other.overlayEffectInfo != overlayEffectInfo) return false
        return true
    }

    override val originalSize: Size get() {
        return transformProvider.originalSize
    }

    override val cropRect: RectF get() {
        return transformProvider.cropRect
    }

    override val rotation: Int get() {
        return transformProvider.rotation
    }

    override val outputSize: Size get() {
        return transformProvider.outputSize
    }

    override val isCropped: Boolean get() {
        return transformProvider.isCropped
    }

    override val isFlipVertical: Boolean get() {
        return transformProvider.isFlipVertical
    }

    override val isFlipHorizontal: Boolean get() {
        return transformProvider.isFlipHorizontal
    }

    override fun calcSizeAfterCrop(sizeBeforeCrop: Size): Size {
        return transformProvider.calcSizeAfterCrop(sizeBeforeCrop)
    }

    override fun calcOutputSize(inputSize: Size): Size {
        return transformProvider.calcOutputSize(inputSize)
    }

    override fun calcSizeAfterRotate(sizeBeforeRotate: Size): Size {
        return transformProvider.calcSizeAfterRotate(sizeBeforeRotate)
    }

    override val sizeAfterRotate: Size get() {
        return transformProvider.sizeAfterRotate
    }

    override val sizeAfterRotateCrop: Size get() {
        return transformProvider.sizeAfterRotateCrop
    }

    /**
     * The transform is always copied; each flag picks one other part. An unflagged part keeps its
     * starting value: default adjustments, the no-filter and no-effect instances, and a new
     * BlurParams. For example, copySettings(false, true, false, false, false) keeps geometry and
     * filter and resets the rest.
     */
    override fun copySettings(copyAdjustments: Boolean, copyFilter: Boolean,
                    copyTextureEffect: Boolean, copyOverlayEffect: Boolean, copyBlurParams: Boolean): IImageSettings {
        val copy = ImageSettings(transformProvider.copyTransform())
        if (copyFilter) {
            copy.filterInfo = filterInfo.copy()
        }
        if (copyTextureEffect) {
            copy.textureEffectInfo = textureEffectInfo.copy()
        }
        if (copyOverlayEffect) {
            copy.overlayEffectInfo = overlayEffectInfo.copy()
        }
        if (copyBlurParams) {
            copy.blurParams = blurParams.copy()
        }
        if (copyAdjustments) {
            for (adjustment in Adjustment.values()) {
                // A null value is copied as null, so the copy's getParam for that key throws just
                // as the source's would.
                copy.adjustments[adjustment] = adjustments[adjustment]
            }
        }
        return copy
    }

    companion object {
        /**
         * Rebuilds a Transform from the stored geometry. The filter and effects go through the
         * setters that swap in the shared no-filter and no-effect instances. The blurParams object
         * from the info is held as is, with no copy() call. The info's isCropped and ratio are not
         * read. Any Adjustment without a matching field keeps its default.
         */
        fun fromImageSettingsInfo(imageSettingsInfo: ImageSettingsInfo): IImageSettings {
            val transform = Transform()
            transform.initialize(imageSettingsInfo.originalSize,
                imageSettingsInfo.rotate,
                imageSettingsInfo.cropRect,
                imageSettingsInfo.isFlipHorizontal,
                imageSettingsInfo.isFlipVertical)
            val settings = ImageSettings(transform)
            settings.filterInfo = imageSettingsInfo.filter
            settings.blurParams = imageSettingsInfo.blurParams
            settings.textureEffectInfo = imageSettingsInfo.textureEffect
            settings.overlayEffectInfo = imageSettingsInfo.overlayEffect
            settings.setParam(Adjustment.BRIGHTNESS, imageSettingsInfo.brightness)
            settings.setParam(Adjustment.CONTRAST, imageSettingsInfo.contrast)
            settings.setParam(Adjustment.SATURATION, imageSettingsInfo.saturation)
            settings.setParam(Adjustment.TEMPERATURE, imageSettingsInfo.temperature)
            settings.setParam(Adjustment.FILLLIGHT, imageSettingsInfo.fillLight)
            settings.setParam(Adjustment.GRAIN, imageSettingsInfo.grain)
            settings.setParam(Adjustment.SHARPEN, imageSettingsInfo.sharpness)
            return settings
        }
    }

}
