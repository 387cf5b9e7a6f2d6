/*
 * Saving reports its outcome through callbacks: the bitmap with its URI, or the exception.
 */
package com.pritetia.photoeditor.core.utils

import android.graphics.Bitmap
import android.net.Uri

interface IBitmapSaver {
    fun saveBitmap(bitmap: Bitmap, onSuccess: (bitmap: Bitmap, uri: Uri) -> Unit, onError: (e: Exception) -> Unit)
}
