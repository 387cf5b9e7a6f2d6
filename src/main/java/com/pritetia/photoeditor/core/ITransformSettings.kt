package com.pritetia.photoeditor.core

import android.graphics.RectF

/**
 * Defines transform modifying parameters.
 */
interface ITransformSettings {

    /**
     * Rotates image.
     *
     * @param rotationDegrees rotation angle in degrees. +90 is clockwise rotation.
     */
    fun rotate(rotationDegrees: Int)

    /**
     * Sets crop rect of the image.
     *
     * @param cropRect the crop rectangle of the cropped image.
     */
    fun crop(cropRect: RectF)

    /**
     * Invert image horizontally.
     */
    fun flipHorizontal()
    /**
     * Invert image vertically.
     */
    fun flipVertical()
}
