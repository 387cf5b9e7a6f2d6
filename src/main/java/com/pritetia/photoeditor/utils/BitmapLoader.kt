/*
 * Decodes images from content URIs into size-bounded bitmaps, and reads their pixel dimensions and
 * orientation. Both URI loaders go through loadScaledBitmap, which opens the URI twice: once to
 * choose a sample size and once to decode and resize. Any URI whose stream cannot be opened raises
 * IllegalArgumentException.
 */
package com.pritetia.photoeditor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.pritetia.coreutils.Size
import com.pritetia.coreutils.calcInSampleSize
import com.pritetia.coreutils.decodeBitmapFromStream
import com.pritetia.coreutils.getBitmapSize
import com.pritetia.coreutils.getImageOrientation
import com.pritetia.coreutils.resizeBitmap
import com.pritetia.photoeditor.core.utils.IBitmapLoader

/**
 * Side-length cap for full loads, given to loadScaledBitmap as maxSideLen.
 */
private const val MAX_SIDE_LEN_PX = 3000

class BitmapLoader(private val applicationContext: Context) : IBitmapLoader {

    override fun loadBitmap(imageUri: Uri): Bitmap {
        return loadScaledBitmap(
            imageUri,
            maxSideLen = MAX_SIDE_LEN_PX
        )
    }

    /**
     * The preview bound is the shorter screen side: a 1080x2400 display gives minSideLen 1080.
     */
    override fun loadPreviewBitmap(imageUri: Uri): Bitmap {
        return loadScaledBitmap(
            imageUri,
            minSideLen = minOf(
                applicationContext.resources.displayMetrics.widthPixels,
                applicationContext.resources.displayMetrics.heightPixels)
        )
    }

    /**
     * No sampling or resizing is applied here.
     */
    override fun loadBitmapFromResource(imageRes: Int): Bitmap {
        return BitmapFactory.decodeResource(applicationContext.resources, imageRes)
    }

    override fun getSize(imageUri: Uri): Size {
        // use closes the stream after reading; a null stream skips the block and reaches the
        // throw.
        return applicationContext.contentResolver.openInputStream(imageUri)?.use {
            getBitmapSize(it, BitmapFactory.Options())
        }
            ?: throw IllegalArgumentException("Error on openInputStream(imageUri).")
    }

    override fun getRotation(imageUri: Uri): Int {
        return applicationContext.contentResolver.openInputStream(imageUri)?.use {
            getImageOrientation(it)
        }
            ?: throw IllegalArgumentException("Error on openInputStream(imageUri).")
    }

    /**
     * A bound left at -1 is one the caller did not supply; each public caller sets exactly one of
     * the two.
     */
    private fun loadScaledBitmap(
        imageUri: Uri,
        minSideLen: Int = -1,
        maxSideLen: Int = -1
    ): Bitmap {

        val options = BitmapFactory.Options()

        // The first pass reads this stream to set inSampleSize on options; apply returns options,
        // so the throw fires only when the stream is null.
        applicationContext.contentResolver.openInputStream(imageUri)?.use {
            options.apply {
                inSampleSize = calcInSampleSize(it, this, minSideLen, maxSideLen)
            }
        }
            ?: throw IllegalArgumentException("Error on openInputStream(imageUri).")

        // Reading advances the first stream, so a fresh one is opened to decode with the chosen
        // sample size before resizing to the bounds.
        return applicationContext.contentResolver.openInputStream(imageUri)?.use {
            resizeBitmap(
                decodeBitmapFromStream(it, options),
                minSideLen,
                maxSideLen
            )
        }
            ?: throw IllegalArgumentException("Error on openInputStream(imageUri).")
    }

}
