package com.pritetia.photoeditor.utils

/**
 * Interface for counting app sessions
 */
interface ISessionInfoManager {

    /**
     * Should be called when app goes to foreground
     */
    fun onSessionStart(fromPush: Boolean, pushId: String?)

    /**
     * Should be called when discount was shown
     */
    fun onDiscountShown()

    /**
     * Check if it's time to show discount
     */
    fun isTimeToShowDiscount(): Boolean


    /**
     * Whether onboarding should be shown
     */
    val needToShowOnboarding: Boolean

    /**
     * Should be called when offer from push shown
     */
    fun onOfferFromPushShown()

    /**
     * Separate from onSessionStart; the shown code does not say when the first session ends.
     */
    fun isFirstSession(): Boolean
}
