/*
 * Builds FiltersSource from a filters.json asset of two entries. It checks the field mapping, the
 * preview URI and the effect id. It also checks that a missing list makes the constructor throw
 * FileNotFoundException.
 */
package com.pritetia.photoeditor.core.filters

import com.pritetia.photoeditor.core.contextWithAssets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class FiltersSourceTest {

    /**
     * The first entry omits intensity and is read as 1; the second gives 0.5.
     */
    private val filtersJson = """
        [
          {"group": "Vintage", "name": "1_warm_free", "extension": ".png", "path": "vintage",
           "premium": false, "rewardable": true},
          {"group": "Mono", "name": "12_noir_dark_premium", "extension": ".png", "path": "mono",
           "premium": true, "rewardable": false, "intensity": 0.5}
        ]
    """.trimIndent()

    @Test
    fun parsesTheFilterListWithDefaultsAndIds() {
        val source = FiltersSource(contextWithAssets(mapOf("filters/filters.json" to filtersJson)))

        val (warm, noir) = source.filters
        assertEquals("Vintage", warm.groupId)
        assertEquals("vintage", warm.path)
        assertTrue(warm.rewardable)
        assertEquals(1f, warm.intensity)
        assertFalse(warm.isReward)
        assertEquals("Mono", noir.groupId)
        assertEquals(0.5f, noir.intensity)
        // Every filter counts as premium, whatever the file says.
        assertTrue(warm.isPremium)
        // The URI is built from the filter's path and name under the asset filters folder. It ends
        // in .jpg whatever the entry's extension.
        assertEquals(
            "file:///android_asset/filters/mono/preview/12_noir_dark_premium.jpg",
            FiltersSource.getFilterPreviewUri(noir).toString()
        )
    }

    @Test
    fun effectIdDropsTheOrderPrefixAndTheTrailingTag() {
        val source = FiltersSource(contextWithAssets(mapOf("filters/filters.json" to filtersJson)))

        // "1_warm_free" loses "1_" and "_free". "12_noir_dark_premium" loses "12_" and "_premium"
        // but keeps its inner underscore.
        assertEquals(listOf("warm", "noir_dark"), source.filters.map { it.effectId })
    }

    @Test(expected = FileNotFoundException::class)
    fun missingFilterListFailsConstruction() {
        // An empty asset map leaves no filters/filters.json to open.
        FiltersSource(contextWithAssets(emptyMap()))
    }
}
