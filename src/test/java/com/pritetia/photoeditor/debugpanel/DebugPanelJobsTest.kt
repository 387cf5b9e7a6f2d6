/*
 * Walks from the first screen through app settings to the debug panel. It checks the panel's text
 * lines against values read from the app component, and checks that the purchases list is empty.
 * It then opens each of three test dialogs and goes back to app settings.
 */
package com.pritetia.photoeditor.debugpanel

import androidx.recyclerview.widget.RecyclerView
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.settingsscreen.AppSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DebugPanelJobsTest {

    @Test
    fun showsBuildReferrerConfigAndNoPurchasesAndOpensItsTestDialogs() {
        // Stored before ProgramRunner is created, as openEditor also does.
        App.instance.appComponent.preferencesManager.lastShownOnboardingVersion = 1
        val program = ProgramRunner()
        program.settle(2000)
        program.click(R.id.open_app_settings_button)
        program.click(R.id.debug_panel_button)
        assertTrue(program.screen is DebugPanelFragment)

        // Each assertion passes the collected texts as its message, so a failure shows what was on
        // screen.
        val texts = program.texts()
        val appConfig = App.instance.appComponent.appConfig
        assertTrue(texts.toString(), "Version code: 22" in texts)
        assertTrue(texts.toString(), "Install referrer: ${App.instance.appComponent.userInfoManager.installReferrer}" in texts)
        assertTrue(texts.toString(), "New Onboraging: ${appConfig.isNewOnboarding}" in texts)
        assertTrue(texts.toString(), "Telegram link: ${appConfig.getTelegramChatUrl()}" in texts)
        assertEquals(0, program.view<RecyclerView>(R.id.purchases_list).adapter!!.itemCount)

        for (button in listOf(R.id.remove_watermark_dialog_button, R.id.mini_onboarding_dialog_button, R.id.active_users_dialog_button)) {
            // Comparing the latest dialog before and after the tap proves this button opened a new
            // one. Dismissing and settling leaves no dialog open for the next button.
            val before = ShadowDialog.getLatestDialog()
            program.click(button)
            val dialog = ShadowDialog.getLatestDialog()
            assertNotSame(before, dialog)
            assertTrue(dialog.isShowing)
            dialog.dismiss()
            program.settle(300)
        }

        program.activity.onBackPressedDispatcher.onBackPressed()
        program.settle(500)
        assertTrue(program.screen is AppSettingsFragment)
    }
}
