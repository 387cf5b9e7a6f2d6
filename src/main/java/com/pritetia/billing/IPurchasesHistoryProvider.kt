/*
 * Exposes reloading owned purchases and observing the latest owned-purchase list.
 */
package com.pritetia.billing

import com.android.billingclient.api.Purchase
import io.reactivex.Observable

/**
 * Interface for Purchases History API
 */
interface IPurchasesHistoryProvider {

    fun refreshActiveSubscriptions()
    fun onActiveSubscriptionsObtained(): Observable<List<Purchase>>
}
