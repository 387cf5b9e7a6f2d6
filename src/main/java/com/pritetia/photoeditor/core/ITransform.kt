package com.pritetia.photoeditor.core

import android.graphics.RectF

import com.pritetia.coreutils.Size

/**
 * Defines image transform parameters.
 */
interface ITransform {

    /** Rotation angle */
    val rotation: Int

    /** Checks if the image horizontally flipped. */
    val isFlipHorizontal: Boolean

    /** Checks if the image vertically flipped. */
    val isFlipVertical: Boolean

    /**
     * The crop rectangle of the cropped image.
     *
     * Not null if [isCropped].
     */
    val cropRect: RectF

    /** Checks if the image is cropped. */
    val isCropped: Boolean

    /** Size of original image. */
    val originalSize: Size

    /** Size of image after rotation but before crop. */
    val sizeAfterRotate: Size

    /** Size of image after rotation and crop. */
    val sizeAfterRotateCrop: Size

    /** Final size of image. */
    val outputSize: Size

    /**
     * Calculates image sized after rotation.
     *
     * @param sizeBeforeRotate size of input image
     * @return image size after rotation.
     */
    fun calcSizeAfterRotate(sizeBeforeRotate: Size): Size

    /**
     * Calculates image sized after crop.
     *
     * @param sizeBeforeCrop size of input image
     * @return image size after crop.
     */
    fun calcSizeAfterCrop(sizeBeforeCrop: Size): Size

    /**
     * Calculates final image sized after all processing.
     *
     * @param inputSize size of input image
     * @return final image size.
     */
    fun calcOutputSize(inputSize: Size): Size
}
