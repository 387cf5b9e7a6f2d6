/*
 * Loads the filter catalogue from a bundled JSON asset when the source is constructed. It then
 * resolves each filter's bitmap and preview image from asset paths under "filters/", using the
 * stored path, name and extension.
 */
package com.pritetia.photoeditor.core.filters

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.pritetia.coreutils.loadBitmapFromAsset
import com.pritetia.coreutils.readTextFromAssets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

class FiltersSource(private val context: Context) : IFiltersSource {
    override val filters: List<FilterInfo>

    /**
     * Parsing runs once, in the constructor, so a missing asset or malformed JSON makes
     * construction fail, and the !! turns a JSON null into an exception.
     */
    init {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val filtersJson = readTextFromAssets(context, filtersJsonFilePath)
        val filterListType = Types.newParameterizedType(List::class.java, FilterInfo::class.java)
        val adapter: JsonAdapter<List<FilterInfo>> = moshi.adapter(filterListType)
        filters = adapter.fromJson(filtersJson)!!
    }

    /**
     * The extension is appended as stored, so it must include its dot: path "warm", name
     * "1_sun_free" and extension ".png" load filters/warm/1_sun_free.png.
     */
    @Throws(IOException::class)
    override fun getFilterLutBitmap(filterInfo: FilterInfo): Bitmap =
        loadBitmapFromAsset(context, "filters/${filterInfo.path}/${filterInfo.name}${filterInfo.extension}")

    companion object {
        private const val filtersJsonFilePath = "filters/filters.json"

        // Shared "no filter" instance whose intensity stays at zero.
        val noFilter = NoFilterInfo()

        fun getFilterPreviewUri(filterInfo: FilterInfo): Uri =
            Uri.parse("file:///android_asset/${getFilterPreviewPath(filterInfo)}")

        private fun getFilterPreviewPath(filterInfo: FilterInfo) =
            "filters/${filterInfo.path}/preview/${filterInfo.name}.jpg"
    }
}
