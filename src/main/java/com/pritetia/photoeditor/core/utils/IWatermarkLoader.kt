/*
 * Supplies the watermark bitmap; it takes no input and returns a non-null Bitmap.
 */
package com.pritetia.photoeditor.core.utils

import android.graphics.Bitmap

interface IWatermarkLoader {
    fun loadWatermark(): Bitmap
}
