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
    private val purchaseScreenConfigItem =
        RemoteConfigStringItem(PurchaseScreenType.OLD_DEFAULT, "splittest_purchase_screen1")
    private val telegramChatLinkItem =
        RemoteConfigTelegramLinkStringItem(
            preferencesManager.telegramChatUrl ?: "https://t.me/joinchat/EXAMPLE_INVITE_CODE",
            preferencesManager
        )
    private val contentOrderItem =
        RemoteConfigStringItem(DEFAULT_CONTENT_ORDER, "splittest_contentorder1")

    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun initialize() {
        // Stored choices are restored before fetching, so a user keeps the variant already shown
        // and the fetch cannot override it.
        if (preferencesManager.isPurchaseSplitTestShown) {
            purchaseScreenConfigItem.initialize(preferencesManager.purchaseScreenType)
        }
        if (preferencesManager.contentOrder != null) {
            contentOrderItem.initialize(preferencesManager.contentOrder!!)
        }
        // Callers must invoke initialize before anything reads remoteConfig, which stays
        // unassigned until this line.
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL_SECONDS)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Completes asynchronously; until then, getters return the stored or default values.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (!purchaseScreenConfigItem.isInitialized) {
                        purchaseScreenConfigItem.initialize(remoteConfig)
                    }
                    if (!contentOrderItem.isInitialized) {
                        contentOrderItem.initialize(remoteConfig)
                    }
                    // The link is refreshed on every successful fetch, unlike the split-test
                    // items, which are fixed once set.
                    telegramChatLinkItem.initialize(remoteConfig)
                } else {
                    AnalyticUtil.onFetchRemoteConfigFailed(task)
                }
            }
    }

    override fun isNewOnboarding(): Boolean = preferencesManager.isNewOnboardingInSplitTest2

    override fun isNewPurchaseScreen(): Boolean =
        purchaseScreenConfigItem.value == PurchaseScreenType.NEW

    override fun isNewContentOrder(): Boolean =
        (contentOrderItem.value == ContentOrderType.NEW)

    override fun getPurchaseScreenType(): PurchaseScreenType {
        return purchaseScreenConfigItem.value
    }

    override fun getPrivacyPolicyDialogType(): PrivacyPolicyDialogType {
        if (preferencesManager.getPrivacyPolicyDialogTypeSplitTest() == null) {
            // With RANDOM_MAX 10, values 0 and 1 each give a dialog variant (10% chance apiece)
            // and 2 to 9 give NONE (80%).
            val splitTestNum = Random.nextInt(RANDOM_MAX)
            val privacyPolicyDialogType = when (splitTestNum) {
                0 -> PrivacyPolicyDialogType.WITH_CLOSE_BUTTON
                1 -> PrivacyPolicyDialogType.WITHOUT_CLOSE_BUTTON
                else -> PrivacyPolicyDialogType.NONE
            }
            // Persisted on first call so the user stays in the same group on every later call and
            // launch.
            preferencesManager.setPrivacyPolicyDialogTypeSplitTest(privacyPolicyDialogType)
        }
        // Non-null here because a value was written just above whenever none was stored.
        return checkNotNull(preferencesManager.getPrivacyPolicyDialogTypeSplitTest())
    }

    override fun getTelegramChatUrl(): String = telegramChatLinkItem.value.id

    override fun getContentOrderType(): ContentOrderType {
        return contentOrderItem.value
    }

    companion object {
        const val MINIMUM_FETCH_INTERVAL_SECONDS = 3600L
        val DEFAULT_CONTENT_ORDER = ContentOrderType.OLD_DEFAULT
        const val RANDOM_MAX = 10
    }
}
