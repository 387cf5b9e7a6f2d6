/*
 * Tracks whether the user has an active subscription by wrapping a billing manager that init
 * creates for every Subscription sku. init wires up the billing streams: active subscriptions set
 * plan and push it to a replaying subject, while acknowledged, failed and canceled purchases go to
 * analytics. The other methods delegate to the billing manager, so init must run before any of
 * them. release tears down billing and all subscriptions, and a later init rebuilds them.
 */
package com.pritetia.photoeditor.utils

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.pritetia.billing.BillingManager
import com.pritetia.billing.IBillingManager
import com.pritetia.billing.IPurchaseConsumer
import com.pritetia.billing.IPurchasesHistoryProvider
import com.pritetia.coreutils.keep

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlanManager @Inject constructor() : IPlanManager {

    override var plan: Plan = Plan.FREE
    private var compositeDisposable = CompositeDisposable()
    private val planSubject: BehaviorSubject<Plan> = BehaviorSubject.create()
    private lateinit var billingManager: IBillingManager

    override fun init(context: Context) {
        // Clearing drops the subscriptions from an earlier init; after release the composite is
        // disposed and would dispose anything added to it, so a new one is created.
        compositeDisposable.clear()
        if (compositeDisposable.isDisposed)
            compositeDisposable = CompositeDisposable()
        billingManager = BillingManager(Subscription.values().map { it.sku })
        billingManager.init(context)

        billingManager.onActiveSubscriptionsObtained()
            .subscribe({ purchasesList: List<Purchase> ->
                plan = if (purchasesList.getOrNull(0) == null) Plan.FREE else Plan.PURCHASED
                planSubject.onNext(plan)
                AnalyticUtil.setUserPlan(plan)
            }, Throwable::printStackTrace).keep(compositeDisposable)

        billingManager.onSubscriptionAcknowledged()
            .subscribe({ purchase: Purchase -> AnalyticUtil.onSubscriptionPurchased(Subscription.fromSku(purchase.skus.first())) }, Throwable::printStackTrace)
            .keep(compositeDisposable)
        billingManager.onError()
            .subscribe({ AnalyticUtil.onBillingException(it) })
            .keep(compositeDisposable)
        billingManager.onPurchaseCanceled()
            .subscribe({ AnalyticUtil.onBillingCanceled() })
            .keep(compositeDisposable)
    }

    override fun release() {
        billingManager.release()
        compositeDisposable.dispose()
    }

    override fun onSubscriptionsListObtained(): Observable<Result<List<SkuDetails>>> =
        billingManager.onSubscriptionsListObtained()

    override fun refreshSubscriptionsList() = billingManager.refreshSubscriptionsList()

    override fun subscribe(activity: Activity, sku: String) =
        billingManager.subscribe(activity, sku)

    /**
     * The subject replays the latest plan to new observers; before the first result arrives they
     * receive nothing.
     */
    override fun onPlanObtained(): Observable<Plan> = planSubject.hide()

    override fun refreshPlan() { billingManager.refreshActiveSubscriptions() }

    /**
     * Same instance as billingManager, viewed as a history provider; reading it before init
     * throws.
     */
    override val purchasesHistoryProvider: IPurchasesHistoryProvider get() = billingManager as IPurchasesHistoryProvider

    override val purchaseConsumer: IPurchaseConsumer get() = billingManager as IPurchaseConsumer
}
