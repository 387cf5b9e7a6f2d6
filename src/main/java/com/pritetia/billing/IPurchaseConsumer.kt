/*
 * Lets callers consume a purchase by its token, with a default listener that ignores the result,
 * so passing a listener is optional.
 */
package com.pritetia.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase

/**
 * Interface for consume in-app purchase
 */
interface IPurchaseConsumer {
    fun consume(
        purchase: Purchase,
        listener: ConsumeResponseListener =
            object : ConsumeResponseListener {
                override fun onConsumeResponse(result: BillingResult, s: String) {}
            },
    )
}
