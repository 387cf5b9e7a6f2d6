/*
 * Supplies the filter list and loads a filter's bitmap, which may fail with an IOException.
 */
package com.pritetia.photoeditor.core.filters

import android.graphics.Bitmap

import java.io.IOException

interface IFiltersSource {
    val filters: List<FilterInfo>

    @Throws(IOException::class)
    fun getFilterLutBitmap(filterInfo: FilterInfo): Bitmap
}
