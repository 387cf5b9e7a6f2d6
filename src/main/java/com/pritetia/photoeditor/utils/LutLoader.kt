/*
 * Memoizes filter LUT bitmaps per FilterInfo, fetching each from the filters source only on a
 * cache miss.
 */
package com.pritetia.photoeditor.utils

import android.graphics.Bitmap

import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.core.filters.IFiltersSource
import com.pritetia.photoeditor.core.utils.ILutLoader

import java.io.IOException
import java.util.WeakHashMap

class LutLoader(private val filtersSource: IFiltersSource): ILutLoader {

    private val lutCache = WeakHashMap<FilterInfo, Bitmap>()

    @Throws(IOException::class)
    override fun loadLut(filterInfo: FilterInfo): Bitmap {
        // On a miss the bitmap is fetched and then stored; if the fetch throws, nothing is cached.
        return lutCache[filterInfo] ?: filtersSource.getFilterLutBitmap(filterInfo).also {
            lutCache[filterInfo] = it
        }
    }
}
