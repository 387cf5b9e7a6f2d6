/*
 * Checks how ImageSettings keeps blur geometry in line with crop, rotation and flips. It also
 * checks that copySettings obeys its flags and yields independent copies, and that filters and
 * effects from a none group are swapped for the shared empty entries. Centres and sizes are
 * fractions of the image. The helpers at the end build settings on a 1000 x 800 transform, plus
 * sample filter and effect entries that the other tests in this package reuse.
 */
package com.pritetia.photoeditor.core

import android.graphics.RectF
import com.pritetia.coreutils.Size
import com.pritetia.photoeditor.core.baseeffects.BaseEffectsSource
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.core.filters.FiltersSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageSettingsTest {

    private val settings = newImageSettings()

    @Test
    fun cropMovesAndScalesTheBlurWithTheImage() {
        settings.setBlurParams(BlurParams(type = BlurType.RADIAL))
        // A crop 0.5 wide scales the blur by 1 / 0.5 = 2. The centre at 0.5 moves across to (0.5 -
        // 0.2) / 0.5 = 0.6, and against the lower edge at 0.7 to (0.7 - 0.5) / 0.5 = 0.4.
        settings.crop(RectF(0.2f, 0.2f, 0.7f, 0.7f))

        assertEquals(2f, settings.blurParams.radialScale, 1e-6f)
        assertEquals(0.6f, settings.blurParams.radialCenterX, 1e-6f)
        // The centre's Y runs from the bottom edge.
        assertEquals(0.4f, settings.blurParams.radialCenterY, 1e-6f)
        assertEquals(RectF(0.2f, 0.2f, 0.7f, 0.7f), settings.transform.cropRect)

        val linear = newImageSettings()
        linear.setBlurParams(BlurParams(type = BlurType.LINEAR))
        // The crop spans the full width, so the tilt-shift X stays at 0.5. Its height of 0.5
        // doubles the scale and puts the centre at (0.6 - 0.5) / 0.5 = 0.2 from the bottom.
        linear.crop(RectF(0f, 0.1f, 1f, 0.6f))

        assertEquals(2f, linear.blurParams.tiltShiftScale, 1e-6f)
        assertEquals(0.2f, linear.blurParams.tiltShiftCenterY, 1e-6f)
        assertEquals(0.5f, linear.blurParams.tiltShiftCenterX, 1e-6f)
    }

    @Test
    fun rotationTurnsTheRadialBlurCentre() {
        settings.setBlurParams(BlurParams(type = BlurType.RADIAL, radialCenterX = 0.3f, radialCenterY = 0.2f))

        // A quarter turn right maps (x, y) to (y, 1 - x), so (0.3, 0.2) becomes (0.2, 0.7), and
        // rotate(-90) maps it back.
        settings.rotate(90)

        assertEquals(0.2f, settings.blurParams.radialCenterX, 1e-6f)
        assertEquals(0.7f, settings.blurParams.radialCenterY, 1e-6f)
        assertEquals(90, settings.transform.rotation)

        settings.rotate(-90)

        assertEquals(0.3f, settings.blurParams.radialCenterX, 1e-6f)
        assertEquals(0.2f, settings.blurParams.radialCenterY, 1e-6f)
    }

    @Test
    fun flipsMirrorTheBlurCentreAlongTheirAxis() {
        settings.setBlurParams(BlurParams(type = BlurType.RADIAL, radialCenterX = 0.3f, radialCenterY = 0.2f))
        settings.flipHorizontal()
        // Each flip mirrors one coordinate as 1 - v: X 0.3 becomes 0.7, and Y 0.2 becomes 0.8.
        settings.flipVertical()

        assertEquals(0.7f, settings.blurParams.radialCenterX, 1e-6f)
        assertEquals(0.8f, settings.blurParams.radialCenterY, 1e-6f)

        val linear = newImageSettings()
        linear.setBlurParams(BlurParams(type = BlurType.LINEAR, tiltShiftCenterY = 0.3f))
        // A horizontal flip leaves the tilt-shift band's Y alone; only the vertical flip turns 0.3
        // into 0.7.
        linear.flipHorizontal()

        assertEquals(0.3f, linear.blurParams.tiltShiftCenterY, 1e-6f)

        linear.flipVertical()

        assertEquals(0.7f, linear.blurParams.tiltShiftCenterY, 1e-6f)
        assertEquals(true, linear.transform.isFlipHorizontal && linear.transform.isFlipVertical)
    }

    @Test
    fun copyLeavesOutTheUnflaggedPartsAndSharesNothing() {
        settings.setParam(Adjustment.BRIGHTNESS, 0.8f)
        settings.setFilter(filter())
        settings.setFilterIntensity(0.4f)
        settings.setOverlayEffect(effect("light_1"))
        settings.setBlurParams(BlurParams(type = BlurType.FULL, intensity = 0.9f))
        settings.rotate(90)

        // Only the filter falls back to the empty entry; adjustments, blur and transform come
        // across.
        val noFilter = settings.copySettings(copyFilter = false)
        assertSame(FiltersSource.noFilter, noFilter.currentFilter)
        assertEquals(0.8f, noFilter.getParam(Adjustment.BRIGHTNESS))
        assertEquals(settings.blurParams, noFilter.blurParams)
        assertEquals(90, noFilter.transform.rotation)

        val transformOnly = settings.copySettings(
            copyAdjustments = false, copyFilter = false, copyTextureEffect = false,
            copyOverlayEffect = false, copyBlurParams = false
        )
        // 0.5 is the brightness of fresh settings, and the transform is copied even with every
        // flag off.
        assertEquals(0.5f, transformOnly.getParam(Adjustment.BRIGHTNESS))
        assertSame(BaseEffectsSource.noEffect, transformOnly.currentOverlayEffect)
        assertEquals(BlurParams(), transformOnly.blurParams)
        assertEquals(90, transformOnly.transform.rotation)

        val full = settings.copySettings()
        assertEquals(settings, full)
        // Changing the full copy's filter, transform and blur must leave the source untouched, so
        // the copy shares none of those objects.
        full.setFilterIntensity(1f)
        full.rotate(90)
        full.setBlurIntensity(0.1f)
        assertEquals(0.4f, settings.currentFilter.intensity)
        assertEquals(90, settings.transform.rotation)
        assertEquals(0.9f, settings.blurParams.intensity)
        assertNotEquals(settings, full)
    }

    @Test
    fun effectsOfTheNoneGroupCollapseToTheSharedNoneEntry() {
        // The filter's group is "None" and the effect's group is "none"; both end up as the same
        // shared empty instances.
        settings.setFilter(FilterInfo("None", "0_other_free", ".png", "None", false, false))
        settings.setTextureEffect(effect("none_2", groupId = "none"))

        assertSame(FiltersSource.noFilter, settings.currentFilter)
        assertSame(BaseEffectsSource.noEffect, settings.currentTextureEffect)
    }
}

internal fun newImageSettings() = ImageSettings(Transform().apply { initialize(Size(1000, 800)) })

internal fun filter() = FilterInfo("Vintage", "1_warm_free", ".png", "vintage", false, true)

/**
 * groupId defaults to "light"; fileName fills two arguments and is the stem of the preview name.
 */
internal fun effect(fileName: String, groupId: String = "light") = EffectInfo(
    groupId, fileName, "png", "${fileName}_preview", "jpg", false, "top_right", "screen",
    fileName, 1, "1", true, true, "android"
)
