/*
 * Keeps the app's flags, counters, split-test groups, audience names and request intervals in one
 * private SharedPreferences file, and exposes them through IPreferencesManager and
 * IAdPreferencesManager. Each getter reads its key from the shared handle with a fixed default.
 * Each setter writes one key through the androidx edit helper. The class holds no state apart from
 * that handle, so every read reflects the latest write. Some getters do more than read: the
 * onboarding split test writes a random group on first access. The counters are derived by reading
 * the current value and writing it back changed.
 */
package com.pritetia.photoeditor.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup
import com.pritetia.photoeditor.startscreen.PrivacyPolicyDialogType

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.random.Random

/**
 * All keys below live in this one file, opened in MODE_PRIVATE; changing a key string leaves the
 * old value unreachable, and the getter falls back to its default.
 */
private const val SHARED_PREFS_NAME = "picverse_shared_prefs"

private const val PREFS_IS_FIRST_START = "prefs_is_first_start"
private const val PREFS_FIRST_USED_APP_VERSION = "prefs_first_used_app_version"
private const val PREFS_CONTENT_ORDER = "prefs_content_order"

/**
 * The key text differs from the constant name: "prefs_saves_count" holds the active-user save
 * count, while the global save count uses "prefs_saves_count_global".
 */
private const val PREFS_SAVES_COUNT_FOR_ACTIVE_USER = "prefs_saves_count"

/**
 * Backs get/setActiveUsersDialogMuted, so "was shown" and "muted" are one and the same stored
 * flag.
 */
private const val PREFS_ACTIVE_USER_DIALOG_WAS_SHOWN = "prefs_active_user_dialog_was_shown"

/**
 * How many times user has saved files
 */
private const val PREFS_SAVES_COUNT = "prefs_saves_count_global"

/**
 * How many times app was started
 */
private const val PREFS_APP_START_COUNT = "prefs_app_start_count"

/**
 * How many times the export screen was opened
 */
private const val PREFS_EXPORT_SCREEN_OPEN_COUNT = "prefs_export_screen_open_count"

/**
 * Backing keys of isCropUsed and isAdjustUsed respectively.
 */
private const val PREFS_CROP_TOOLBAR_WAS_SHOWN = "prefs_crop_toolbar_was_shown"
private const val PREFS_ADJUST_TOOLBAR_WAS_SHOWN = "prefs_adjust_toolbar_was_shown"

/**
 * To define if user already opened main tools screen
 */
private const val PREFS_MAIN_TOOLS_WAS_OPENED = "prefs_main_tools_was_opened"

/**
 * Return id of variant of purchase screen, which should be shown
 */
private const val PREFS_PURCHASE_SPLIT_TEST_VALUE = "prefs_purchase_split_test_value"

/**
 * The version of onboarding, last showed to the user.
 */
private const val PREFS_LAST_SHOWN_ONBOARDING_VERSION = "last_shown_onboarding_version"

/**
 * Whether the request feedback pane should be shown to the user.
 */
private const val PREFS_NEED_TO_SHOW_REQUEST_FEEDBACK_PANE = "prefs_need_to_show_request_feedback_pane"

/**
 * When the request feedback pane was shown for the first time
 */
private const val PREFS_FIRST_TIME_REQUEST_FEEDBACK_PANE_SHOWN = "prefs_first_time_request_feedback_pane_shown"

/**
 * Whether new user onboarding screen should be shown.
 */
private const val PREFS_NEW_ONBOARDING_SPLIT_TEST_2 = "new_onboarding_split_test_2"

/**
 * Which type of the dialog about updated PrivacyPolicy should be shown
 */
private const val PREFS_PRIVACY_POLICY_SPLIT_TEST_VALUE = "prefs_privacy_policy_split_test_value"

/**
 * Whether the dialog about updated PrivacyPolicy was shown or not
 */
