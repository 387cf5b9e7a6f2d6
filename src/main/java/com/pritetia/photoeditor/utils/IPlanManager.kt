package com.pritetia.photoeditor.utils

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.SkuDetails
import com.pritetia.billing.IPurchaseConsumer
import com.pritetia.billing.IPurchasesHistoryProvider
import io.reactivex.Observable

/**
 * Keeps the user's plan in step with billing and starts subscription purchases.
 */
interface IPlanManager {
    /**
     * FREE until billing reports an active purchase.
     */
    val plan: Plan

    /**
     * Must run before any other member: it creates the billing connection.
     */
    fun init(context: Context)

    /**
     * Ends what init created. No member should be used afterwards.
     */
    fun release()

    /**
     * A failure arrives as a failed Result value rather than as an error, so the stream is not
     * terminated.
     */
    fun onSubscriptionsListObtained(): Observable<Result<List<SkuDetails>>>

    fun refreshSubscriptionsList()

    fun subscribe(activity: Activity, sku: String)

    /**
     * Replays the latest plan to each new subscriber.
     */
    fun onPlanObtained(): Observable<Plan>

    /**
     * The new plan arrives through onPlanObtained.
     */
    fun refreshPlan()

    val purchasesHistoryProvider: IPurchasesHistoryProvider

    val purchaseConsumer: IPurchaseConsumer
}
