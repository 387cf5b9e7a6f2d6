/*
 * Checks, under Robolectric, when UserInfoManager asks for the feedback pane and the active-user
 * dialog, by driving its counters and reading its answers. The manager and the tests share one
 * PreferencesManager, so counts written straight into preferences are seen by the manager.
 */
package com.pritetia.photoeditor.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserInfoManagerTest {
    private val preferences = PreferencesManager(RuntimeEnvironment.getApplication())
    private val manager = UserInfoManager(preferences)

    /**
     * Opens the export screen once and answers whether the feedback pane is due then.
     */
    private fun openExportScreen(): Boolean {
        // The opening is counted before the answer is read, so the answer already includes this
        // opening.
        preferences.incrementExportScreenOpenedCounter()
        return manager.needToShowRequestFeedbackPane
    }

    @Test
    fun feedbackPaneWaitsForFourStartsOrSaves() {
        repeat(3) { manager.incrementAppStartsCounter() }
        repeat(3) { manager.incrementSavesCounter() }

        // Three starts and three saves are each below the four needed, so the first opening gets
        // false.
        assertFalse(openExportScreen())
    }

    @Test
    fun feedbackPaneShowsOnTheFirstDueOpeningThenEveryThird() {
        repeat(4) { manager.incrementAppStartsCounter() }

        // With four starts, openings 1, 4 and 7 show the pane.
        val shown = (1..7).map { openExportScreen() }

        assertEquals(listOf(true, false, false, true, false, false, true), shown)
    }

    @Test
    fun feedbackPaneNeverShowsOnceTurnedOff() {
        repeat(4) { manager.incrementSavesCounter() }
        manager.setDontNeedToShowRequestFeedbackPane()

        // None of three openings shows the pane, even though four saves reach the threshold.
        assertFalse((1..3).any { openExportScreen() })
    }

    @Test
    fun threeSavesMakeAnActiveUserWhoseDialogIsDueUntilMuted() {
        repeat(2) { manager.incrementSavesCounterForActiveUserIfNeed() }
        assertFalse(manager.needShowActiveUserDialog())

        manager.incrementSavesCounterForActiveUserIfNeed()
        assertTrue(manager.isActiveUser())
        assertTrue(manager.needShowActiveUserDialog())

        manager.muteActiveUserDialog()
        assertFalse(manager.needShowActiveUserDialog())
        assertTrue(manager.isActiveUser())
    }

    @Test
    fun savesStopCountingWhileTheDialogIsDueAndClearingStartsOver() {
        // Only three of the five saves are counted: the third makes the user active, and the count
        // stays at 3.
        repeat(5) { manager.incrementSavesCounterForActiveUserIfNeed() }
        assertEquals(3, preferences.getSavesCountForActiveUser())

        manager.clearSavesCountForActiveUser()

        assertFalse(manager.isActiveUser())
    }
}
