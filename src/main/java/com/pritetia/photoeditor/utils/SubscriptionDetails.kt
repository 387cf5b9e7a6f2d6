/*
 * Wraps billing SKU details together with the matching Subscription and the display price. A
 * companion helper turns two micro-unit prices into a discount percentage snapped down to a fixed
 * step. savePercent starts as null and is left for callers to set.
 */
package com.pritetia.photoeditor.utils

import com.android.billingclient.api.SkuDetails
import kotlin.math.roundToInt

class SubscriptionDetails(val skuDetails: SkuDetails) {
    /**
     * Resolved at construction, so details for an SKU that Subscription does not know throw here.
     */
    val subscription =
        Subscription.fromSku(skuDetails.sku)
    val price: String = skuDetails.price
    var savePercent: Int? = null

    companion object {
        fun calcDiscount(discountPriceMicros: Long, commonPriceMicros: Long): Int {
            // Discount is 100 minus the rounded price ratio in percent; for example, 1,000,000
            // against 3,000,000 gives 33, so the discount is 67.
            val calculatedDiscount = 100 - (discountPriceMicros.toDouble() / commonPriceMicros * 100).roundToInt()
            var resultDiscount = 0
            // Snaps down to 90 through 30 in tens, then 25, 20, 15, 10 or 5; 67 becomes 60, and
            // anything below 5, including negative values, gives 0.
            if (calculatedDiscount >= 90) {
                resultDiscount = 90
            } else if (calculatedDiscount >= 80) {
                resultDiscount = 80
            } else if (calculatedDiscount >= 70) {
                resultDiscount = 70
            } else if (calculatedDiscount >= 60) {
                resultDiscount = 60
            } else if (calculatedDiscount >= 50) {
                resultDiscount = 50
            } else if (calculatedDiscount >= 40) {
                resultDiscount = 40
            } else if (calculatedDiscount >= 30) {
                resultDiscount = 30
            } else if (calculatedDiscount >= 25) {
                resultDiscount = 25
            } else if (calculatedDiscount >= 20) {
                resultDiscount = 20
            } else if (calculatedDiscount >= 15) {
                resultDiscount = 15
            } else if (calculatedDiscount >= 10) {
                resultDiscount = 10
            } else if (calculatedDiscount >= 5) {
                resultDiscount = 5
            }
            return resultDiscount
        }
    }
}
