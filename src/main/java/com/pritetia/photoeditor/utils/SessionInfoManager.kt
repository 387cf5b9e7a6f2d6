/*
 * Tracks launch state and decides when onboarding and a discount offer may be shown.
 * onSessionStart clears the in-memory per-session flags and updates the persisted first-start
 * data. onDiscountShown and onOfferFromPushShown record that an offer was displayed.
 * isTimeToShowDiscount then compares those records with the intervals from appConfig. Per-session
 * flags live only in this instance, while timestamps and first-start flags persist through
 * preferencesManager.
 */
package com.pritetia.photoeditor.utils

import java.util.concurrent.TimeUnit

class SessionInfoManager(
    val preferencesManager: IPreferencesManager,
    val appConfig: IAppConfig,
    val planManager: IPlanManager,
) : ISessionInfoManager {

    override val needToShowOnboarding: Boolean
        get() = needToShowOnboarding(preferencesManager, planManager)

    private var discountShownInThisSession: Boolean = false

    private var offerFromPushShownInThisSession: Boolean = false

    override fun isFirstSession(): Boolean {
        return preferencesManager.isFirstSession
    }

    override fun isTimeToShowDiscount(): Boolean {
        return !isNotTimeToDiscount()
    }

    override fun onDiscountShown() {
        discountShownInThisSession = true
        preferencesManager.wasDiscountShown = true
        preferencesManager.lastDiscountShownTimestamp = System.currentTimeMillis()
    }

    override fun onOfferFromPushShown() {
        offerFromPushShownInThisSession = true
    }

    override fun onSessionStart(fromPush: Boolean, pushId: String?) {
        offerFromPushShownInThisSession = false
        discountShownInThisSession = false
        // On the very first start only isFirstStart is cleared and the start time stored;
        // isFirstSession is cleared from the second start onward, so it stays true for the whole
        // first session.
        if (preferencesManager.isFirstStart) {
            preferencesManager.isFirstStart = false
            preferencesManager.firstStartTimestamp = System.currentTimeMillis()
            AnalyticUtil.onLaunchFirstTime()
        } else {
            preferencesManager.isFirstSession = false
            AnalyticUtil.onSessionStart(fromPush, pushId)
        }
    }

    /**
     * Checked in order: a push offer this session blocks the discount outright. Otherwise the wait
     * is measured from the last discount if one was ever shown, else from the first start.
     * Intervals are in seconds, so an offerInterval of 86400 requires 86,400,000 ms since
     * lastDiscountShownTimestamp.
     */
    private fun isNotTimeToDiscount(): Boolean = when {
        offerFromPushShownInThisSession -> true
        preferencesManager.wasDiscountShown -> {
            val currentTimestamp = System.currentTimeMillis()
            currentTimestamp - preferencesManager.lastDiscountShownTimestamp < TimeUnit.SECONDS
                .toMillis(appConfig.offerInterval)
        }
        else -> {
            val currentTimestamp = System.currentTimeMillis()
            currentTimestamp - preferencesManager.firstStartTimestamp < TimeUnit.SECONDS
                .toMillis(appConfig.initialOfferInterval)
        }
    }

    private fun needToShowOnboarding(preferencesManager: IPreferencesManager, planManager: IPlanManager): Boolean {
        // Onboarding is due only on a free plan whose last seen onboarding version is older than
        // the current one.
        return preferencesManager.lastShownOnboardingVersion < IPreferencesManager.ACTUAL_ONBOARDING_VERSION && planManager.plan.isFree
    }
}
