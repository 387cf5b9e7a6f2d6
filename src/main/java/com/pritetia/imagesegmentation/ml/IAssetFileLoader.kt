package com.pritetia.imagesegmentation.ml

import java.nio.MappedByteBuffer

interface IAssetFileLoader {

    /**
     * The returned buffer is kept as the model for the life of the segmenter.
     */
    fun load(assetFilePath: String): MappedByteBuffer
}
