package com.pritetia.photoeditor.core

/**
 * One version of an image's settings: the rendered values and transform, their setters and the
 * transform operations, as kept by [IImageSettingsStorage] and [IProjectCache].
 */
interface IImageSettings : IRenderingImageSettings, IImageParamSettingsSetters, ITransformSettings {

    /** The image transform as the preview shows it, without the blur recalculation of [transform]. */
    val previewTransform: ITransform
        get() = transform

    /**
     * Returns an independent copy. The transform is always copied; each part whose flag is false
     * keeps its default value in the copy.
     */
    fun copySettings(
        copyAdjustments: Boolean = true,
        copyFilter: Boolean = true,
        copyTextureEffect: Boolean = true,
        copyOverlayEffect: Boolean = true,
        copyBlurParams: Boolean = true
    ): IImageSettings
}
