/*
 * Drives the paywall through the whole program, where billing can't answer. It is opened from the
 * settings' buy button, from the start screen, and from the settings' ad switch. Each opening
 * shows a loading error dialog. The tests check that retry brings a fresh dialog, that cancel
 * returns to settings with the plan still free, and that close goes back to whichever screen
 * opened the paywall.
 */
package com.pritetia.photoeditor.paywallscreen

import android.app.Dialog
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.settingsscreen.AppSettingsFragment
import com.pritetia.photoeditor.startscreen.StartFragment
import com.pritetia.photoeditor.utils.Plan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The paywall as the program shows it here, where billing can't answer. The subscriptions list
 * and the purchase flow with billing answering are PaywallPresenterTest's.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallJobsTest {

    private fun startProgram(): ProgramRunner {
        // Set before the runner is made, so the program starts past onboarding and the start
        // screen's buttons are there to click.
        App.instance.appComponent.preferencesManager.lastShownOnboardingVersion = 1
        return ProgramRunner().apply { settle(2000) }
    }

    /**
     * Two clicks, start screen to settings to paywall, then a settle before checking that the
     * paywall is on top.
     */
    private fun ProgramRunner.openFromSettings(): ProgramRunner {
        click(R.id.open_app_settings_button)
        click(R.id.buy_premium)
        settle(1000)
        assertTrue(screen is PaywallFragment)
        return this
    }

    private fun errorDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun billingUnansweredShowsTheLoadingErrorWhoseRetryAsksAgainAndCancelLeaves() {
        val program = startProgram().openFromSettings()
        val first = errorDialog()
        // Next stays disabled while no subscriptions list has arrived.
        assertFalse(program.view<View>(R.id.next_button).isEnabled)
        // Today plus three days; Calendar.add rolls over month and year ends, and the date is
        // formatted dd/MM/yy in the default locale to match the shown text.
        val trialEnd = Calendar.getInstance().apply { add(Calendar.DATE, 3) }.time
        assertEquals(
            program.activity.getString(R.string.paywall_trial_info, SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(trialEnd)),
            program.view<TextView>(R.id.info_text).text.toString()
        )

        first.findViewById<View>(R.id.action_button).performClick()
        program.settle(2000)
        val second = errorDialog()
        // Tapping retry closes the first dialog as well as opening a new one.
        assertFalse(first.isShowing)
        assertNotSame(first, second)

        second.findViewById<View>(R.id.cancel_button).performClick()
        program.settle(500)
        assertTrue(program.screen is AppSettingsFragment)
        // Cancelling buys nothing: the plan stays FREE.
        assertEquals(Plan.FREE, App.instance.appComponent.planManager.plan)
    }

    @Test
    fun closeGoesWhereTheOpenerSays() {
        val program = startProgram()
        program.click(R.id.open_paywall_button)
        // Each opening of the paywall brings its own error dialog, dismissed here before close is
        // tapped.
        errorDialog().dismiss()
        program.click(R.id.close_button)
        assertTrue(program.screen is StartFragment)

        // From the settings' ad switch the paywall pops back to the settings.
        program.click(R.id.open_app_settings_button)
        val adSwitch = program.view<Switch>(R.id.ad_switch)
        // A user's tap: pressed while the switch flips, released after.
        adSwitch.isPressed = true
        adSwitch.isChecked = false
        adSwitch.isPressed = false
        program.settle(1000)
        assertTrue(program.screen is PaywallFragment)
        errorDialog().dismiss()
        program.click(R.id.close_button)
        // Opened from the switch, close pops back to settings, and back then leaves settings for
        // the start screen.
        assertTrue(program.screen is AppSettingsFragment)
        program.activity.onBackPressedDispatcher.onBackPressed()
        program.settle(500)
        assertTrue(program.screen is StartFragment)
    }
}
