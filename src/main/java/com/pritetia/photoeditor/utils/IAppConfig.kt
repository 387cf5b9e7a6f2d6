package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.startscreen.PrivacyPolicyDialogType

/**
 * App settings that come from remote config or split tests; until initialize() has fetched
 * anything, every member answers its default.
 */
interface IAppConfig {
    /**
     * Members may be read before this call or before its fetch completes, so every caller must
     * accept the default values.
     */
    fun initialize()

    val isNewOnboarding: Boolean

    fun isNewPurchaseScreen(): Boolean

    val isNewContentOrder: Boolean

    val purchaseScreenType: PurchaseScreenType

    fun getPrivacyPolicyDialogType(): PrivacyPolicyDialogType

    fun getTelegramChatUrl(): String

    val contentOrderType: ContentOrderType

    /**
     * Seconds that must pass after a discount was shown before it may be shown again.
     */
    val offerInterval: Long

    /**
     * Seconds from the first start before the first discount may be shown.
     */
    val initialOfferInterval: Long

    fun isWhyNotSavePushEnabled(): Boolean

    /**
     * The survey link for the "why not save" push, in Russian or in English.
     */
    fun getWhyNotSavePushLink(isRuLocalization: Boolean): String
}
