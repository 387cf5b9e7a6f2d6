/*
 * Wraps the Play Billing client for a fixed list of product ids and publishes billing state
 * through RxJava subjects. After init opens the connection, a successful setup loads owned
 * purchases and then product details, querying subscriptions first and one-time products second.
 * Purchase flows started by subscribe come back through onPurchasesUpdated, which acknowledges new
 * purchases and reloads the owned list. Each subject keeps its latest value, so late subscribers
 * still get the last product list, purchase list or error, and hasActiveSubscriptions reads that
 * cached list directly. init must run before any other call, because every path uses the lateinit
 * client.
 */
package com.pritetia.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * skuList is used unchanged for both the subscription query and the one-time product query.
 */
internal class BillingManager(
    private val skuList: List<String>,
) : IBillingManager,
    PurchasesUpdatedListener,
    IPurchasesHistoryProvider,
    IPurchaseConsumer {

    /**
     * Assigned only in init; any method reached before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Holds either the combined product details or the failure of the last load, and subscribe
     * reads its current value.
     */
    private val subscriptionsListSubject = BehaviorSubject.create<Result<List<SkuDetails>>>()
    private val activeSubscriptionsSubject = BehaviorSubject.create<List<Purchase>>()
    private val acknowledgedSubscriptionSubject = BehaviorSubject.create<Purchase>()
    /**
     * Errors from purchase updates, acknowledgements and owned-purchase queries land here, while
     * product-list failures go to subscriptionsListSubject instead.
     */
    private val errorSubject = BehaviorSubject.create<Exception>()
    private val canceledSubject = BehaviorSubject.create<Unit>()

    override fun init(context: Context) {
        // This object is the purchases listener, so results of every billing flow arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectBillingClient()
    }

    override fun release() {
        // The client is not rebuilt here; calling init again creates a new client and connects it.
        billingClient.endConnection()
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result?.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                handlePurchase(purchase)
            }
            // Runs once the acknowledgement requests are sent, not once they finish, since
            // acknowledgePurchase reports back asynchronously.
            refreshActiveSubscriptions()
        } else if (result?.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            canceledSubject.onNext(Unit)
        } else {
            val e = handleError(result)
            errorSubject.onNext(e)
        }
    }

    override fun subscribe(activity: Activity, sku: String) {
        // Throws if no product list has been emitted yet. If the list failed or lacks the sku,
        // the missing details throw here.
        val subscriptions = (subscriptionsListSubject.value as Result<List<SkuDetails>>).getOrNull()
        val skuDetails = subscriptions?.firstOrNull { it.sku == sku }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails!!)
            .build()
        // The outcome of the flow is delivered later to onPurchasesUpdated, not returned here.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    override fun onSubscriptionsListObtained(): Observable<Result<List<SkuDetails>>> =
        subscriptionsListSubject.hide()

    override fun onSubscriptionAcknowledged(): Observable<Purchase> =
        acknowledgedSubscriptionSubject.hide()

    override fun hasActiveSubscriptions(): Boolean =
        getActiveSubscriptionsListSync().isNotEmpty()

    override fun onActiveSubscriptionsObtained(): Observable<List<Purchase>> =
        activeSubscriptionsSubject.hide()

    override fun refreshSubscriptionsList() {
        requestProductDetails()
    }

    override fun refreshActiveSubscriptions() {
        // Both queries are synchronous; a failing type adds nothing and emits an error, so with 2
        // subscriptions and a failed one-time query the emitted list has 2 entries.
        val subsList = queryActiveSubscriptions()
        val inAppList = queryActiveInApps()
        activeSubscriptionsSubject.onNext(subsList + inAppList)
    }

    override fun onError(): Observable<Exception> =
        errorSubject.hide()

    override fun onPurchaseCanceled(): Observable<Unit> =
        canceledSubject.hide()

    override fun consume(purchase: Purchase, listener: ConsumeResponseListener) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The outcome goes only to the listener; no subject is updated.
        billingClient.consumeAsync(params, listener)
    }

    private fun requestProductDetails() {
        val params = SkuDetailsParams.newBuilder().also {
            it.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        }
        // The one-time product query starts only inside this callback, so the two lookups run one
        // after the other and a failed first lookup skips the second.
        billingClient.querySkuDetailsAsync(params.build()) { subsResult, skuDetailsSubsList ->
            if (subsResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsSubsList != null) {
                // Reuses the same builder and switches only the type, so both queries ask for the
                // same ids.
                params.also {
                    it.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                }
                billingClient.querySkuDetailsAsync(params.build()) { inAppResult, inAppSkuDetails ->
                    if (inAppResult.responseCode == BillingClient.BillingResponseCode.OK && inAppSkuDetails != null) {
                        // Subscription details come first; for example 2 subscription matches and
                        // 1 one-time match give a list of 3.
                        subscriptionsListSubject.onNext(Result.success(skuDetailsSubsList + inAppSkuDetails))
                    } else {
                        onQuerySkuDetailsError(inAppResult)
                    }
                }
            } else if(subsResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED){
                // connectBillingClient() invokes requestProductDetails()
                connectBillingClient()
            } else {
                onQuerySkuDetailsError(subsResult)
            }
        }
    }

    private fun onQuerySkuDetailsError(billingResult: BillingResult?) {
        val e = handleError(billingResult)
        // Replaces any earlier product list, so subscribe then finds no details for any sku.
        subscriptionsListSubject.onNext(Result.failure(e))
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending purchases and already acknowledged ones send no request and emit nothing.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Emits the purchase object as received in onPurchasesUpdated, which still
                        // reports it as unacknowledged.
                        acknowledgedSubscriptionSubject.onNext(purchase)
                    } else {
                        val e = handleError(result)
                        errorSubject.onNext(e)
                    }
                }
            }
        }
    }

    private fun handleError(billingResult: BillingResult?): Exception {
        // The debug message, when present, becomes a nested cause; ITEM_ALREADY_OWNED with message
        // m gives BillingException("ITEM_ALREADY_OWNED", BillingException(m)).
        val cause = billingResult?.debugMessage?.let { BillingException(it) }
        // A null result matches no constant and falls through to UNKNOWN_ERROR.
        return when (billingResult?.responseCode) {
            BillingClient.BillingResponseCode.ERROR -> {
                BillingException("ERROR", cause)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                BillingException("USER_CANCELED", cause)
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                BillingException("SERVICE_UNAVAILABLE", cause)
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                BillingException("BILLING_UNAVAILABLE", cause)
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                BillingException("ITEM_UNAVAILABLE", cause)
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                BillingException("DEVELOPER_ERROR", cause)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                BillingException("ITEM_ALREADY_OWNED", cause)
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                BillingException("ITEM_NOT_OWNED", cause)
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                BillingException("SERVICE_DISCONNECTED", cause)
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                BillingException("FEATURE_NOT_SUPPORTED", cause)
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                BillingException("SERVICE_TIMEOUT", cause)
            }
            BillingClient.BillingResponseCode.OK -> {
                // Callers must pass only non-OK results, because this branch throws instead of
                // returning.
                throw IllegalArgumentException("\"OK\" is not error code!")
            }
            else -> {
                BillingException("UNKNOWN_ERROR", cause)
            }
        }
    }

    private fun getActiveSubscriptionsListSync(): List<Purchase> =
        activeSubscriptionsSubject.value ?: emptyList()

    private fun connectBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Owned purchases load first, synchronously, and the product query starts
                    // after that.
                    refreshActiveSubscriptions()
                    requestProductDetails()
                } else {
                    val e = handleError(billingResult)
                    // Setup failure is reported on the product-list subject, not on errorSubject.
                    subscriptionsListSubject.onNext(Result.failure(e))
                }
            }

            override fun onBillingServiceDisconnected() {
                // action when the connection is broken,
                // e.g. a call to connect again
                billingClient.startConnection(this)
            }
        })
    }

    private fun queryActiveSubscriptions(): List<Purchase> =
        queryPurchases(BillingClient.SkuType.SUBS)

    private fun queryActiveInApps(): List<Purchase> =
        queryPurchases(BillingClient.SkuType.INAPP)

    private fun queryPurchases(skuType: String): List<Purchase> {
        val result = billingClient.queryPurchases(skuType)
        return if (result.responseCode == BillingClient.BillingResponseCode.OK && result.purchasesList != null) {
            // The cast turns the client's list type into a Kotlin list of Purchase.
            result.purchasesList as List<Purchase>
        } else {
            onQueryPurchasesError(result)
            emptyList()
        }
    }

    private fun onQueryPurchasesError(purchasesResult: Purchase.PurchasesResult) {
        // Converts the result's BillingResult into an exception and sends it to errorSubject.
        val e = handleError(purchasesResult.billingResult)
        errorSubject.onNext(e)
    }
}
