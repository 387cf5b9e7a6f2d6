/*
 * Checks that image settings survive a trip to JSON and back through a Moshi adapter, and that
 * JSON missing a property is refused. The adapter pairs the reflective Kotlin factory with
 * RectFAsJsonString, which handles the crop rectangle. The round trip has four steps:
 * ImageSettings goes into ImageSettingsInfo, then to JSON, back to ImageSettingsInfo, and through
 * ImageSettings.fromImageSettingsInfo. The result must equal the source.
 */
package com.pritetia.photoeditor.core

import android.graphics.RectF
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageSettingsInfoJsonTest {

    /** Built as utils/ProjectCache builds it. */
    private val adapter: JsonAdapter<ImageSettingsInfo> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(RectFAsJsonString())
        .build()
        .adapter(ImageSettingsInfo::class.java)

    @Test
    fun settingsSurviveTheJsonRoundTrip() {
        // Sets a value in each group the test later reads back: adjustments, filter and its
        // intensity, blur, texture and overlay effects with their params, rotation, crop and flip.
        val settings = newImageSettings().apply {
            setParam(Adjustment.BRIGHTNESS, 0.7f)
            setParam(Adjustment.GRAIN, 0.25f)
            setFilter(filter())
            setFilterIntensity(0.6f)
            setBlurParams(BlurParams(type = BlurType.RADIAL, intensity = 0.3f, radialCenterX = 0.4f))
            setTextureEffect(effect("dust_1"))
            setOverlayEffect(effect("light_1"))
            // scale is set outside the constructor call and is checked by itself below.
            setOverlayEffectParams(OverlayEffectParams(rotation = 30f, shiftX = 0.1f, isFlipped = true).apply { scale = 1.5f })
            rotate(90)
            crop(RectF(0.1f, 0.2f, 0.6f, 0.7f))
            flipHorizontal()
        }
        val json = adapter.toJson(ImageSettingsInfo(settings))

        // fromJson has a nullable result, so the test asserts non-null with !!.
        val restored = ImageSettings.fromImageSettingsInfo(adapter.fromJson(json)!!)

        // The JSON string is the assertion message, so a failure prints the whole document.
        assertTrue(json, json.contains("\"isFlipHorizontal\":true"))
        assertEquals(settings, restored)
        assertEquals(0.6f, restored.currentFilter.intensity)
        assertEquals(0.25f, restored.getParam(Adjustment.GRAIN))
        assertEquals(settings.overlayEffectParams, restored.overlayEffectParams)
        assertEquals(1.5f, restored.overlayEffectParams!!.scale)
        // outputSize follows from both rotation and crop, so equal sizes show the restored
        // geometry matches.
        assertEquals(settings.transform.outputSize, restored.transform.outputSize)
    }

    @Test(expected = JsonDataException::class)
    fun missingPropertyIsRejected() {
        val json = JSONObject(adapter.toJson(ImageSettingsInfo(newImageSettings())))
        // Only "rotate" is removed from an otherwise complete object, so the exception comes from
        // that one absence.
        json.remove("rotate")

        adapter.fromJson(json.toString())
    }

    /** The RectF form of utils/RectFAdapter: a JSON string holding the four edges. */
    private class RectFAsJsonString {
        /**
         * The rectangle becomes a string that holds a JSON object, so in the outer document the
         * crop is a quoted, escaped string, not a nested object.
         */
        @ToJson
        fun toJson(rect: RectF): String = JSONObject()
            .put("left", rect.left).put("top", rect.top)
            .put("right", rect.right).put("bottom", rect.bottom).toString()

        @FromJson
        fun fromJson(json: String): RectF = JSONObject(json).let {
            RectF(
                it.getDouble("left").toFloat(), it.getDouble("top").toFloat(),
                it.getDouble("right").toFloat(), it.getDouble("bottom").toFloat()
            )
        }
    }
}