private const val PREFS_PRIVACY_POLICY_WAS_SHOWN = "prefs_privacy_policy_was_shown"

/**
 * Holds PermissionState.id, an integer, not the enum name.
 */
private const val PREFS_PERMISSION_STATE = "permission_state"
private const val PREFS_PURCHASE_SPLIT_TEST_SHOWN = "prefs_purchase_split_test_shown"

/**
 * Length of the export interstitial cycle: counter values 0 to 2 give static ads, and the value 3
 * gives a video ad.
 */
private const val STATIC_INTERSTITIAL_ADD_AMOUNT = 3

private const val PREFS_INTERSTITIAL_ADD_COUNTER = "prefs_interstitial_add_counter"

private const val PREFS_INSTALL_REFERRER = "install_referrer"

/**
 * Telegram chat's link.
 */
private const val PREFS_TELEGRAM_CHAT_URL = "prefs_telegram_chat_link"

/**
 * When the app was first started, and whether the current session is still the first one.
 */
private const val PREFS_FIRST_START_TIMESTAMP = "prefs_first_start_timestamp"
private const val PREFS_IS_FIRST_SESSION = "prefs_is_first_session"

/**
 * Whether and when the discount offer was last shown.
 */
private const val PREFS_WAS_DISCOUNT_SHOWN = "prefs_was_discount_shown"
private const val PREFS_LAST_DISCOUNT_SHOWN_TIMESTAMP = "prefs_last_discount_shown_timestamp"

/**
 * Remote config audience: the first one the user got and the current one.
 */
private const val PREFS_START_AUDIENCE_NAME = "prefs_start_audience_name"
private const val PREFS_CURRENT_AUDIENCE_NAME = "prefs_current_audience_name"

private const val PREFS_LAST_APP_UPDATE_REQUEST_DATE = "prefs_last_app_update_request_date"

private const val PREFS_USER_ID = "prefs_user_id"

/**
 * Feedback and active users request intervals mirrored from remote config.
 */
private const val PREFS_EXPORT_FEEDBACK_REQUEST_INTERVAL = "prefs_export_feedback_request_interval"
private const val PREFS_START_SCREEN_FEEDBACK_REQUEST_INTERVAL = "prefs_start_screen_feedback_request_interval"
private const val PREFS_ACTIVE_USERS_INVITATION_REQUEST_INTERVAL = "prefs_active_users_invitation_request_interval"

/**
 * Implements both preference interfaces over the same file, so ad settings and general settings
 * share one store and one handle.
 */
