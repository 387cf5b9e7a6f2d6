/*
 * Builds OfferPresenter on a fake plan manager whose subscriptions stream is a BehaviorSubject.
 * The test fills that stream before attaching a view. Its arguments name the offer and common skus
 * the way the offer screen receives them. The view only records each OfferViewModel it is given,
 * and the checks read the last one.
 */
package com.pritetia.photoeditor.offerscreen

import android.os.Bundle
import com.android.billingclient.api.SkuDetails
import com.pritetia.photoeditor.fakeOf
import com.pritetia.photoeditor.skuDetails
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.Subscription
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The offer screen's price texts, driven through its view: the offer price comes from the offer
 * sku, the crossed price from the common sku, with the discount between them; without both
 * prices the screen offers nothing to buy.
 */
@RunWith(RobolectricTestRunner::class)
class OfferPresenterTest {

    /**
     * BehaviorSubject replays its latest Result to each new subscriber, so an onNext made before
     * openOffer still reaches the presenter.
     */
    private val subscriptions = BehaviorSubject.create<Result<List<SkuDetails>>>()

    /**
     * Answers by method name. Any other call gets null, and onPlanObtained never emits, so the
     * plan never changes in these tests.
     */
    private val planManager: IPlanManager = fakeOf { name, _ ->
        when (name) {
            "onSubscriptionsListObtained" -> subscriptions
            "onPlanObtained" -> Observable.never<Plan>()
            else -> null
        }
    }

    private val view = RecordingView()

    private fun openOffer() {
        val arguments = Bundle().apply {
            putString(OfferConstants.OFFER_SKU_KEY, Subscription.MONTH_OFFER_1.sku)
            putString(OfferConstants.COMMON_SKU_KEY, Subscription.MONTH_WITH_TRIAL_THREE.sku)
        }
        // A new presenter for each call, attached right away, so it subscribes to whatever the
        // subject already holds.
        OfferPresenter(arguments, planManager).attachView(view)
    }

    @Test
    fun pricesComeFromTheirSkusWithTheDiscountBetweenThem() {
        // The third argument to skuDetails is the price times one million: 2.49 and 9.99 become
        // 2_490_000 and 9_990_000.
        subscriptions.onNext(
            Result.success(
                listOf(
                    skuDetails(Subscription.MONTH_WITH_TRIAL_THREE, "$9.99", 9_990_000),
                    skuDetails(Subscription.MONTH_OFFER_1, "$2.49", 2_490_000)
                )
            )
        )
        openOffer()

        val state = view.states.last()
        assertEquals("$2.49", state.price)
        assertEquals("$9.99", state.commonPrice)
        // 2.49 against 9.99 saves 75 %, shown as the 70 % step
        assertEquals(70, state.discountValue)
        assertNotNull(state.onGetOfferClick)
    }

    @Test
    fun withoutTheOfferPriceThereIsNothingToBuy() {
        // Only the common sku is in the list, so the offer sku finds no price.
        subscriptions.onNext(
            Result.success(listOf(skuDetails(Subscription.MONTH_WITH_TRIAL_THREE, "$9.99", 9_990_000)))
        )
        openOffer()

        val state = view.states.last()
        assertNull(state.price)
        // Without the offer price the click handler is null rather than a handler that fails.
        assertNull(state.onGetOfferClick)
    }

    private class RecordingView : OfferView {
        val states = mutableListOf<OfferViewModel>()

        override fun setViewState(viewModel: OfferViewModel) {
            states.add(viewModel)
        }

        override fun setBackgroundImage(picUrl: String, picCropType: PicCropType) {}
        override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) {}
        override fun exit() {}
    }
}
