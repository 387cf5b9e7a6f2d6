/*
 * Writes a bitmap to a timestamp-named JPEG in the background, then asks the media scanner to
 * index the file and reports its URI. onSuccess is passed back through the executor of the thread
 * that ran the save's completion callback.
 */
package com.pritetia.photoeditor.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import com.pritetia.coreutils.currentThreadExecutor
import com.pritetia.coreutils.getAbsPath
import com.pritetia.coreutils.saveBitmapAsJpegInBackground
import com.pritetia.photoeditor.core.utils.IBitmapSaver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val IMAGE_NAME_PATTERN = "yyyyMMdd'_'kkmmss"
private const val IMAGE_NAME_PREFIX = "PICVERSE_"

class BitmapSaver(private val applicationContext: Context) : IBitmapSaver {

    /**
     * Locale.US keeps the digits ASCII on any device locale; the kk field gives hours 1 to 24.
     */
    private val imageNameFormat = SimpleDateFormat(IMAGE_NAME_PATTERN, Locale.US)

    override fun saveBitmap(
        bitmap: Bitmap,
        onSuccess: (Bitmap, Uri) -> Unit,
        onError: (Exception) -> Unit
    ) {

        val name = generateName()

        saveBitmapAsJpegInBackground(bitmap, name,  {
            // Captured before scanFile because the scanner's callback may run on another thread;
            // onSuccess is then posted back here.
            val resultExecutor = currentThreadExecutor
            MediaScannerConnection.scanFile(applicationContext, arrayOf(name.getAbsPath()), null) { _, uri ->
                resultExecutor {
                    onSuccess(bitmap, uri)
                }
            }
        }, onError)
    }

    private fun generateName(): String {

        val now = System.currentTimeMillis()
        val date = Date(now)

        return IMAGE_NAME_PREFIX + imageNameFormat.format(date)
    }

}
