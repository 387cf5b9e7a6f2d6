package com.pritetia.photoeditor.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The Firebase side of AnalyticUtil. Firebase Analytics is not available here, so its events go to
 * the Crashlytics log and its user properties to Crashlytics custom keys; a failure is reported
 * through AnalyticUtil and never reaches the caller.
 */
object FirebaseAnalyticUtils {

    fun onPurchaseScreenOpened(openedFrom: Int?) {
        // A null source is logged as "unknown". For example, 3 gives "Event:
        // purchase_screen_opened(source=3)".
        logEvent("purchase_screen_opened", "source" to (openedFrom?.toString() ?: "unknown"))
    }

    fun onOnboardingStarted() {
        logEvent("onboarding_started")
    }

    fun onboardingContinueClicked() {
        logEvent("onboarding_continue_clicked")
    }

    fun setIsNewOnboardingSplitTest2(isNew: Boolean) {
        // The stored value is the text "new" or "old", never the Boolean.
        setUserProperty("splittest_onboarding3", if (isNew) "new" else "old")
    }

    fun setIsNewPurchaseScreenSplitTest1(purchaseScreenType: PurchaseScreenType) {
        // Stores the type's id, not its enum name.
        setUserProperty("splittest_purchase_screen1", purchaseScreenType.id)
    }

    fun setUserId(userId: String) {
        try {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        } catch (e: Exception) {
            // Reported as a user property error, like setUserProperty.
            AnalyticUtil.onErrorOnSetFirebaseUserProperty(e)
        }
    }

    private fun logEvent(name: String, vararg params: Pair<String, String>) {
        try {
            // Params render as "k=v" joined by ", ". With no params this gives "Event:
            // onboarding_started()".
            val paramsText = params.joinToString(", ") { "${it.first}=${it.second}" }
            FirebaseCrashlytics.getInstance().log("Event: $name($paramsText)")
        } catch (e: Exception) {
            AnalyticUtil.onErrorOnLogFirebaseEvent(e)
        }
    }

    private fun setUserProperty(name: String, value: String) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey(name, value)
        } catch (e: Exception) {
            AnalyticUtil.onErrorOnSetFirebaseUserProperty(e)
        }
    }
}
