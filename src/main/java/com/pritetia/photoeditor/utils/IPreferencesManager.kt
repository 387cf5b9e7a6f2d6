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
    var isCropUsed: Boolean
    val isNewOnboardingInSplitTest2: Boolean
    var isFirstStart: Boolean
    var isAdjustUsed: Boolean

    var firstUsedAppVersion: String

    fun setSavesCountForActiveUser(count: Int)
    fun getSavesCountForActiveUser(): Int

    fun setActiveUsersDialogMuted(muted: Boolean)
    fun getActiveUsersDialogMuted(): Boolean

    var storagePermissionState: PermissionState

    /**
     * Pairs with ACTUAL_ONBOARDING_VERSION; comparing the stored value to it tells whether the
     * current onboarding still needs showing.
     */
    var lastShownOnboardingVersion: Int

    /**
     * The key selects which favourites list is read or written; the names are stored as one
     * string, so list encoding is up to the caller.
     */
    fun putFavouritesEffects(key: String, names: String)

    fun getFavouritesEffects(key: String): String

    var telegramChatUrl: String?

    var purchaseScreenType: String

    val isPurchaseSplitTestShown: Boolean
    /**
     * Takes no argument, so the shown contract only lets this flag be set, never cleared.
     */
    fun setPurchaseSplitTestShown()

    fun getPrivacyPolicyDialogTypeSplitTest(): PrivacyPolicyDialogType?
    fun setPrivacyPolicyDialogTypeSplitTest(type: PrivacyPolicyDialogType)

    var privacyPolicyDialogWasShown: Boolean

    var isMainToolsOpened: Boolean

    var contentOrder: String?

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

    var installReferrer: String

    /**
     * Epoch milliseconds of the first start; 0 until the first session stores it.
     */
    var firstStartTimestamp: Long

    /**
     * True until the second session starts.
     */
    var isFirstSession: Boolean

    var wasDiscountShown: Boolean

    /**
     * Epoch milliseconds of the last discount shown.
     */
    var lastDiscountShownTimestamp: Long

    /**
     * Audience the user had when remote config was first read; null until then.
     */
    fun getStartAudienceName(): String?
    fun setStartAudienceName(name: String)

    fun getCurrentAudienceName(): String?
    fun setCurrentAudienceName(name: String)

    /**
     * Like the favourites, the key selects the list; the ids are stored as one JSON string, null
     * when nothing was stored under the key.
     */
    fun getEffectsIdsList(key: String): String?

    fun putEffectsIdsList(key: String, json: String)

    /**
     * ISO date (e.g. 2024-03-05) of the last in-app update request; null before the first one.
     */
    fun getLastAppUpdateRequestDate(): String?
    fun setLastAppUpdateRequestDate(date: String)

    /**
     * The analytics user id; null until one has been obtained.
     */
    fun getUserId(): String?
    fun setUserId(userId: String)

    /**
     * Remote config's intervals between feedback requests, counted in screen openings.
     */
    var exportFeedbackRequestInterval: Long

    var startScreenFeedbackRequestInterval: Long

    fun setActiveUsersInvitationRequestInterval(interval: Long)

    companion object {
        // Raise this when onboarding content changes so users who saw an older version get it
        // again.
        const val ACTUAL_ONBOARDING_VERSION = 1
    }

}
