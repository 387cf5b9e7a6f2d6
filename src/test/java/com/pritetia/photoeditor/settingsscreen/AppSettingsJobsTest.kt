/*
 * Opens the settings screen in the whole program and checks where each of its buttons leads. Buy
 * premium and the ad switch open the paywall with a source number in its arguments. Report and
 * feature request open email choosers, and the other buttons open the store page, a share chooser,
 * the legal pages and the debug panel. Started intents are taken one by one from Robolectric's
 * shadow of the activity, and chooser intents are opened to their inner intent before checking.
 */
package com.pritetia.photoeditor.settingsscreen

import android.content.Intent
import android.widget.Switch
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.debugpanel.DebugPanelFragment
import com.pritetia.photoeditor.paywallscreen.PaywallFragment
import com.pritetia.photoeditor.startscreen.StartFragment
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.getConfigDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSettingsJobsTest {

    private fun openSettings(): ProgramRunner {
        // Set before the runner is made, so the program starts past onboarding and the settings
        // button is on the start screen.
        App.instance.appComponent.preferencesManager.lastShownOnboardingVersion = 1
        val program = ProgramRunner()
        program.settle(2000)
        program.click(R.id.open_app_settings_button)
        assertTrue(program.screen is AppSettingsFragment)
        return program
    }

    /**
     * nextStartedActivity removes and returns the oldest started intent not yet taken, so each
     * call reads the intent from the latest click when every click starts one.
     */
    private fun ProgramRunner.started(): Intent = shadowOf(activity).nextStartedActivity

    /** The intent inside a chooser. */
    private fun Intent.chosen(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    @Test
    fun buyPremiumAndTheAdSwitchOpenThePaywallWithTheirSource() {
        val program = openSettings()
        program.click(R.id.buy_premium)
        assertTrue(program.screen is PaywallFragment)
        // getInt returns 0 for a missing key, so 1 here also proves the argument was set; the ad
        // switch gives 2 below.
        assertEquals(1, program.screen.requireArguments().getInt("openedFrom"))

        // Back from the paywall returns to settings, where the ad switch is found.
        program.activity.onBackPressedDispatcher.onBackPressed()
        program.settle(500)
        assertTrue(program.screen is AppSettingsFragment)
        val adSwitch = program.view<Switch>(R.id.ad_switch)
        // A user's tap: pressed while the switch flips, released after.
        adSwitch.isPressed = true
        adSwitch.isChecked = false
        adSwitch.isPressed = false
        program.settle(1000)
        assertTrue(program.screen is PaywallFragment)
        assertEquals(2, program.screen.requireArguments().getInt("openedFrom"))
    }

    @Test
    fun reportAndFeatureRequestSendEmailsWithTheDeviceAndPlanLine() {
        val program = openSettings()
        program.click(R.id.report_problem)
        val report = program.started().chosen()
        assertEquals(Intent.ACTION_SENDTO, report.action)
        assertEquals(program.activity.getString(R.string.support_email), report.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        // The body's last line, after a newline, is the config description for Plan.FREE, the plan
        // the program has with no purchase.
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n" + getConfigDescription(Plan.FREE)))

        program.click(R.id.request_feature)
        val request = program.started().chosen()
        // Feature requests go to picverse_email, while reports go to support_email.
        assertEquals(program.activity.getString(R.string.picverse_email), request.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertTrue(request.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n" + getConfigDescription(Plan.FREE)))
    }

    @Test
    fun rateShareAndThePagesOpenOutside() {
        val program = openSettings()
        val packageName = program.activity.packageName
        program.click(R.id.rate_on_play_store)
        // No market app on this host, so the store's web page is opened.
        assertEquals("https://play.google.com/store/apps/details?id=$packageName", program.started().dataString)

        program.click(R.id.recommend_to_friend)
        // The share text carries the package name, so the shared link points at this app.
        val share = program.started().chosen()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(packageName))

        val pages = mapOf(
            R.id.privacy_policy to R.string.privacy_policy_url,
            R.id.license_agreement to R.string.license_agreement_url,
            R.id.terms_of_service to R.string.terms_of_service_url
        )
        // Each button starts one intent whose data is exactly the URL string for that page.
        for ((button, url) in pages) {
            program.click(button)
            assertEquals(program.activity.getString(url), program.started().dataString)
        }
    }

    @Test
    fun theDebugPanelButtonOpensTheDebugPanelAndBackReturnsToTheStart() {
        val program = openSettings()
        program.click(R.id.debug_panel_button)
        assertTrue(program.screen is DebugPanelFragment)

        program.activity.onBackPressedDispatcher.onBackPressed()
        program.settle(500)
        assertTrue(program.screen is AppSettingsFragment)
        // The second back leaves settings for the start screen, so the debug panel was opened on
        // top of settings.
        program.activity.onBackPressedDispatcher.onBackPressed()
        program.settle(1000)
        assertTrue(program.screen is StartFragment)
    }
}
