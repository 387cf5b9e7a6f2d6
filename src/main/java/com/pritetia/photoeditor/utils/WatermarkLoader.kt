package com.pritetia.photoeditor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.utils.IWatermarkLoader

/**
 * Draws the watermark drawable into a new bitmap on every call: the renderer recycles the bitmap
 * once it has burnt it into the exported frame.
 */
class WatermarkLoader(private val applicationContext: Context) : IWatermarkLoader {

    override fun loadWatermark(): Bitmap {
        val drawable = checkNotNull(ContextCompat.getDrawable(applicationContext, R.drawable.watermark))
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
