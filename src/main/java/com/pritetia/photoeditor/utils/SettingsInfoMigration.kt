/*
 * Models the earlier serialized shape of image settings, in which the transform was stored as
 * loose nullable fields, and converts it to ImageSettingsInfo.
 * SettingsInfoMigrationAdapter.fromJson receives this class from Moshi and calls
 * toImageSettingsInfo, so every decoded record passes through here. Every field except the
 * transform parts is copied across unchanged.
 */
package com.pritetia.photoeditor.utils

import android.graphics.RectF

import com.pritetia.coreutils.Size
import com.pritetia.photoeditor.core.BlurMigration
import com.pritetia.photoeditor.core.BlurParams
import com.pritetia.photoeditor.core.FilterMigration
import com.pritetia.photoeditor.core.ImageSettingsInfo
import com.pritetia.photoeditor.core.MergedInfo
import com.pritetia.photoeditor.core.baseeffects.EffectInfo

/**
 * The nullable crop, flip and rotate fields allow for data written without them; mergedInfo is
 * present only when the transform was already saved as one object.
 */
internal data class SettingsInfoMigration(
    val isCropped: Boolean?,
    val cropRect: RectF,
    val originalSize: Size,
    val isFlipVertical: Boolean?,
    val isFlipHorizontal: Boolean?,
    @FilterMigration val filter: EffectInfo,
    @BlurMigration val blurParams: BlurParams,
    val textureEffect: EffectInfo,
    val overlayEffect: EffectInfo,
    val rotate: Int?,
    val ratio: Float,
    val brightness: Float,
    val contrast: Float,
    val saturation: Float,
    val temperature: Float,
    val fillLight: Float,
    val grain: Float,
    val sharpness: Float,
    val mergedInfo: MergedInfo?,
) {

    @Suppress("DEPRECATION")
    fun toImageSettingsInfo() = ImageSettingsInfo(
        cropRect = cropRect,
        originalSize = originalSize,
        filter = filter,
        blurParams = blurParams,
        textureEffect = textureEffect,
        overlayEffect = overlayEffect,
        ratio = ratio,
        brightness = brightness,
        contrast = contrast,
        saturation = saturation,
        temperature = temperature,
        fillLight = fillLight,
        grain = grain,
        sharpness = sharpness,
        transform = mergedInfo?.also {
            // A stored mergedInfo is kept as is, and analytics records the transform as already
            // merged.
            AnalyticUtil.setNotMergedTransform(false)
        } ?: run {
            // Otherwise a MergedInfo is built from cropped, rotate, horizontal flip and vertical
            // flip in that order, with missing values defaulted. For example, isCropped true and
            // every other field null yields (true, 0, false, false).
            AnalyticUtil.setNotMergedTransform(true)
            MergedInfo(
                isCropped ?: false,
                rotate ?: 0,
                isFlipHorizontal ?: false,
                isFlipVertical ?: false,
            )
        }
    )
}
