/*
 * Moshi adapter that writes a RectF as the text of a JSON object with left, top, right and bottom
 * keys, and rebuilds the rectangle from that text.
 */
package com.pritetia.photoeditor.utils

import android.graphics.RectF
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.json.JSONObject

class RectFAdapter {
    @ToJson
    fun toJson(rect: RectF) =
        JSONObject().also {
            it.put(LEFT, rect.left)
            it.put(TOP, rect.top)
            it.put(RIGHT, rect.right)
            it.put(BOTTOM, rect.bottom)
        }.toString()

    @FromJson
    fun fromJson(json: String) =
        JSONObject(json).let {
            // getDouble throws if any of the four keys is missing; each value is narrowed back to
            // float.
            RectF(
                it.getDouble(LEFT).toFloat(),
                it.getDouble(TOP).toFloat(),
                it.getDouble(RIGHT).toFloat(),
                it.getDouble(BOTTOM).toFloat()
            )
        }

    companion object {
        private const val LEFT = "left"
        private const val TOP = "top"
        private const val RIGHT = "right"
        private const val BOTTOM = "bottom"
    }
}