@Singleton
class PreferencesManager @Inject constructor(applicationContext: Context) : IPreferencesManager,
                                                                                    IAdPreferencesManager {
    companion object {
        /**
         * Returned by firstTimeRequestFeedbackPaneShown while its key has never been written, so
         * callers can tell "never shown" apart from a real value.
         */
        const val FIRST_TIME_REQUEST_FEEDBACK_PANE_SHOWN_UNDEFINED = -1
        /**
         * Public, unlike the file-level keys, so code outside this class can name them when it
         * calls the methods that take a key.
         */
        const val PREFS_FAVOURITES_FILTERS = "prefs_favourites_filters"
        const val PREFS_FAVOURITES_OVERLAYS = "prefs_favourites_overlays"
        const val PREFS_FAVOURITES_TEXTURES = "prefs_favourites_textures"
        const val PREFS_LAST_USED_ADJUST_VERSION = "prefs_last_used_adjust_version"
        const val PREFS_LAST_USED_BLUR_VERSION = "prefs_last_used_blur_version"
        const val PREFS_LAST_USED_CROP_VERSION = "prefs_last_used_crop_version"
        const val PREFS_LAST_USED_FILTER_VERSION = "prefs_last_used_filter_version"
        const val PREFS_LAST_USED_MAGIC_VERSION = "prefs_last_used_magic_version"
        const val PREFS_LAST_USED_OVERLAYS_VERSION = "prefs_last_used_overlays_version"
        const val PREFS_LAST_USED_ROTATE_VERSION = "prefs_last_used_rotate_version"
        const val PREFS_LAST_USED_SHARPNESS_VERSION = "prefs_last_used_sharpness_version"
        const val PREFS_LAST_USED_TEXTURE_VERSION = "prefs_last_used_texture_version"
    }

    /**
     * The class's only field; every property and method below goes straight through it.
     */
    private val prefs: SharedPreferences = applicationContext.getSharedPreferences(
        SHARED_PREFS_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Read-only here; it changes only through incrementAppStartCounter, which reads this value and
     * writes it back plus one.
     */
    override val appStartsCounter: Int
        get() = prefs.getInt(PREFS_APP_START_COUNT, 0)

    override val savesCounter: Int
        get() = prefs.getInt(PREFS_SAVES_COUNT, 0)

    override val exportScreenOpenCounter: Int
        get() = prefs.getInt(PREFS_EXPORT_SCREEN_OPEN_COUNT, 0)

    /**
     * Rebuilt from the stored integer id with PermissionState.fromId; when the key is absent the
     * getter yields NOT_REQUESTED.
     */
    override var storagePermissionState: PermissionState
        get() = PermissionState.fromId(
            prefs.getInt(
                PREFS_PERMISSION_STATE,
                PermissionState.NOT_REQUESTED.id
            )
        )
        set(value) = prefs.edit { putInt(PREFS_PERMISSION_STATE, value.id) }

    /**
     * Defaults to true, so a fresh install reports first start until something sets it to false.
     */
    override var isFirstStart: Boolean
        get() = prefs.getBoolean(PREFS_IS_FIRST_START, true)
        set(value) = prefs.edit { putBoolean(PREFS_IS_FIRST_START, value) }

    /**
     * Empty string when never set; the elvis operator covers getString's nullable return type.
     */
    override var firstUsedAppVersion: String
        get() = prefs.getString(PREFS_FIRST_USED_APP_VERSION, "") ?: ""
        set(value) = prefs.edit { putString(PREFS_FIRST_USED_APP_VERSION, value) }

    override fun getSavesCountForActiveUser(): Int = prefs.getInt(PREFS_SAVES_COUNT_FOR_ACTIVE_USER, 0)
    override fun setSavesCountForActiveUser(value: Int) = prefs.edit { putInt(PREFS_SAVES_COUNT_FOR_ACTIVE_USER, value) }

    override fun getActiveUsersDialogMuted(): Boolean = prefs.getBoolean(PREFS_ACTIVE_USER_DIALOG_WAS_SHOWN, false)
    override fun setActiveUsersDialogMuted(value: Boolean) = prefs.edit { putBoolean(PREFS_ACTIVE_USER_DIALOG_WAS_SHOWN, value) }

    override var isCropUsed: Boolean
        get() = prefs.getBoolean(PREFS_CROP_TOOLBAR_WAS_SHOWN, false)
        set(value) = prefs.edit { putBoolean(PREFS_CROP_TOOLBAR_WAS_SHOWN, value) }

    override var isAdjustUsed: Boolean
        get() = prefs.getBoolean(PREFS_ADJUST_TOOLBAR_WAS_SHOWN, false)
        set(value) = prefs.edit { putBoolean(PREFS_ADJUST_TOOLBAR_WAS_SHOWN, value) }

    override var isMainToolsOpened: Boolean
        get() = prefs.getBoolean(PREFS_MAIN_TOOLS_WAS_OPENED, false)
        set(value) = prefs.edit { putBoolean(PREFS_MAIN_TOOLS_WAS_OPENED, value) }

    /**
     * Empty string means that no variant has been stored yet.
     */
    override var purchaseScreenType: String
        get() = prefs.getString(PREFS_PURCHASE_SPLIT_TEST_VALUE, "") ?: ""
        set(value) = prefs.edit { putString(PREFS_PURCHASE_SPLIT_TEST_VALUE, value) }

    /**
     * 0 when no onboarding version has ever been recorded.
     */
    override var lastShownOnboardingVersion: Int
        get() = prefs.getInt(PREFS_LAST_SHOWN_ONBOARDING_VERSION, 0)
        set(value) = prefs.edit { putInt(PREFS_LAST_SHOWN_ONBOARDING_VERSION, value) }

    override var needToShowRequestFeedbackPane: Boolean
        get() = prefs.getBoolean(PREFS_NEED_TO_SHOW_REQUEST_FEEDBACK_PANE, true)
        set(value) = prefs.edit { putBoolean(PREFS_NEED_TO_SHOW_REQUEST_FEEDBACK_PANE, value) }

    /**
     * Until the first write this returns FIRST_TIME_REQUEST_FEEDBACK_PANE_SHOWN_UNDEFINED (-1),
     * not 0.
     */
    override var firstTimeRequestFeedbackPaneShown: Int
        get() = prefs.getInt(
            PREFS_FIRST_TIME_REQUEST_FEEDBACK_PANE_SHOWN,
            FIRST_TIME_REQUEST_FEEDBACK_PANE_SHOWN_UNDEFINED
        )
        set(value) = prefs.edit { putInt(PREFS_FIRST_TIME_REQUEST_FEEDBACK_PANE_SHOWN, value) }

    /**
     * On the first read this stores a random group. SharedPreferences applies an edit to its
     * in-memory map at once, so the getBoolean just below already sees the new value. Every later
     * read then returns the same group, and the false default is only a fallback.
     */
    override val isNewOnboardingInSplitTest2: Boolean
        get() {
            if (!prefs.contains(PREFS_NEW_ONBOARDING_SPLIT_TEST_2)) {
                val nextBoolean = Random.nextBoolean()
                prefs.edit { putBoolean(PREFS_NEW_ONBOARDING_SPLIT_TEST_2, nextBoolean) }
            }

            return prefs.getBoolean(PREFS_NEW_ONBOARDING_SPLIT_TEST_2, false)
        }

    /**
     * Returns null only when no type has ever been stored. The stored text is an enum name, and
     * valueOf throws IllegalArgumentException if it matches no PrivacyPolicyDialogType constant.
     */
    override fun getPrivacyPolicyDialogTypeSplitTest(): PrivacyPolicyDialogType? {
            if (!prefs.contains(PREFS_PRIVACY_POLICY_SPLIT_TEST_VALUE)) {
                return null
            }

            val splitTestTypeName = checkNotNull(
                prefs.getString(
                    PREFS_PRIVACY_POLICY_SPLIT_TEST_VALUE,
                    /* default name */ PrivacyPolicyDialogType.NONE.name
                )
            )
            return PrivacyPolicyDialogType.valueOf(splitTestTypeName)
        }
    /**
     * Stores the constant's name, which the getter turns back with valueOf, so renaming a constant
     * makes earlier saved values unreadable.
     */
    override fun setPrivacyPolicyDialogTypeSplitTest(value: PrivacyPolicyDialogType) {
            prefs.edit { putString(PREFS_PRIVACY_POLICY_SPLIT_TEST_VALUE, value?.name) }
        }

    override var privacyPolicyDialogWasShown: Boolean
        get() = prefs.getBoolean(PREFS_PRIVACY_POLICY_WAS_SHOWN, false)
        set(value) = prefs.edit { putBoolean(PREFS_PRIVACY_POLICY_WAS_SHOWN, value) }

    override var installReferrer: String
        get() = prefs.getString(PREFS_INSTALL_REFERRER, "") ?: ""
        set(value) = prefs.edit { putString(PREFS_INSTALL_REFERRER, value) }

    /**
     * null when unset; in SharedPreferences, putString with a null value removes the key, so
     * assigning null clears it.
     */
    override var telegramChatUrl: String?
        get() = prefs.getString(PREFS_TELEGRAM_CHAT_URL, null)
        set(value) = prefs.edit { putString(PREFS_TELEGRAM_CHAT_URL, value) }

    override var contentOrder: String?
        get() = prefs.getString(PREFS_CONTENT_ORDER, null)
        set(value) = prefs.edit { putString(PREFS_CONTENT_ORDER, value) }

    /**
     * Reads a key chosen by the caller and returns an empty string when it is absent; the stored
     * names are opaque text to this class.
     */
    override fun getFavouritesEffects(key: String): String = prefs.getString(key, "") ?: ""

    override fun putFavouritesEffects(key: String, names: String) = prefs.edit { putString(key, names) }

    /**
     * The key comes from ToolGroup.sharedPrefsKeyVersion, and version 1 is returned when nothing
     * is stored for that tool.
     */
    override fun getLastUsedToolVersion(tool: ToolGroup): Int = prefs.getInt(tool.sharedPrefsKeyVersion, 1)

    override fun setLastUsedToolVersion(tool: ToolGroup, version: Int) =
        prefs.edit { putInt(tool.sharedPrefsKeyVersion, version) }

    /**
     * This flag only ever becomes true, through setPurchaseSplitTestShown; nothing in this class
     * resets it.
     */
    override val isPurchaseSplitTestShown: Boolean
        get() = prefs.getBoolean(PREFS_PURCHASE_SPLIT_TEST_SHOWN, false)

    override fun setPurchaseSplitTestShown() {
        prefs.edit { putBoolean(PREFS_PURCHASE_SPLIT_TEST_SHOWN, true) }
    }

    /**
     * Position in the static/video cycle; the increment below keeps it within 0..3.
     */
    private var interstitialExportAdCounter: Int
        get() = prefs.getInt(PREFS_INTERSTITIAL_ADD_COUNTER, 0)
        set(value) = prefs.edit { putInt(PREFS_INTERSTITIAL_ADD_COUNTER, value) }


    /**
     * For example, if each export reads this and then calls incrementInterstitialExportAdCounter,
     * counters 0, 1 and 2 give STATIC and counter 3 gives VIDEO, after which the increment wraps
     * the counter to 0. An increment without a read skips one slot.
     */
    override fun getNextInterstitialAdType(): InterstitialAdType? {
        return if (interstitialExportAdCounter == STATIC_INTERSTITIAL_ADD_AMOUNT) {
            InterstitialAdType.VIDEO
        } else {
            InterstitialAdType.STATIC
        }
    }

    /**
     * Wraps at STATIC_INTERSTITIAL_ADD_AMOUNT instead of growing: 2 becomes 3, and 3 becomes 0.
     */
    override fun incrementInterstitialExportAdCounter() {
        if (interstitialExportAdCounter == STATIC_INTERSTITIAL_ADD_AMOUNT) {
            interstitialExportAdCounter = 0
        } else {
            interstitialExportAdCounter++
        }
    }

    /**
     * The new value comes from the current getter: a stored 4 is written as 5, and an absent key
     * counts from 0, so the first call stores 1.
     */
    override fun incrementAppStartCounter() {
        prefs.edit { putInt(PREFS_APP_START_COUNT, appStartsCounter + 1) }
    }

    override fun incrementSavesCounter() {
        prefs.edit { putInt(PREFS_SAVES_COUNT, savesCounter + 1) }
    }

    override fun incrementExportScreenOpenedCounter() {
        prefs.edit { putInt(PREFS_EXPORT_SCREEN_OPEN_COUNT, exportScreenOpenCounter + 1) }
    }

    /**
     * 0 means that no first-start time has been recorded.
     */
    override var firstStartTimestamp: Long
        get() = prefs.getLong(PREFS_FIRST_START_TIMESTAMP, 0L)
        set(value) = prefs.edit { putLong(PREFS_FIRST_START_TIMESTAMP, value) }

    /**
     * Defaults to true, so a fresh install is in its first session.
     */
    override var isFirstSession: Boolean
        get() = prefs.getBoolean(PREFS_IS_FIRST_SESSION, true)
        set(value) = prefs.edit { putBoolean(PREFS_IS_FIRST_SESSION, value) }

    override var wasDiscountShown: Boolean
        get() = prefs.getBoolean(PREFS_WAS_DISCOUNT_SHOWN, false)
        set(value) = prefs.edit { putBoolean(PREFS_WAS_DISCOUNT_SHOWN, value) }

    /**
     * 0 when no showing time has been recorded.
     */
    override var lastDiscountShownTimestamp: Long
        get() = prefs.getLong(PREFS_LAST_DISCOUNT_SHOWN_TIMESTAMP, 0L)
        set(value) = prefs.edit { putLong(PREFS_LAST_DISCOUNT_SHOWN_TIMESTAMP, value) }

    /**
     * Start and current audience use separate keys, so the first audience is kept when the current
     * one later changes.
     */
    override fun getStartAudienceName(): String? = prefs.getString(PREFS_START_AUDIENCE_NAME, null)

    override fun setStartAudienceName(name: String) = prefs.edit { putString(PREFS_START_AUDIENCE_NAME, name) }

    override fun getCurrentAudienceName(): String? = prefs.getString(PREFS_CURRENT_AUDIENCE_NAME, null)

    override fun setCurrentAudienceName(name: String) = prefs.edit { putString(PREFS_CURRENT_AUDIENCE_NAME, name) }

    /**
     * Like the favourites, any key in this file can be read here.
     */
    override fun getEffectsIdsList(key: String): String? = prefs.getString(key, null)

    override fun putEffectsIdsList(key: String, json: String) = prefs.edit { putString(key, json) }

    /**
     * The date is kept as text that the caller formats; this class never parses it.
     */
    override fun getLastAppUpdateRequestDate(): String? = prefs.getString(PREFS_LAST_APP_UPDATE_REQUEST_DATE, null)

    override fun setLastAppUpdateRequestDate(date: String) =
        prefs.edit { putString(PREFS_LAST_APP_UPDATE_REQUEST_DATE, date) }

    override fun getUserId(): String? = prefs.getString(PREFS_USER_ID, null)

    override fun setUserId(userId: String) = prefs.edit { putString(PREFS_USER_ID, userId) }

    /**
     * Returns the ExportFeedbackRequestIntervalItem default until a value is written; the
     * start-screen interval below works the same way with its own default.
     */
    override var exportFeedbackRequestInterval: Long
        get() = prefs.getLong(
            PREFS_EXPORT_FEEDBACK_REQUEST_INTERVAL,
            ExportFeedbackRequestIntervalItem.DEFAULT_EXPORT_FEEDBACK_REQUEST_INTERVAL_TIMES
        )
        set(value) = prefs.edit { putLong(PREFS_EXPORT_FEEDBACK_REQUEST_INTERVAL, value) }

    override var startScreenFeedbackRequestInterval: Long
        get() = prefs.getLong(
            PREFS_START_SCREEN_FEEDBACK_REQUEST_INTERVAL,
            StartScreenFeedbackRequestIntervalItem.DEFAULT_START_SCREEN_FEEDBACK_REQUEST_INTERVAL_TIMES
        )
        set(value) = prefs.edit { putLong(PREFS_START_SCREEN_FEEDBACK_REQUEST_INTERVAL, value) }

    /**
     * Write-only here: this class has no getter for this key.
     */
    override fun setActiveUsersInvitationRequestInterval(interval: Long) =
        prefs.edit { putLong(PREFS_ACTIVE_USERS_INVITATION_REQUEST_INTERVAL, interval) }
}
