package com.pritetia.photoeditor.core

/**
 * Defines image adjustments to apply.
 */
interface IRenderingImageSettings : IImageParamSettings {

    /** Image transformation */
    val transform: ITransform
}
