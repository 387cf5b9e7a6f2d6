/*
 * Moshi adapter that stores a stroke list as a single JSON string built with org.json rather than
 * as nested JSON. toJson writes an array of objects holding the points, the painter mode name, the
 * inversion flag and the width scale. fromJson reads the same keys back and rebuilds each Stroke
 * point by point.
 */
package com.pritetia.photoeditor.utils

import android.graphics.PointF

import com.pritetia.photoeditor.core.IPainter
import com.pritetia.photoeditor.core.Stroke

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import org.json.JSONArray
import org.json.JSONObject

/*
    Adapter supports an old format of strokes serialization.
 */
internal class StrokesListAdapter {

    @FromJson
    fun fromJson(json: String): List<Stroke> {
        val list = mutableListOf<Stroke>()
        val jsonArray = JSONArray(json)
        for (i in 0 until jsonArray.length()) {
            val jsonElement = jsonArray.getJSONObject(i)

            // valueOf throws on an unknown mode name, and any missing key makes a get call throw
            // JSONException, so one bad element fails the whole list.
            val mode = IPainter.Mode.valueOf(jsonElement.getString(MODE))
            val isInverted = jsonElement.getBoolean(IS_INVERTED)
            val widthScale = jsonElement.getDouble(WIDTH_SCALE).toFloat()
            val stroke = Stroke(mode, isInverted, widthScale)

            val points = jsonElement.getJSONArray(POINTS)

            for (j in 0 until points.length()) {
                val pointJSON = points.getJSONObject(j)
                // Coordinates are read as doubles and narrowed to Float; a stored 1.5 comes back
                // as 1.5f.
                val point = PointF(pointJSON.getDouble(X).toFloat(), pointJSON.getDouble(Y).toFloat())
                stroke.add(point)
            }
            list.add(stroke)
        }
        return list
    }

    @ToJson
    fun toJson(strokes: List<Stroke>): String {
        val jsonArray = JSONArray()
        strokes.forEach {
            val jsonElement = JSONObject()
            val points = JSONArray()
            // Points are written in iteration order, which fromJson replays through stroke.add, so
            // the point order survives a round trip.
            it.forEach { point ->
                val jsonPoint = JSONObject()
                jsonPoint.put(X, point.x)
                jsonPoint.put(Y, point.y)
                points.put(jsonPoint)
            }
            jsonElement.put(POINTS, points)
            jsonElement.put(MODE, it.painterMode.name)
            jsonElement.put(IS_INVERTED, it.isInverted)
            jsonElement.put(WIDTH_SCALE, it.widthScale)
            jsonArray.put(jsonElement)
        }
        return jsonArray.toString()
    }

    companion object {
        /**
         * The key is the singular "point" even though it holds an array; renaming it would make
         * previously saved strokes unreadable.
         */
        const val POINTS = "point"
        const val IS_INVERTED = "isInverted"
        const val MODE = "mode"
        const val WIDTH_SCALE = "widthScale"
        const val X = "x"
        const val Y = "y"
    }
}
