/*
 * Lists the purchasable SKUs with a trial flag, which defaults to true. Constants can be looked up
 * by exact SKU or by SKU suffix for clips offers.
 */
package com.pritetia.photoeditor.utils

enum class Subscription(val sku: String, val hasTrial: Boolean = true) {
    MONTH(MONTH_SUBSCRIPTION_SKU, false),
    MONTH_OFFER_1(MONTH_OFFER_1_SUBSCRIPTION_SKU, false),
    YEAR(YEAR_SUBSCRIPTION_SKU, false),

    //with trial
    MONTH_WITH_TRIAL_THREE(MONTH_WITH_TRIAL_THREE_SUBSCRIPTION_SKU),
    MONTH_ONBOARDING_WITH_TRIAL_THREE(MONTH_ONBOARDING_WITH_TRIAL_THREE_SUBSCRIPTION_SKU),
    MONTH_WITH_TRIAL_SEVEN(MONTH_WITH_TRIAL_SEVEN_SUBSCRIPTION_SKU),
    MONTH_249_WITH_TRIAL_SEVEN(MONTH_249_WITH_TRIAL_SEVEN_SUBSCRIPTION_SKU),
    MONTH_CLIPS_OFFER_1_WITH_TRIAL_SEVEN(MONTH_CLIPS_OFFER_1_WITH_TRIAL_SEVEN_SUBSCRIPTION_SKU),
    MONTH_CLIPS_OFFER_2_WITH_TRIAL_SEVEN(MONTH_CLIPS_OFFER_2_WITH_TRIAL_SEVEN_SUBSCRIPTION_SKU),

    LIFETIME(LIFETIME_SUBSCRIPTION_SKU, false);


    companion object {
        const val MAX_SUBSCRIPTIONS_COUNT = 1000

        private val map = mutableMapOf<String, Subscription>()
        /**
         * Throws NullPointerException for any SKU not listed here, so callers must pass only known
         * SKUs.
         */
        fun fromSku(sku: String): Subscription = map[sku]!!

        init {
           values().forEach { map[it.sku] = it }
        }

        /**
         * Returns the first constant, in declaration order, whose SKU ends with the offer id; for
         * example, "offer2" gives MONTH_CLIPS_OFFER_2_WITH_TRIAL_SEVEN. An id that matches no SKU
         * throws IllegalArgumentException.
         */
        fun getSubscriptionForClipsOffer(offerId: String): Subscription {
            for (subscription in values()) {
                if (subscription.sku.endsWith(offerId)) {
                    return subscription
                }
            }
            throw IllegalArgumentException("There is no subscription for \"$offerId\"")
        }
    }
}
