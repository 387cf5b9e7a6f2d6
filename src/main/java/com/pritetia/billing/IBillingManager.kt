package com.pritetia.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.Observable
import kotlin.Result

/**
 * Billing Manager API
 */
interface IBillingManager {

    /**
     * Call to initialize billing manager. Make sure the manager will be released after with [release]
     */
    fun init(context: Context)

    /**
     * Should be called when billing manager is not used.
     */
    fun release()

    /**
     * Start subscription process.
     */
    fun subscribe(activity: Activity, sku: String)

    /**
     * Use to listen for the subscription list. Manager will return the result once then save it.
     *
     * To retrieve it again [refreshSubscriptionsList] should be called
     *
     * [refreshSubscriptionsList] will be called after [init]
     */
    fun onSubscriptionsListObtained(): Observable<Result<List<SkuDetails>>>

    /**
     * Should be called after [subscribe] is called for the purchase to be acknowledged
     *
     * Nothing is emitted in case of any error
     */
    fun onSubscriptionAcknowledged(): Observable<Purchase>

    /**
     * Request subscription list and emit the it in [onSubscriptionsListObtained]
     */
    fun refreshSubscriptionsList()

    /**
     * Check already stored active subscription list for emptiness
     *
     * @return true, if the active subscription list is not empty
     */
    fun hasActiveSubscriptions(): Boolean

    /**
     * Request active subscription list and emit the it in [onActiveSubscriptionsObtained]
     */
    fun refreshActiveSubscriptions()

    /**
     * Use to listen for the active recurring and one-time subscriptions.
     *
     * Manager stores the active subscriptions after every update
     * and is able to return them again with [refreshActiveSubscriptions]
     */
    fun onActiveSubscriptionsObtained(): Observable<List<Purchase>>

    /**
     * Use to watch the billing manager for errors
     */
    fun onError(): Observable<Exception>

    /**
     * Emits when the purchase process is canceled by the user
     */
    fun onPurchaseCanceled(): Observable<Unit>
}
