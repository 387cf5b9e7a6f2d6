/*
 * Produces an object mask the size of the input bitmap and delivers it through callbacks.
 * findObjectsMask launches a coroutine on the main dispatcher, and findObjects moves the work to
 * the default dispatcher. There it creates and initializes a fresh segmentation instance with the
 * loader and colours, then segments a downscaled copy. The mask is then stretched back to the
 * original size, so either callback runs on the main thread.
 */
package com.pritetia.imagesegmentation.ml

import android.graphics.Bitmap
import android.graphics.Paint
import com.pritetia.coreutils.downscaleBitmap
import com.pritetia.coreutils.resizeBitmapIgnoreRatio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageSegmenter(private val modelFileLoader: IAssetFileLoader) {
    fun findObjectsMask(bitmap: Bitmap,
                        maskColorModel: MaskColorModel,
                        onMaskReady: (Bitmap) -> Unit,
                        onError: (Exception) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = findObjects(bitmap, maskColorModel)
                onMaskReady(result)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private suspend fun findObjects(bitmap: Bitmap,
                            maskColorModel: MaskColorModel): Bitmap = withContext(Dispatchers.Default) {
        val width = bitmap.width
        val height = bitmap.height
        val semanticSegmentation: IImageSegmentation = DeepLabLiteImageSegmentation()
        semanticSegmentation.numThreads = 2
        semanticSegmentation.initialize(modelFileLoader, maskColorModel)
        val maskOfObjects = semanticSegmentation.segmentImage(
            downscaleBitmap(bitmap, maxSize = semanticSegmentation.inputSize))

        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        // Stretching to the exact original width and height makes the mask line up with the source
        // bitmap whatever shape the downscaled copy had.
        val result = maskOfObjects.resizeBitmapIgnoreRatio(width, height, paint)
        // Only the resized copy is returned, so the intermediate mask is released here.
        maskOfObjects.recycle()
        result
    }
}
