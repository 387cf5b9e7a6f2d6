/*
 * Saves a Bitmap as a JPEG at quality 95 to path/name.jpg, where the default path is a Picverse
 * folder inside the public Pictures directory. The background variant writes the file on the IO
 * dispatcher from inside a Main coroutine, so onSuccess and onError both run on the main thread.
 */
package com.pritetia.coreutils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val JPEG_QUALITY = 95

private const val DIR_NAME = "/Picverse"
private const val EXTENTION_NAME = ".jpg"

private fun getSaveDirAbsPath(): String {
    val picturesDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    return "${picturesDirPath.absolutePath}${DIR_NAME}"
}

fun String.getAbsPath(path: String = getSaveDirAbsPath()): String {
    return "$path/$this$EXTENTION_NAME"
}

fun Context.getCachePath(): String {
    val contextWrapper = ContextWrapper(this)
    val directory = contextWrapper.cacheDir
    return directory.absolutePath
}

/**
 * Any exception from creating the folder, opening the file or compressing goes to onError; because
 * the job runs in GlobalScope, the caller cannot cancel it.
 */
fun saveBitmapAsJpegInBackground(bitmap: Bitmap, name: String, onSuccess: () -> Unit, onError: (e: Exception) -> Unit, path: String = getSaveDirAbsPath()) {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            withContext(Dispatchers.IO) {
                saveBitmapAsJpeg(bitmap, name, path)
            }
            onSuccess()
        } catch (e: Exception) {
            onError(e)
        }
    }
}

private fun saveBitmapAsJpeg(bitmap: Bitmap, name: String, path: String) {
    val directory = File(path)
    // mkdir creates only the last folder level.
    if (!directory.exists()) directory.mkdir()
    FileOutputStream(name.getAbsPath(path)).use { out ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
    }
}
