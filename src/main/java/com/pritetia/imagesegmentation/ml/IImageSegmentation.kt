package com.pritetia.imagesegmentation.ml

import android.graphics.Bitmap

interface IImageSegmentation {

    var useGpu: Boolean

    var numThreads: Int

    /**
     * Largest accepted width and height, and the side of the square model input.
     */
    val inputSize: Int

    fun initialize(assetFileLoader: IAssetFileLoader, maskColorModel: MaskColorModel)

    fun isInitialized(): Boolean

    fun segmentImage(inputBitmap: Bitmap): Bitmap
}
