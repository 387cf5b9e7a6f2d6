/*
 * Checks AppConfig against a real PreferencesManager. After initialize and an idled main looper,
 * the fetch in this run brings no new values, so the defaults stay. Split-test choices already
 * stored in preferences win over fetched ones. The privacy policy and onboarding groups, once
 * drawn, are kept and returned again.
 */
package com.pritetia.photoeditor.utils

import android.os.Looper
import com.pritetia.photoeditor.startscreen.PrivacyPolicyDialogType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    private val preferences = PreferencesManager(RuntimeEnvironment.getApplication())

    /**
     * Builds the config and lets its remote config fetch complete.
     */
    private fun initializedConfig(): AppConfig =
        AppConfig(preferences).also {
            it.initialize()
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun aFetchWithoutNewValuesKeepsTheDefaults() {
        val config = initializedConfig()

        assertEquals(PurchaseScreenType.OLD_DEFAULT, config.purchaseScreenType)
        assertEquals(ContentOrderType.OLD_DEFAULT, config.contentOrderType)
        assertEquals(AppConfig.DEFAULT_OFFER_INTERVAL_SECONDS, config.offerInterval)
        assertEquals(AppConfig.DEFAULT_INITIAL_OFFER_INTERVAL_SECONDS, config.initialOfferInterval)
        assertFalse(config.isWhyNotSavePushEnabled())
    }

    @Test
    fun aPurchaseScreenSplitTestAlreadyShownKeepsItsVariant() {
        // Both the variant and the shown flag are stored, so the config keeps NEW although the
        // fetch leaves the default.
        preferences.purchaseScreenType = PurchaseScreenType.NEW.id
        preferences.setPurchaseSplitTestShown()

        assertTrue(initializedConfig().isNewPurchaseScreen())
    }

    @Test
    fun aStoredContentOrderWinsOverTheFetchedOne() {
        preferences.contentOrder = ContentOrderType.NEW.id

        assertTrue(initializedConfig().isNewContentOrder)
    }

    @Test
    fun thePrivacyPolicyGroupIsDrawnOnceAndKept() {
        val config = AppConfig(preferences)

        // The first call draws a group and stores it in preferences, and every later call returns
        // that stored group.
        val first = config.getPrivacyPolicyDialogType()

        assertEquals(first, preferences.getPrivacyPolicyDialogTypeSplitTest())
        repeat(5) { assertEquals(first, config.getPrivacyPolicyDialogType()) }
    }

    @Test
    fun aStoredPrivacyPolicyGroupIsNotDrawnAgain() {
        preferences.setPrivacyPolicyDialogTypeSplitTest(PrivacyPolicyDialogType.WITHOUT_CLOSE_BUTTON)

        assertEquals(PrivacyPolicyDialogType.WITHOUT_CLOSE_BUTTON, AppConfig(preferences).getPrivacyPolicyDialogType())
    }

    @Test
    fun theOnboardingSplitTestGroupStaysTheSame() {
        val config = AppConfig(preferences)
        val group = config.isNewOnboarding

        // Each check builds a new AppConfig over a new PreferencesManager, so the kept group comes
        // from the stored preferences, not from a field of one object.
        repeat(5) { assertEquals(group, AppConfig(PreferencesManager(RuntimeEnvironment.getApplication())).isNewOnboarding) }
    }
}
