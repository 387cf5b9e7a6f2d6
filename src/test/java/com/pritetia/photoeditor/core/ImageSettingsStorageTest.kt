/*
 * Exercises ImageSettingsStorage's slots for default, saved, temp and saved-image settings, and
 * refresh. It also checks how isSettingsChanged compares a candidate with the default and
 * saved-image slots. JUnit builds a new test instance for each method, so each test starts from an
 * empty storage.
 */
package com.pritetia.photoeditor.core

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageSettingsStorageTest {

    private val storage = ImageSettingsStorage()
    private val defaults = newImageSettings()
    private val saved = newImageSettings().apply { setParam(Adjustment.CONTRAST, 0.9f) }

    @Test
    fun settingsAreChangedOnlyWhenTheyDifferFromBothDefaultsAndSaved() {
        storage.saveDefaultSettings(defaults)
        storage.saveSavedImageSettings(saved)

        // Copies are passed, so the match is by equality, not identity.
        assertFalse(storage.isSettingsChanged(defaults.copySettings()))
        assertFalse(storage.isSettingsChanged(saved.copySettings()))
        assertTrue(storage.isSettingsChanged(saved.copySettings().apply { rotate(90) }))
    }

    @Test
    fun savedAndTempSlotsGiveBackWhatWasStored() {
        val temp = newImageSettings()
        storage.saveSettings(saved)
        storage.saveSettingsToTemp(temp)
        storage.saveSavedImageSettings(defaults)

        // saveSavedImageSettings fills a different slot, so savedSettings still holds the object
        // given to saveSettings.
        assertSame(saved, storage.savedSettings)
        assertSame(temp, storage.tempSettings)
    }

    @Test(expected = IllegalStateException::class)
    fun refreshEmptiesEverySlot() {
        storage.saveDefaultSettings(defaults)
        storage.saveSettings(saved)
        storage.saveSettingsToTemp(saved)

        storage.refresh()

        // These null checks must pass before the last line, whose IllegalStateException from the
        // emptied default slot is what the test expects.
        assertNull(storage.savedSettings)
        assertNull(storage.tempSettings)
        storage.defaultSettings
    }
}
