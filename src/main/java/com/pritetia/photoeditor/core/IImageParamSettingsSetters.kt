package com.pritetia.photoeditor.core

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo

/**
 * Defines present adjustments and effects on image.
 */
interface IImageParamSettingsSetters {

    /**
     * Sets intensity for an adjustment.
     *
     * @param adjustment An adjustment type.
     * @param adjustmentValue Value value.
     */
    fun setParam(adjustment: Adjustment, adjustmentValue: Float)

    /** Sets filter */
    fun setFilter(filter: FilterInfo)

    /** Sets filter intensity */
    fun setFilterIntensity(intensity: Float)

    /** Sets texture effect */
    fun setTextureEffect(textureEffect: EffectInfo)

    /** Sets texture effect intensity */
    fun setTextureEffectIntensity(intensity: Float)

    /** Sets overlay effect */
    fun setOverlayEffect(effect: EffectInfo)

    /** Sets overlay effect parameters */
    fun setOverlayEffectParams(effectParams: OverlayEffectParams)

    /** Sets overlay effect intensity */
    fun setOverlayEffectIntensity(intensity: Float)

    /**
     * Sets blur params
     */
    fun setBlurParams(blurParams: BlurParams)

    /**
     * Sets blur intensity
     */
    fun setBlurIntensity(intensity: Float)
}
