/*
 * Exercises PreferencesManager's counters, its order of interstitial ad types and its feedback
 * intervals. Results are mostly read back through a new instance, to show the values are stored
 * rather than held by one object.
 */
package com.pritetia.photoeditor.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesManagerTest {
    private fun newManager() = PreferencesManager(RuntimeEnvironment.getApplication())

    @Test
    fun countersGrowByOneAndSurviveANewInstance() {
        val manager = newManager()
        repeat(2) { manager.incrementAppStartCounter() }
        manager.incrementSavesCounter()
        repeat(3) { manager.incrementExportScreenOpenedCounter() }

        val reread = newManager()
        assertEquals(2, reread.appStartsCounter)
        assertEquals(1, reread.savesCounter)
        assertEquals(3, reread.exportScreenOpenCounter)
    }

    @Test
    fun interstitialsGoThreeStaticThenOneVideoAndRepeat() {
        val manager = newManager()
        val types = (1..8).map {
            // The type is read before each increment. Eight reads give counts 0 to 2 as STATIC and
            // 3 as VIDEO, and then the same again for 4 to 7.
            manager.getNextInterstitialAdType().also { manager.incrementInterstitialExportAdCounter() }
        }
        val cycle = listOf(
            InterstitialAdType.STATIC, InterstitialAdType.STATIC, InterstitialAdType.STATIC, InterstitialAdType.VIDEO
        )
        assertEquals(cycle + cycle, types)
    }

    @Test
    fun feedbackIntervalsAnswerRemoteConfigDefaultsUntilMirrored() {
        val manager = newManager()
        assertEquals(
            ExportFeedbackRequestIntervalItem.DEFAULT_EXPORT_FEEDBACK_REQUEST_INTERVAL_TIMES,
            manager.exportFeedbackRequestInterval
        )
        assertEquals(
            StartScreenFeedbackRequestIntervalItem.DEFAULT_START_SCREEN_FEEDBACK_REQUEST_INTERVAL_TIMES,
            manager.startScreenFeedbackRequestInterval
        )

        // initialize(7L) stores 7 as the export interval, which a new manager then reads back.
        ExportFeedbackRequestIntervalItem(manager, 2L, "p").initialize(7L)

        assertEquals(7L, newManager().exportFeedbackRequestInterval)
    }
}
