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

/**
 * Implements ITransformProvider by delegating to the wrapped transform. Every geometric change
 * made through this class also updates the blur parameters, so the blur area stays aligned with
 * the image.
 */
class ImageSettings internal constructor(private val transform: ITransformProvider) :IImageSettings, ITransformProvider {

    /**
     * The init block fills this map with a default for every Adjustment, so no key is ever
     * missing. getParam, equals and copySettings rely on that.
     */
    private val adjustments: ArrayMap<Adjustment, Float?> = ArrayMap()

    // Any filter of the "no filter" group is replaced with the shared no-filter instance
    private var filterInfo: FilterInfo = FiltersSource.noFilter
        set(value) {
            val noFilter: NoFilterInfo = FiltersSource.noFilter
            field = if (value.groupId == noFilter.groupId) noFilter else value
        }
    private var blurParams = BlurParams()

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

    init {
        for (adjustment in Adjustment.values()) {
            adjustments[adjustment] = adjustment.adjustmentType.defaultValue
        }
    }

    override fun getParam(adjustment: Adjustment): Float {
        // Throws if the stored value is null. Every key exists from init, so this can only happen
        // if a default value is null.
        return adjustments[adjustment]!!
    }

    override fun setParam(adjustment: Adjustment, adjustmentValue: Float) {
        adjustments[adjustment] = adjustmentValue
    }

    override fun getCurrentFilter() = filterInfo

    override fun setFilter(filter: FilterInfo) {
        filterInfo = filter
    }

    override fun setFilterIntensity(intensity: Float) {
        // This mutates the current instance. If that is the shared no-filter instance, the change
        // is seen by every settings object holding it.
        filterInfo.setIntensity(intensity)
    }

    override fun setBlurParams(blurParams: BlurParams) {
        this.blurParams = blurParams
    }

    override fun setBlurIntensity(intensity: Float) {
        blurParams.setIntensity(intensity)
    }

    override fun getBlurParams(): BlurParams {
        return blurParams
    }

    override fun flipHorizontal() {
        transform.flipHorizontal()
        // The transform changes first and the blur parameters are recalculated after it. Keep the
        // two calls together, or the blur area drifts from the image geometry.
        blurParams.recalculateParamsAfterFlipHorizontal()
    }

    override fun flipVertical() {
        transform.flipVertical()
        blurParams.recalculateParamsAfterFlipVertical()
    }

    override fun rotate(rotationDegrees: Int) {
        transform.rotate(rotationDegrees)
        blurParams.recalculateParamsAfterRotate(rotationDegrees)
    }

    override fun crop(cropRect: RectF) {
        transform.crop(cropRect)
        blurParams.recalculateParamsAfterCrop(cropRect)
    }

    override fun getCurrentTextureEffect(): EffectInfo {
        return textureEffectInfo
    }

    override fun setTextureEffect(textureEffect: EffectInfo) {
        textureEffectInfo = textureEffect
    }

    override fun setTextureEffectIntensity(intensity: Float) {
        // Same sharing rule as for filters: the shared no-effect instance may be mutated here.
        textureEffectInfo.setIntensity(intensity)
    }

    override fun getCurrentOverlayEffect(): EffectInfo {
        return overlayEffectInfo
    }

    override fun setOverlayEffect(effect: EffectInfo) {
        overlayEffectInfo = effect
    }

    override fun getOverlayEffectParams(): OverlayEffectParams {
        return overlayEffectInfo.getParams()
    }

    override fun setOverlayEffectParams(effectParams: OverlayEffectParams) {
        overlayEffectInfo.setParams(effectParams)
    }

    override fun setOverlayEffectIntensity(intensity: Float) {
        overlayEffectInfo.setIntensity(intensity)
    }

    /**
     * Returns this rather than the wrapped transform. Callers that flip, rotate or crop through it
     * then go through the overrides below, and the blur parameters are recalculated too.
     */
    override fun getTransform(): ImageSettings {
        return this
    }

    override fun copyTransform(): ITransformProvider {
        return transform.copyTransform()
    }

    /**
     * Compares the adjustments by iterating only this object's keys. Both objects hold every
     * Adjustment key from init, so the check still covers both sides.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ImageSettings) return false
        for ((key, value) in adjustments) {
            if (other.adjustments[key] != value) {
                return false
            }
        }
        if (other.transform != transform) return false
        if (other.filterInfo != filterInfo) return false
        if (other.blurParams != blurParams) return false
        if (other.textureEffectInfo != textureEffectInfo) return false
        if (other.overlayEffectInfo != overlayEffectInfo) return false
        return true
    }

    override fun getOriginalSize(): Size {
        return transform.originalSize
    }

    override fun getCropRect(): RectF {
        return transform.cropRect
    }

    override fun getRotation(): Int {
        return transform.rotation
    }

    override fun getOutputSize(): Size {
        return transform.outputSize
    }

    override fun isCropped(): Boolean {
        return transform.isCropped
    }

    override fun isFlipVertical(): Boolean {
        return transform.isFlipVertical
    }

    override fun isFlipHorizontal(): Boolean {
        return transform.isFlipHorizontal
    }

    override fun calcSizeAfterCrop(sizeBeforeCrop: Size): Size {
        return transform.calcSizeAfterCrop(sizeBeforeCrop)
    }

    override fun calcOutputSize(inputSize: Size): Size {
        return transform.calcOutputSize(inputSize)
    }

    override fun calcSizeAfterRotate(sizeBeforeRotate: Size): Size {
        return transform.calcSizeAfterRotate(sizeBeforeRotate)
    }

    override fun getSizeAfterRotate(): Size {
        return transform.sizeAfterRotate
    }

    override fun getSizeAfterRotateCrop(): Size {
        return transform.sizeAfterRotateCrop
    }

    override fun copySettings(copyAdjustments: Boolean, copyFilter: Boolean,
                    copyTextureEffect: Boolean, copyOverlayEffect: Boolean, copyBlurParams: Boolean): IImageSettings {
        // The transform is always copied. Any part whose flag is false keeps the defaults set by
        // the constructor and init, not the values of this object.
        val copy = ImageSettings(transform.copyTransform())
        if (copyFilter) {
            // Each part goes through copy() rather than sharing the instance, so intensity changes
            // on one object do not reach the other.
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
                copy.adjustments[adjustment] = adjustments[adjustment]
            }
        }
        return copy
    }

    companion object {
        fun fromImageSettingsInfo(imageSettingsInfo: ImageSettingsInfo): IImageSettings {
            val transform = Transform()
            // The isCropped and ratio fields of the info are not read. They follow from the
            // transform built here.
            transform.initialize(imageSettingsInfo.originalSize,
                imageSettingsInfo.rotate,
                imageSettingsInfo.cropRect,
                imageSettingsInfo.isFlipHorizontal,
                imageSettingsInfo.isFlipVertical)
            val settings = ImageSettings(transform)
            // These assignments pass through the property setters. A filter or effect from a "no"
            // group therefore collapses to the shared instance.
            settings.filterInfo = imageSettingsInfo.filter
            // Unlike copySettings, the blur parameters are assigned by reference, not copied.
            settings.blurParams = imageSettingsInfo.blurParams
            settings.textureEffectInfo = imageSettingsInfo.textureEffect
            settings.overlayEffectInfo = imageSettingsInfo.overlayEffect
            // Only these seven adjustments are restored. Any other Adjustment keeps its default
            // from init.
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
