/*
 * Keeps a single working image and its edit settings in the app cache directory, so they can be
 * restored later. cacheImage saves the bitmap as JPEG in the background; when the save succeeds it
 * runs a media scan and then sets the file's orientation. A failed save clears cacheAvailable,
 * which stops cacheSettings from writing until clearCache resets the flag. Settings are stored as
 * Moshi JSON and read back into ImageSettings. The file names are fixed, so each new cache call
 * overwrites the previous project.
 */
package com.pritetia.photoeditor.utils

import android.media.MediaScannerConnection
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.pritetia.coreutils.getAbsPath
import com.pritetia.coreutils.getCachePath
import com.pritetia.coreutils.getCurrentThreadExecutor
import com.pritetia.coreutils.saveBitmapAsJpegInBackground
import com.pritetia.coreutils.setImageOrientation
import com.pritetia.photoeditor.core.IImageSettings
import com.pritetia.photoeditor.core.IProjectCache
import com.pritetia.photoeditor.core.ImageSettings
import com.pritetia.photoeditor.core.ImageSettingsInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

class ProjectCache @Inject constructor(
    private val applicationContext: Context
) : IProjectCache {

    companion object {
        /**
         * File names inside the app cache directory; every method resolves them with getAbsPath
         * against getCachePath.
         */
        private const val CACHED_IMAGE_NAME = "cached_image"
        private const val CACHED_SETTINGS_NAME = "cached_settings"
    }

    private val imageSettingsInfoAdapter: JsonAdapter<ImageSettingsInfo> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(RectFAdapter())
        .build()
        .adapter(ImageSettingsInfo::class.java)

    /**
     * Kept only in memory: it becomes false when the image save fails and true again only in
     * clearCache, so settings are not written after an image that failed to save.
     */
    private var cacheAvailable = true

    override fun cacheImage(image: Bitmap, rotation: Int) {
        val path = applicationContext.getCachePath()
        // The first callback runs the media scan and the orientation step; the second marks the
        // cache as unavailable. The final argument is the target directory.
        saveBitmapAsJpegInBackground(
            image, CACHED_IMAGE_NAME,
            {
                MediaScannerConnection.scanFile(
                    applicationContext,
                    arrayOf(path),
                    null
                ) { _, _ ->
                    val absPath = CACHED_IMAGE_NAME.getAbsPath(path)
                    // The rotation is applied to the saved JPEG only after the scan reports
                    // completion.
                    getCurrentThreadExecutor().invoke {
                        setImageOrientation(absPath, rotation)
                    }
                }
            },
            { cacheAvailable = false },
            path
        )
    }

    override fun cacheSettings(imageSettings: IImageSettings) {
        if (!cacheAvailable) return

        // Moshi writes compact JSON without line breaks, so the single readLine in
        // getCachedSettings gets the whole document.
        val jsonStr = imageSettingsInfoAdapter.toJson(ImageSettingsInfo(imageSettings))
        val path = applicationContext.getCachePath()
        val absPath = CACHED_SETTINGS_NAME.getAbsPath(path)
        FileOutputStream(absPath).use {
            it.write(jsonStr.toByteArray())
        }
    }

    override fun getCachedImageUri(): Uri? {
        val path = applicationContext.getCachePath()
        val absPath = CACHED_IMAGE_NAME.getAbsPath(path)
        return with(File(absPath)) {
            if (exists()) {
                Uri.fromFile(this)
            } else {
                null
            }
        }
    }

    @Throws(IOException::class)
    override fun getCachedSettings(): IImageSettings? {
        val path = applicationContext.getCachePath()
        val absPath = CACHED_SETTINGS_NAME.getAbsPath(path)
        return with(File(absPath)) {
            if (exists()) {
                var settings: ImageSettingsInfo? = null
                // If openInputStream returns null or fromJson returns null, settings stays null
                // and the method returns null, even though the file exists.
                applicationContext.contentResolver.openInputStream(Uri.fromFile(this))?.use {
                    val jsonStr = it.bufferedReader().readLine()
                    settings = imageSettingsInfoAdapter.fromJson(jsonStr)
                }
                settings?.let {
                    ImageSettings.fromImageSettingsInfo(it)
                }
            } else {
                null
            }
        }
    }

    override fun isCachedImage(imageUri: Uri): Boolean {
        val path = applicationContext.getCachePath()
        // Only the path text is compared, so a Uri built from the same file by getCachedImageUri
        // matches, and any other Uri does not.
        return imageUri.path == CACHED_IMAGE_NAME.getAbsPath(path)
    }

    override fun clearCache() {
        val path = applicationContext.getCachePath()
        File(CACHED_IMAGE_NAME.getAbsPath(path)).delete()
        File(CACHED_SETTINGS_NAME.getAbsPath(path)).delete()
        // Turns settings caching back on for the next project.
        cacheAvailable = true
    }
}
