/*
 * Starts the whole program through ProgramRunner and checks which screen it settles on, depending
 * on whether onboarding version 1 was already recorded as shown.
 */
package com.pritetia.photoeditor

import android.view.View
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.onboarding.OnboardingFragment
import com.pritetia.photoeditor.startscreen.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {

    @Test
    fun showsTheStartScreenWithItsButtonsOnTheFreePlan() {
        // Marks onboarding as already shown before start, so after 2000 ms the start screen stays.
        App.instance.appComponent.preferencesManager.lastShownOnboardingVersion = 1
        val program = ProgramRunner()
        program.settle(2000)
        assertTrue(program.screen is StartFragment)
        for (id in listOf(R.id.open_gallery_button, R.id.open_app_settings_button, R.id.open_paywall_button)) {
            assertEquals(View.VISIBLE, program.view<View>(id).visibility)
        }
    }

    @Test
    fun firstStartOpensOnboardingAfterItsDelay() {
        val program = ProgramRunner()
        // After the runner's first 100 ms the start screen is still up.
        assertTrue(program.screen is StartFragment)
        program.settle(1000)
        assertTrue(program.screen is OnboardingFragment)
        // Opening onboarding records version 1, the value the other test sets in advance.
        assertEquals(1, App.instance.appComponent.preferencesManager.lastShownOnboardingVersion)
    }
}
