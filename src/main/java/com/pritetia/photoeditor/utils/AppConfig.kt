/*
 * Supplies feature switches, split-test groups, links and offer intervals, read mostly from
 * Firebase Remote Config items that hold local defaults. initialize must run first. It applies
 * split-test groups already stored in preferences, sets the fetch interval and remote defaults,
 * and then starts an asynchronous fetch that fills the remaining items when it succeeds. Until
 * that completes, or if it fails, the getters return the items' defaults or stored values. The
 * onboarding flag and the privacy-dialog group come from preferences instead, and the privacy
 * group is drawn at random on first use.
 */
package com.pritetia.photoeditor.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.pritetia.photoeditor.startscreen.PrivacyPolicyDialogType
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random

@Singleton
class AppConfig @Inject constructor(
    private val preferencesManager: IPreferencesManager
) : IAppConfig {
    /**
     * The remote value is applied only if no stored value has initialized this item, so a user
     * keeps the purchase-screen group once it is stored.
     */
    private val purchaseScreenConfigItem =
        RemoteConfigStringItem(PurchaseScreenType.OLD_DEFAULT, "splittest_purchase_screen1")
    /**
     * Starts from the URL stored in preferences, or from a fixed invite URL when none is stored.
     * Unlike the split-test items, it is re-read from the fetched config after every successful
     * fetch.
     */
    private val telegramChatLinkItem =
        RemoteConfigTelegramLinkStringItem(
            preferencesManager.telegramChatUrl ?: "https://t.me/joinchat/EXAMPLE_INVITE_CODE",
            preferencesManager
        )
    private val contentOrderItem =
        RemoteConfigStringItem(DEFAULT_CONTENT_ORDER, "splittest_contentorder1")
    /**
     * Both offer intervals are in seconds and default to the constants below.
     */
    private val offerIntervalItem =
        RemoteConfigLongItem(DEFAULT_OFFER_INTERVAL_SECONDS, PARAMETER_NAME_OFFER_INTERVAL)
    private val initialOfferIntervalItem =
        RemoteConfigLongItem(DEFAULT_INITIAL_OFFER_INTERVAL_SECONDS, PARAMETER_NAME_INITIAL_OFFER_INTERVAL)
    private val whyNotSavePushEnabledItem = RemoteConfigEnumItem(
        WhyNotSavePushIsEnabledType.NO,
        WhyNotSavePushIsEnabledType.REMOTE_CONFIG_PARAMETER_NAME
    )
    private val whyNotSavePushLinkRuItem =
        RemoteConfigEnumItem(WhyNotSavePushLink.DEFAULT_LINK, WhyNotSavePushLink.REMOTE_CONFIG_PARAMETER_NAME_LINK_RU)
    private val whyNotSavePushLinkEnItem =
        RemoteConfigEnumItem(WhyNotSavePushLink.DEFAULT_LINK, WhyNotSavePushLink.REMOTE_CONFIG_PARAMETER_NAME_LINK_EN)

    /**
     * Assigned in initialize and used only there.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun initialize() {
        // Stored groups are applied before the fetch, so the isInitialized checks in the fetch
        // callback leave these items alone.
        if (preferencesManager.isPurchaseSplitTestShown) {
            purchaseScreenConfigItem.initialize(preferencesManager.purchaseScreenType)
        }
        if (preferencesManager.contentOrder != null) {
            // The !! relies on the null check just above.
            contentOrderItem.initialize(preferencesManager.contentOrder!!)
        }
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL_SECONDS)
            .build()
        // Cached values younger than MINIMUM_FETCH_INTERVAL_SECONDS are reused instead of fetched
        // again.
        remoteConfig.setConfigSettingsAsync(configSettings)
        // A parameter missing from the fetched config would read as "" or 0; these defaults keep
        // the items' own defaults in force then.
        remoteConfig.setDefaultsAsync(
            mapOf(
                PurchaseScreenType.REMOTE_CONFIG_PARAMETER_NAME to PurchaseScreenType.OLD_DEFAULT.id,
                ContentOrderType.REMOTE_CONFIG_PARAMETER_NAME to DEFAULT_CONTENT_ORDER.id,
                TelegramChatLink.REMOTE_CONFIG_PARAMETER_NAME to telegramChatLinkItem.value.id,
                PARAMETER_NAME_OFFER_INTERVAL to DEFAULT_OFFER_INTERVAL_SECONDS,
                PARAMETER_NAME_INITIAL_OFFER_INTERVAL to DEFAULT_INITIAL_OFFER_INTERVAL_SECONDS
            )
        )

        // Completes asynchronously; any getter called before the listener runs sees only defaults
        // or stored values.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (!purchaseScreenConfigItem.isInitialized) {
                        purchaseScreenConfigItem.initialize(remoteConfig)
                    }
                    if (!contentOrderItem.isInitialized) {
                        contentOrderItem.initialize(remoteConfig)
                    }
                    // These items take the remote value on every successful fetch, whatever was
                    // held before.
                    telegramChatLinkItem.initialize(remoteConfig)
                    offerIntervalItem.initialize(remoteConfig)
                    initialOfferIntervalItem.initialize(remoteConfig)
                    whyNotSavePushEnabledItem.initialize(remoteConfig)
                    whyNotSavePushLinkRuItem.initialize(remoteConfig)
                    whyNotSavePushLinkEnItem.initialize(remoteConfig)
                } else {
                    // On failure the items keep their current values and the failed task is
                    // reported.
                    AnalyticUtil.onFetchRemoteConfigFailed(task)
                }
            }
    }

    /**
     * Read from preferences, so remote config has no effect on it.
     */
    override val isNewOnboarding: Boolean get() = preferencesManager.isNewOnboardingInSplitTest2

    override fun isNewPurchaseScreen(): Boolean =
        purchaseScreenConfigItem.value == PurchaseScreenType.NEW

    override val isNewContentOrder: Boolean get() =
        (contentOrderItem.value == ContentOrderType.NEW)

    override val purchaseScreenType: PurchaseScreenType get() {
        return purchaseScreenConfigItem.value
    }

    override fun getPrivacyPolicyDialogType(): PrivacyPolicyDialogType {
        if (preferencesManager.getPrivacyPolicyDialogTypeSplitTest() == null) {
            // nextInt returns 0 to 9. A 0 gives the dialog with a close button and a 1 the dialog
            // without one, one user in ten each. The other eight values keep the "old" behaviour
            // with no dialog. The choice is stored, so it is drawn only once.
            val splitTestNum = Random.nextInt(RANDOM_MAX)
            val privacyPolicyDialogType = when (splitTestNum) {
                0 -> PrivacyPolicyDialogType.WITH_CLOSE_BUTTON
                1 -> PrivacyPolicyDialogType.WITHOUT_CLOSE_BUTTON
                else -> PrivacyPolicyDialogType.NONE
            }
            preferencesManager.setPrivacyPolicyDialogTypeSplitTest(privacyPolicyDialogType)
        }
        // Throws IllegalStateException if the stored value still reads as null after being set.
        return checkNotNull(preferencesManager.getPrivacyPolicyDialogTypeSplitTest())
    }

    override fun getTelegramChatUrl(): String = telegramChatLinkItem.value.id

    override val contentOrderType: ContentOrderType get() {
        return contentOrderItem.value
    }

    override val offerInterval: Long
        get() = offerIntervalItem.value

    override val initialOfferInterval: Long
        get() = initialOfferIntervalItem.value

    override fun isWhyNotSavePushEnabled(): Boolean =
        whyNotSavePushEnabledItem.value == WhyNotSavePushIsEnabledType.YES

    /**
     * The Russian-localization flag picks which of the two remote link items supplies the URL.
     */
    override fun getWhyNotSavePushLink(isRuLocalization: Boolean): String =
        (if (isRuLocalization) whyNotSavePushLinkRuItem else whyNotSavePushLinkEnItem).value.id

    companion object {
        /**
         * One hour; remote values can therefore change at most once an hour per device.
         */
        const val MINIMUM_FETCH_INTERVAL_SECONDS = 3600L
        const val PARAMETER_NAME_OFFER_INTERVAL = "android_offer_interval"
        const val PARAMETER_NAME_INITIAL_OFFER_INTERVAL = "android_initial_offer_interval"
        /**
         * A discount shown once is offered again a day later at the earliest.
         */
        const val DEFAULT_OFFER_INTERVAL_SECONDS = 24 * 60 * 60L
        /**
         * The first discount comes an hour after the first start at the earliest.
         */
        const val DEFAULT_INITIAL_OFFER_INTERVAL_SECONDS = 60 * 60L
        val DEFAULT_CONTENT_ORDER = ContentOrderType.OLD_DEFAULT
        /**
         * Exclusive upper bound for the privacy-policy split draw.
         */
        const val RANDOM_MAX = 10
    }
}
