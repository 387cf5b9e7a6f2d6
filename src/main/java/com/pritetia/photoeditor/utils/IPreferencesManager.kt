package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup
import com.pritetia.photoeditor.startscreen.PrivacyPolicyDialogType

/**
 * Contract for persisted app preferences: launch and save counters, one-time flags, split-test
 * choices and per-tool version markers.
 */
interface IPreferencesManager {
    val appStartsCounter: Int
    val savesCounter: Int
    val exportScreenOpenCounter: Int
    val isCropUsed: Boolean
    val isNewOnboardingInSplitTest2: Boolean
    val isFirstStart: Boolean
    fun isAdjustUsed(): Boolean
    fun setAdjustUsed(adjustUsed: Boolean)

    fun setFirstUsedAppVersion(version: String)
    fun getFirstUsedAppVersion(): String
    fun setCropUsed(isUsed: Boolean)

    fun setSavesCountForActiveUser(count: Int)
    fun getSavesCountForActiveUser(): Int

    fun setActiveUsersDialogMuted(muted: Boolean)
    fun getActiveUsersDialogMuted(): Boolean

    fun getStoragePermissionState(): PermissionState

    fun setStoragePermissionState(permissionState: PermissionState)

    fun setFirstStart(isFirstStart: Boolean)

    /**
     * Pairs with ACTUAL_ONBOARDING_VERSION; comparing the stored value to it tells whether the
     * current onboarding still needs showing.
     */
    fun getLastShownOnboardingVersion(): Int

    fun setLastShownOnboardingVersion(version: Int)

    /**
     * The key selects which favourites list is read or written; the names are stored as one
     * string, so list encoding is up to the caller.
     */
    fun putFavouritesEffects(key: String, names: String)

    fun getFavouritesEffects(key: String): String

    fun setTelegramChatUrl(url: String)
    fun getTelegramChatUrl(): String

    fun setPurchaseScreenType(type: String)
    fun getPurchaseScreenType(): String

    fun isPurchaseSplitTestShown(): Boolean
    /**
     * Takes no argument, so the shown contract only lets this flag be set, never cleared.
     */
    fun setPurchaseSplitTestShown()

    fun getPrivacyPolicyDialogTypeSplitTest(): PrivacyPolicyDialogType
    fun setPrivacyPolicyDialogTypeSplitTest(type: PrivacyPolicyDialogType)

    fun getPrivacyPolicyDialogWasShown(): Boolean
    fun setPrivacyPolicyDialogWasShown(wasShown: Boolean)

    var isMainToolsOpened: Boolean

    var contentOrder: String

    var firstTimeRequestFeedbackPaneShown: Int

    var needToShowRequestFeedbackPane: Boolean

    /**
     * Stored per ToolGroup, so each tool's version marker is tracked on its own.
     */
    fun getLastUsedToolVersion(tool: ToolGroup): Int

    fun setLastUsedToolVersion(tool: ToolGroup, version: Int)

    fun incrementAppStartCounter()

    fun incrementExportScreenOpenedCounter()

    fun incrementSavesCounter()

    val installReferrer: String

    fun setInstallReferrer(referrer: String)

    companion object {
        // Raise this when onboarding content changes so users who saw an older version get it
        // again.
        const val ACTUAL_ONBOARDING_VERSION = 1
    }

}
