/*
 * Keeps bitmaps by string key and builds a missing or recycled entry from the caller's default;
 * clearAll recycles each stored bitmap before emptying the map.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap

import androidx.collection.ArrayMap

class BitmapCache : IBitmapCache {
    private val bitmaps = ArrayMap<String, Bitmap?>()

    override fun get(key: String, defaultValue: () -> Bitmap?): Bitmap? {
        // A recycled bitmap is dropped so the default value takes its place
        val oldValue = bitmaps.getOrDefault(key, null)
        if (oldValue != null && oldValue.isRecycled) {
            bitmaps.remove(key)
        }
        // getOrPut also treats a stored null as missing, so a null default leaves a null entry.
        return bitmaps.getOrPut(key, defaultValue)
    }

    override fun clear(key: String) {
        // Removes the entry without recycling its bitmap.
        bitmaps.remove(key)
    }

    override fun clearAll() {
        for ((_, value) in bitmaps.entries) {
            value?.recycle()
        }
        bitmaps.clear()
    }

    override fun put(key: String, bitmap: Bitmap) {
        bitmaps[key] = bitmap
    }
}
