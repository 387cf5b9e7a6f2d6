/*
 * Memory-maps one asset read-only and hands it out as a MappedByteBuffer through IAssetFileLoader.
 */
package com.pritetia.photoeditor.utils

import android.content.res.AssetManager
import android.text.TextUtils
import com.pritetia.imagesegmentation.ml.IAssetFileLoader
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class AssetFileLoader(private val assets : AssetManager) : IAssetFileLoader {
    override fun load(assetFilePath: String): MappedByteBuffer {
        if (TextUtils.isEmpty(assetFilePath)) throw IllegalArgumentException("Path shouldn't be empty!")
        val fileDescriptor = assets.openFd(assetFilePath)
        // use closes the channel on return, and the returned mapping stays readable after the
        // channel is closed.
        FileInputStream(fileDescriptor.fileDescriptor).channel.use { fileChannel ->
            val startOffset = fileDescriptor.startOffset
            val declaredLength = fileDescriptor.declaredLength
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
        }
    }
}
