/*
 * Loads the LUT bitmap for a filter's info, and reading it may throw IOException.
 */
package com.pritetia.photoeditor.core.utils

import android.graphics.Bitmap

import com.pritetia.photoeditor.core.filters.FilterInfo

import java.io.IOException

interface ILutLoader {
    @Throws(IOException::class)
    fun loadLut(filterInfo: FilterInfo): Bitmap
}
