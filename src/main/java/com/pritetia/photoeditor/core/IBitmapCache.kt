/*
 * Declares a keyed bitmap store whose get falls back to a supplier that returns null unless one is
 * given; the constants are keys for mask bitmaps.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap

interface IBitmapCache {

    fun get(key: String, defaultValue: () -> Bitmap? = { null }): Bitmap?
    fun put(key: String, bitmap: Bitmap)
    fun clear(key: String)
    fun clearAll()

    companion object {
        const val AUTO_BLUR_MASK = "autoBlurMask"
        const val APPLIED_MANUAL_BLUR_MASK = "appliedManualBlurMask"
        const val ACTUAL_MANUAL_BLUR_MASK = "actualManualBlurMask"
    }
}
