package com.pritetia.photoeditor.core

import android.graphics.Bitmap
import android.net.Uri

import java.io.IOException

/**
 * Interface for caching and checking image and settings.
 */
interface IProjectCache {
    /**
     * Caches [image] and [rotation]
     */
    fun cacheImage(image: Bitmap, rotation: Int)

    /**
     * Caches settings
     */
    fun cacheSettings(imageSettings: IImageSettings)

    /**
     * Returns uri of cached image. Returns null if image isn't cached.
     */
    fun getCachedImageUri(): Uri?

    /**
     * Returns cached image settings
     */
    @Throws(IOException::class)
    fun getCachedSettings(): IImageSettings?

    /**
     * Clear all cache
     */
    fun clearCache()

    /**
     * Returns true if [imageUri] has already cached.
     */
    fun isCachedImage(imageUri: Uri) : Boolean
}
