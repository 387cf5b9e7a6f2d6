/*
 * Builds PaywallPresenter on fakes: a plan manager whose subscriptions stream the test fills, a
 * preferences manager that reports the purchase split test as already shown, and a view that keeps
 * the last value of each call. openPaywall attaches the presenter in the fragment's order and
 * drives a LifecycleRegistry to RESUMED. The tests then check the order the subscriptions are
 * shown in, when the trial text shows, and what Next passes to launchPurchaseFlow.
 */
package com.pritetia.photoeditor.paywallscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.android.billingclient.api.SkuDetails
import com.pritetia.photoeditor.fakeOf
import com.pritetia.photoeditor.skuDetails
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.Subscription
import com.pritetia.photoeditor.utils.SubscriptionDetails
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The paywall's rules with billing answering, driven through its contract: the trial end date
 * shows only for a subscription with a trial, and Next buys the chosen subscription. The failed
 * load and its retry run in the program: PaywallJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallPresenterTest {

    /**
     * Holds the latest Result; an onNext made before openPaywall reaches the presenter when it
     * subscribes.
     */
    private val subscriptions = BehaviorSubject.create<Result<List<SkuDetails>>>()

    /**
     * Answers by method name with null for anything else; onPlanObtained never emits, so no plan
     * change interferes.
     */
    private val planManager: IPlanManager = fakeOf { name, _ ->
        when (name) {
            "onSubscriptionsListObtained" -> subscriptions
            "onPlanObtained" -> Observable.never<Plan>()
            else -> null
        }
    }

    // The purchase screen variant was recorded on an earlier visit.
    private val preferencesManager: IPreferencesManager = fakeOf { name, _ ->
        if (name == "isPurchaseSplitTestShown") true else null
    }

    private val view = RecordingView()
    /**
     * A field, so JUnit's new test instance per test gives each test its own presenter and view.
     */
    private val presenter = PaywallPresenter(planManager, fakeOf(), preferencesManager)

    /**
     * Listed LIFETIME, month, YEAR, unlike the shown order asserted below, so the order on screen
     * comes from the presenter, not from the store list.
     */
    private val storeList = listOf(
        skuDetails(Subscription.LIFETIME, "$29.99", 29_990_000),
        skuDetails(Subscription.MONTH_WITH_TRIAL_THREE, "$4.99", 4_990_000),
        skuDetails(Subscription.YEAR, "$19.99", 19_990_000)
    )

    /**
     * What the paywall fragment does: attach, create the presenter once, then come to the front.
     */
    private fun openPaywall() {
        val owner = object : LifecycleOwner {
            // LifecycleRegistry starts at INITIALIZED. Setting RESUMED at the end moves it through
            // CREATED and STARTED, sending each event to observers added through attachLifecycle.
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        presenter.attachLifecycle(owner.registry)
        presenter.attachView(view)
        // Called after attachView, so the presenter already has a view when it is created.
        presenter.onPresenterCreated()
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    @Test
    fun trialEndDateShowsOnlyForASubscriptionWithTrial() {
        subscriptions.onNext(Result.success(storeList))
        openPaywall()
        assertEquals(
            listOf(Subscription.YEAR, Subscription.MONTH_WITH_TRIAL_THREE, Subscription.LIFETIME),
            view.shownSubscriptions!!.map { it.subscription }
        )

        // LIFETIME has no trial, so the trial text hides; selecting the month with a three-day
        // trial shows it again.
        presenter.onSubscriptionSelected(Subscription.LIFETIME)
        assertEquals(false, view.trialTextVisible)
        presenter.onSubscriptionSelected(Subscription.MONTH_WITH_TRIAL_THREE)
        assertEquals(true, view.trialTextVisible)
    }

    @Test
    fun nextBuysTheChosenSubscriptionThroughThePlanManager() {
        subscriptions.onNext(Result.success(storeList))
        openPaywall()
        presenter.onSubscriptionSelected(Subscription.YEAR)
        presenter.onNextClicked()
        // assertSame: the very plan manager given to the presenter is passed on, not a copy or
        // another instance.
        assertSame(planManager, view.purchasePlanManager)
        assertEquals(Subscription.YEAR.sku, view.purchasedSku)
    }

    private class RecordingView : PaywallFragmentContract.View {
        var errorShown: Boolean? = null
        /**
         * Each field is null until the presenter calls the matching method, so null means the call
         * never happened.
         */
        var shownSubscriptions: List<SubscriptionDetails>? = null
        var trialTextVisible: Boolean? = null
        var purchasePlanManager: IPlanManager? = null
        var purchasedSku: String? = null

        override fun showErrorOnLoadingSubscriptionsList(needShow: Boolean) {
            errorShown = needShow
        }

        override fun showSubscriptionsList(items: List<SubscriptionDetails>, selectedItem: Subscription) {
            shownSubscriptions = items
        }

        override fun exit() {}

        override fun setTrialTextVisible(needShow: Boolean) {
            trialTextVisible = needShow
        }

        override fun launchPurchaseFlow(planManager: IPlanManager, skuId: String) {
            purchasePlanManager = planManager
            purchasedSku = skuId
        }
    }
}
