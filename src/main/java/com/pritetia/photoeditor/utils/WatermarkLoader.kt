package com.pritetia.photoeditor.utils

import android.content.Context
import android.graphics.Bitmap
import com.pritetia.coreutils.loadBitmapFromResource
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.utils.IWatermarkLoader

/**
 * Loads the watermark drawn over exported photos of the free plan.
 */
class WatermarkLoader(private val context: Context) : IWatermarkLoader {
    /**
     * checkNotNull turns a null bitmap into an IllegalStateException with this message.
     */
    override fun loadWatermark(): Bitmap =
        checkNotNull(loadBitmapFromResource(context, R.drawable.watermark)) { "No watermark drawable" }
}
