/*
 * Declares how bitmaps are loaded from a URI, a preview URI or a resource. It also queries an
 * image's rotation and size, which may throw I/O errors that callers must handle.
 */
package com.pritetia.photoeditor.core.utils

import android.graphics.Bitmap
import android.net.Uri

import com.pritetia.coreutils.Size

import java.io.FileNotFoundException
import java.io.IOException

interface IBitmapLoader {
    fun loadBitmap(imageUri: Uri): Bitmap
    
    fun loadPreviewBitmap(imageUri: Uri): Bitmap
    
    fun loadBitmapFromResource(imageRes: Int): Bitmap
    
    @Throws(IOException::class)
    fun getRotation(imageUri: Uri): Int
    
    @Throws(FileNotFoundException::class)
    fun getSize(imageUri: Uri): Size
}
