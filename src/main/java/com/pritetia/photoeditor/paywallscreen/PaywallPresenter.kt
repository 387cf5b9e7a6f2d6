package com.pritetia.photoeditor.paywallscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.SkuDetails
import com.pritetia.coreutils.keep
import com.pritetia.mvpbase.BasePresenter
import com.pritetia.photoeditor.paywallscreen.di.PaywallScope
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAppConfig
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.Subscription
import com.pritetia.photoeditor.utils.SubscriptionDetails
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter for [PaywallFragmentContract.View]: shows the subscriptions offered, keeps the one the
 * user picked, buys it through the plan manager and leaves once the plan is paid.
 */
@PaywallScope
class PaywallPresenter @Inject constructor(
    private val planManager: IPlanManager,
    private val appConfig: IAppConfig,
    private val preferencesManager: IPreferencesManager
) : BasePresenter<PaywallFragmentContract.View>(), PaywallFragmentContract.Presenter {

    /**
     * A var, because onResume replaces the container once a pause has disposed it.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Kept across view recreation; the view selects it again when it shows the list.
     */
    private var selectedSubscription = DEFAULT_SUBSCRIPTION

    /**
     * The purchase screen variant is stored the first time the paywall is shown, so AppConfig
     * restores the same variant for this user on later starts.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The flag makes this run once per install, so later creations never overwrite the stored
        // variant or report it again.
        if (!preferencesManager.isPurchaseSplitTestShown) {
            val purchaseScreenType = appConfig.purchaseScreenType
            preferencesManager.purchaseScreenType = purchaseScreenType.id
            preferencesManager.setPurchaseSplitTestShown()
            AnalyticUtil.setIsNewPurchaseScreenSplitTest1(purchaseScreenType)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // A disposed container drops every later addition, so each resume after a pause needs a
        // fresh one. Both sources replay their latest value on subscription.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        planManager.onSubscriptionsListObtained()
            .subscribe(::onSubscriptionsObtained, Throwable::printStackTrace)
            .keep(compositeDisposable)
        planManager.onPlanObtained()
            .subscribe(::handlePlan, Throwable::printStackTrace)
            .keep(compositeDisposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // Stops both streams while paused; onResume subscribes to them again.
        compositeDisposable.dispose()
    }

    override fun onCloseClicked() {
        view?.exit()
    }

    override fun onBackPressed() {
        view?.exit()
    }

    /**
     * The new list, or a new error, comes back through onSubscriptionsListObtained.
     */
    override fun refreshSubscriptionsList() {
        planManager.refreshSubscriptionsList()
    }

    override fun onNextClicked() {
        AnalyticUtil.onSubscribeClicked(selectedSubscription)
        // The purchase is started with the selected row's SKU. The result comes back as a plan
        // through onPlanObtained.
        view?.launchPurchaseFlow(planManager, selectedSubscription.sku)
    }

    /**
     * The trial end date is shown only for a subscription that starts with a trial.
     */
    override fun onSubscriptionSelected(item: Subscription) {
        selectedSubscription = item
        view?.setTrialTextVisible(item.hasTrial)
    }

    /**
     * A failed result, or a list missing any of the offered subscriptions, shows the loading error;
     * otherwise the offered subscriptions are shown in [PAYWALL_SUBSCRIPTIONS] order.
     */
    private fun onSubscriptionsObtained(subscriptionsResult: Result<List<SkuDetails>>) {
        val skuDetailsList = subscriptionsResult.getOrNull()
        // SKUs the store did not return are dropped here, and the size check below then turns that
        // into the error.
        val subscriptions = PAYWALL_SUBSCRIPTIONS.mapNotNull { subscription ->
            skuDetailsList?.find { it.sku == subscription.sku }?.let { SubscriptionDetails(it) }
        }
        // A success that holds a null list, or only part of the list, shows the error too.
        if (subscriptionsResult.isFailure || subscriptions.size < PAYWALL_SUBSCRIPTIONS.size) {
            view?.showErrorOnLoadingSubscriptionsList(true)
            AnalyticUtil.onSubscriptionsListLoadingError(
                subscriptionsResult.exceptionOrNull()
                    ?: IllegalStateException("Subscriptions list lacks one of $PAYWALL_SUBSCRIPTIONS")
            )
            return
        }
        // The yearly row shows what it saves against paying for the monthly one twelve times.
        val monthly = subscriptions.first { it.subscription == Subscription.MONTH_WITH_TRIAL_THREE }
        // Both amounts are in micros. E.g. a monthly price of 4_990_000 is compared as 59_880_000
        // for a year.
        subscriptions.find { it.subscription == Subscription.YEAR }?.let { yearly ->
            yearly.savePercent = SubscriptionDetails.calcDiscount(
                yearly.skuDetails.priceAmountMicros,
                monthly.skuDetails.priceAmountMicros * MONTHS_IN_YEAR
            )
        }
        view?.showErrorOnLoadingSubscriptionsList(false)
        // The kept selection is passed so that a recreated view selects the same row again.
        view?.showSubscriptionsList(subscriptions, selectedSubscription)
    }

    /**
     * A paid plan means the purchase went through, so the paywall closes.
     */
    private fun handlePlan(plan: Plan) {
        if (plan.isPremium) {
            // Disposed at once, so that a later premium plan does not call exit a second time.
            compositeDisposable.dispose()
            view?.exit()
        }
    }

    companion object {
        /**
         * The rows of the paywall, top to bottom.
         */
        private val PAYWALL_SUBSCRIPTIONS = listOf(
            Subscription.YEAR,
            Subscription.MONTH_WITH_TRIAL_THREE,
            Subscription.LIFETIME
        )
        private val DEFAULT_SUBSCRIPTION = Subscription.MONTH_WITH_TRIAL_THREE
        private const val MONTHS_IN_YEAR = 12
    }
}
