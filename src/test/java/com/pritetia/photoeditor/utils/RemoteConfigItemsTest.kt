/*
 * Checks, under Robolectric, how remote config items turn a parameter value into their own value
 * and what some of them store in PreferencesManager. Values reach an item either as a raw string
 * given to initialize or from FirebaseRemoteConfig, whose getters answer the defaults set with
 * setDefaultsAsync.
 */
package com.pritetia.photoeditor.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigItemsTest {
    /**
     * Built on the Robolectric application, so the items under test and the assertions share the
     * same stored preferences.
     */
    private val preferences = PreferencesManager(RuntimeEnvironment.getApplication())

    /**
     * setDefaultsAsync merges into the shared instance's defaults and completes at once, so a
     * following initialize already reads "travellers".
     */
    private fun audienceConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().also {
        it.setDefaultsAsync(mapOf(AudienceName.REMOTE_CONFIG_PARAMETER_NAME to "travellers"))
    }

    @Test
    fun aKnownIdIsParsedAndAnUnknownOneFallsBackToTheDefault() {
        val item = RemoteConfigStringItem(ContentOrderType.OLD_DEFAULT, ContentOrderType.REMOTE_CONFIG_PARAMETER_NAME)
        assertFalse(item.isInitialized)

        item.initialize("new")
        assertEquals(ContentOrderType.NEW, item.value)
        assertTrue(item.isInitialized)

        // An id with no matching type, such as "newest", sets the value back to OLD_DEFAULT, the
        // default the item was built with.
        item.initialize("newest")
        assertEquals(ContentOrderType.OLD_DEFAULT, item.value)
    }

    @Test
    fun anItemReadsItsParameterFromRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf("test_push_enabled" to "yes"))
        val item = RemoteConfigEnumItem(WhyNotSavePushIsEnabledType.NO, "test_push_enabled")

        item.initialize(remoteConfig)

        assertEquals(WhyNotSavePushIsEnabledType.YES, item.value)
    }

    @Test
    fun theTelegramLinkIsKeptInPreferences() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf(TelegramChatLink.REMOTE_CONFIG_PARAMETER_NAME to "https://t.me/joinchat/abc"))

        RemoteConfigTelegramLinkStringItem("https://t.me/joinchat/old", preferences).initialize(remoteConfig)

        assertEquals("https://t.me/joinchat/abc", preferences.telegramChatUrl)
    }

    @Test
    fun theStartAudienceIsKeptWhileTheCurrentOneFollowsTheConfig() {
        // With isFirstStart false, the stored start audience "artists" must survive initialize
        // while the current audience takes the config's "travellers".
        preferences.isFirstStart = false
        preferences.setStartAudienceName("artists")

        RemoteConfigAudienceNameStringItem(AudienceName.DEFAULT_AUDIENCE, preferences).initialize(audienceConfig())

        assertEquals("artists", preferences.getStartAudienceName())
        assertEquals("travellers", preferences.getCurrentAudienceName())
    }

    @Test
    fun onFirstStartTheStartAudienceIsStoredToo() {
        // Without isFirstStart being set here, the config's audience also becomes the start
        // audience.
        RemoteConfigAudienceNameStringItem(AudienceName.DEFAULT_AUDIENCE, preferences).initialize(audienceConfig())

        assertEquals("travellers", preferences.getStartAudienceName())
    }
}
