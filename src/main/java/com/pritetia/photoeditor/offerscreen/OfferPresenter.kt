/*
 * Drives the subscription offer screen. It reads the offer and regular SKUs, crop type and picture
 * URL from the launch bundle, shows an empty model, then listens to the plan manager. When the
 * subscription list arrives it finds both SKUs, computes the discount and publishes prices with a
 * purchase callback. A failed load or missing SKU keeps the empty model. A premium plan or the
 * close button disposes both subscriptions and closes the view.
 */
package com.pritetia.photoeditor.offerscreen

import android.os.Bundle
import com.android.billingclient.api.SkuDetails
import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.offerscreen.di.OfferScreenScope
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.Subscription
import com.pritetia.photoeditor.utils.SubscriptionDetails
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * Fallbacks used when the bundle lacks a SKU key or its SKU can't be resolved.
 */
private val DEFAULT_OFFER_SUBSCRIPTION = Subscription.MONTH_OFFER_1
private val DEFAULT_COMMON_SUBSCRIPTION = Subscription.MONTH_WITH_TRIAL_THREE

@OfferScreenScope
@InjectViewState
class OfferPresenter @Inject constructor(
    bundle: Bundle,
    private val planManager: IPlanManager
) : MvpPresenter<OfferView>() {

    /**
     * The regular-price subscription the offer is compared against. It is resolved once, at
     * construction.
     */
    private val commonSubscription = bundle.getSubscription("commonSku", DEFAULT_COMMON_SUBSCRIPTION)
    private val offerSubscription = bundle.getSubscription("offerSku", DEFAULT_OFFER_SUBSCRIPTION)
    /**
     * Matched ignoring case, so "left" gives LEFT. A missing or unknown name such as "top" falls
     * back to CENTER.
     */
    private val picCropType = PicCropType.getByName(bundle.getString("picCropType")) ?: PicCropType.CENTER
    /**
     * Optional. When null, no background image is requested and the analytics calls receive null.
     */
    private val picUrl = bundle.getString("pictureUrl")

    private val compositeDisposable = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        picUrl?.let {
            viewState.setBackgroundImage(it, picCropType)
        }
        // Placeholder with no prices and no click handler, shown until the subscription list
        // arrives.
        viewState.setViewState(
            OfferViewModel(
                price = null,
                commonPrice = null,
                discountValue = null,
                onGetOfferClick = null
            )
        )
        // Both subscriptions go into compositeDisposable, which exit and handlePlan dispose.
        // Errors are only printed.
        planManager.onSubscriptionsListObtained()
            .subscribe(
                {
                    onSubscriptionsObtained(it)
                },
                {
                    it.printStackTrace()
                }
            ).keep(compositeDisposable)

        planManager.onPlanObtained().subscribe(
            {
                handlePlan(it)
            },
            {
                it.printStackTrace()
            }
        ).keep(compositeDisposable)
    }

    fun onCloseButtonClicked() {
        exit()
        AnalyticUtil.onOfferScreenCloseClicked()
    }

    /**
     * On a failed result getOrNull yields null, so both lookups report missing details before the
     * failure branch also reports the exception.
     */
    private fun onSubscriptionsObtained(subscriptionsResult: Result<List<SkuDetails>>) {
        val offerDetails = subscriptionsResult.getSkuDetailsForSubscription(offerSubscription)
        val commonDetails = subscriptionsResult.getSkuDetailsForSubscription(commonSubscription)
        if (subscriptionsResult.isFailure || offerDetails == null || commonDetails == null) {
            viewState.setViewState(
                OfferViewModel(
                    price = null,
                    commonPrice = null,
                    discountValue = null,
                    onGetOfferClick = null
                )
            )
            subscriptionsResult.exceptionOrNull()?.run {
                AnalyticUtil.onSubscriptionsListLoadingError(this, offerSubscription)
            }
            return
        }

        val offerDiscount = SubscriptionDetails.calcDiscount(
            offerDetails.priceAmountMicros,
            commonDetails.priceAmountMicros
        )

        // The click callback captures offerDiscount and picUrl, so the purchase analytics match
        // the values shown when this model was built.
        val offerViewModel = OfferViewModel(
            price = offerDetails.price,
            commonPrice = commonDetails.price,
            discountValue = offerDiscount,
            onGetOfferClick = {
                viewState.launchPurchaseFlow(planManager, offerSubscription.sku)
                AnalyticUtil.onOfferScreenGetOfferClicked(offerSubscription.sku, offerDiscount, picUrl)
            }
        )
        viewState.setViewState(offerViewModel)
        AnalyticUtil.onOfferScreenOpened(offerSubscription.sku, offerDiscount, picUrl)
    }

    /**
     * Only a premium plan acts. A non-premium emission leaves the screen open.
     */
    private fun handlePlan(plan: Plan) {
        if (plan.isPremium) {
            compositeDisposable.dispose()
            viewState.exit()
        }
    }

    private fun exit() {
        compositeDisposable.dispose()
        viewState.exit()
    }

    /**
     * Returns null and reports the miss both when the result failed and when the list has no
     * matching SKU.
     */
    private fun Result<List<SkuDetails>>.getSkuDetailsForSubscription(subscription: Subscription): SkuDetails? {
        val skuDetails = getOrNull()?.find { it.sku == subscription.sku }
        if (skuDetails == null) {
            AnalyticUtil.onCantFindSubscriptionDetails(this, subscription)
        }
        return skuDetails
    }

    companion object {
        /**
         * A missing key resolves the default's SKU. If fromSku throws NullPointerException, the
         * bad SKU is reported and the default is returned.
         */
        private fun Bundle.getSubscription(key: String, default: Subscription): Subscription {
            val sku = getString(key) ?: default.sku
            val subscription = try {
                Subscription.fromSku(sku)
            } catch (e: NullPointerException) {
                AnalyticUtil.onWrongOfferSku(IllegalArgumentException("No Subscription for sku: $sku", e))
                default
            }
            return subscription
        }
    }
}
