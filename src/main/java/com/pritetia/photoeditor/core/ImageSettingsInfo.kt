/*
 * An immutable snapshot of an image's settings: geometry, filter, blur, effects and seven
 * adjustment values, in a form Moshi can turn to and from JSON. The internal constructor fills it
 * from a live IImageSettings, and ImageSettings.fromImageSettingsInfo turns it back into one.
 */
package com.pritetia.photoeditor.core

import android.graphics.RectF
import com.pritetia.coreutils.Size
import com.pritetia.photoeditor.core.Adjustment.*
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.squareup.moshi.JsonClass

/**
 * Moshi builds the adapter for this class at compile time instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class ImageSettingsInfo(
    val isCropped: Boolean,
    val cropRect: RectF,
    val originalSize: Size,
    val isFlipVertical: Boolean,
    val isFlipHorizontal: Boolean,
    val filter: FilterInfo,
    val blurParams: BlurParams,
    val textureEffect: EffectInfo,
    val overlayEffect: EffectInfo,
    val rotate: Int,
    val ratio: Float,
    val brightness: Float,
    val contrast: Float,
    val saturation: Float,
    val temperature: Float,
    val fillLight: Float,
    val grain: Float,
    val sharpness: Float
) {
    /**
     * Geometry is read through imageSettings.transform, and ratio is taken from the output size
     * after rotation and crop. Rebuilding from this snapshot does not read isCropped or ratio.
     */
    internal constructor(imageSettings: IImageSettings) : this(
        isCropped = imageSettings.transform.isCropped,
        cropRect = imageSettings.transform.cropRect,
        originalSize = imageSettings.transform.originalSize,
        isFlipVertical = imageSettings.transform.isFlipVertical,
        isFlipHorizontal = imageSettings.transform.isFlipHorizontal,
        filter = imageSettings.currentFilter,
        blurParams = imageSettings.blurParams,
        textureEffect = imageSettings.currentTextureEffect,
        overlayEffect = imageSettings.currentOverlayEffect,
        rotate = imageSettings.transform.rotation,
        ratio = imageSettings.transform.outputSize.ratio,
        brightness = imageSettings.getParam(BRIGHTNESS),
        contrast = imageSettings.getParam(CONTRAST),
        saturation = imageSettings.getParam(SATURATION),
        temperature = imageSettings.getParam(TEMPERATURE),
        fillLight = imageSettings.getParam(FILLLIGHT),
        grain = imageSettings.getParam(GRAIN),
        sharpness = imageSettings.getParam(SHARPEN)
    )
}
