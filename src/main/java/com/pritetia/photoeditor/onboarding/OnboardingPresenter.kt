/*
 * Drives the onboarding paywall: on first attach it shows a placeholder state, then listens to the
 * plan manager's subscription-list and plan streams. When the list arrives it picks a subscription
 * (an offer named by the install referrer, else the new-onboarding or default trial), looks up its
 * SKU details and pushes either a retry state or a purchase state with price and, for referrer
 * offers, a discount against the default product. The try button launches the purchase flow for
 * the stored SKU. Exiting or a premium plan disposes both stream subscriptions before closing the
 * view, and the current page number feeds the analytics events.
 */
package com.pritetia.photoeditor.onboarding

import com.android.billingclient.api.SkuDetails
import com.pritetia.coreutils.UtmPropertiesSource
import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.onboarding.di.OnboardingScope
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAppConfig
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IUserInfoManager
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.Subscription
import com.pritetia.photoeditor.utils.SubscriptionDetails
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter
import javax.inject.Inject

@InjectViewState
@OnboardingScope
class OnboardingPresenter @Inject constructor(
        private val planManager: IPlanManager,
        private val appConfig: IAppConfig,
        private val userInfoManager: IUserInfoManager
) : MvpPresenter<OnboardingContract.View>() {

    companion object {
        /**
         * Fallback product when no referrer offer applies and the new-onboarding flag is off; also
         * the price baseline for the referrer-offer discount.
         */
        private val defaultSubscription = Subscription.MONTH_WITH_TRIAL_THREE
        private val newOnboardingSubscription = Subscription.MONTH_ONBOARDING_WITH_TRIAL_THREE
    }

    /**
     * Guards sendAnalyticsOnOnboardingShown so the shown event fires at most once, even if the
     * list is delivered again after a retry.
     */
    private var isAnalyticsOnOnboardingShownSent = false

    /**
     * Set only after a successful lookup; while null the try button just logs analytics.
     */
    private var onboardingSubscriptionDetails: SkuDetails? = null

    /**
     * Holds both stream subscriptions; disposed by exit and by handlePlan.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Starts at 1, matching the onOnboardingStarted(1) call below, and is then updated from the
     * pager.
     */
    private var selectedPage = 1

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Placeholder state with a no-op click listener; onSubscriptionsObtained replaces it once
        // the list arrives.
        viewState.setOnboardingState(
                OnboardingViewModel(
                        OnboardingButtonType.TRY_NOW,
                        false,
                        {},
                        false,
                        null,
                        true,
                        false
                )
        )
        // Errors on either stream are only printed, so the screen keeps whatever state it last
        // showed.
        planManager.onSubscriptionsListObtained()
                .subscribe(::onSubscriptionsObtained, Throwable::printStackTrace)
                .keep(compositeDisposable)
        planManager.onPlanObtained()
                .subscribe(::handlePlan, Throwable::printStackTrace)
                .keep(compositeDisposable)
        AnalyticUtil.onOnboardingStarted(1)
    }

    fun onCloseButtonClick() {
        exit()
    }

    fun onPageChanged(pageNumber: Int) {
        selectedPage = pageNumber
    }

    fun onPageDragged() {
        AnalyticUtil.onOnboardingSlideChangedFromUser()
    }

    fun onErrorTryAgainClick() {
        // Restores the no-op listener while the refresh runs; the new list reaches
        // onSubscriptionsObtained through the stream subscribed at first attach.
        viewState.setOnboardingState(
                OnboardingViewModel(
                        OnboardingButtonType.TRY_AGAIN,
                        false,
                        {},
                        false,
                        null,
                        true,
                        false
                )
        )
        updateSubscriptions()
    }

    fun onErrorCancelClick() {
        // Unlike the retry path this does not refresh at once; the button itself now carries
        // updateSubscriptions, so the user can retry later.
        viewState.setOnboardingState(
                OnboardingViewModel(
                        OnboardingButtonType.TRY_AGAIN,
                        true,
                        { updateSubscriptions() },
                        true,
                        null,
                        false,
                        false
                )
        )
    }

    private fun exit() {
        // Disposed before closing so no late stream event updates the exiting view.
        compositeDisposable.dispose()
        viewState.exit()
        AnalyticUtil.onOnboardingCanceled(selectedPage)
    }

    private fun showExitConfirmationDialog() {
        viewState.showExitConfirmationDialog(
                ExitConfirmationDialogViewModel(
                        onConfirmButtonClick = {
                            exit()
                            AnalyticUtil.onOnboardingExitConfirmationConfirmClicked()
                        },
                        onCancelButtonClick = { AnalyticUtil.onOnboardingExitConfirmationCancelClicked() }
                )
        )
        AnalyticUtil.onOnboardingExitConfirmationDialogOpened()
    }

    private fun updateSubscriptions() {
        planManager.refreshSubscriptionsList()
    }

    private fun onTryButtonClicked() {
        AnalyticUtil.onOnboardingContinueClicked(selectedPage)
        // Null when the list has not loaded or the lookup failed, in which case the click only
        // records analytics.
        onboardingSubscriptionDetails?.let { product ->
            viewState.launchPurchaseFlow(planManager, product.sku)
        }
    }

    private fun onSubscriptionsObtained(subscriptionsResult: Result<List<SkuDetails>>) {
        var hasOfferFromInstallReferrer = false
        val installReferrer = userInfoManager.installReferrer

        // The referrer offer wins; otherwise the config flag chooses the onboarding trial or the
        // default trial. The also block sets the flag only when a referrer offer was found.
        val subscription = getSubscriptionForInstallReferrer(installReferrer)
                ?.also { hasOfferFromInstallReferrer = true }
                ?: if (appConfig.isNewOnboarding) newOnboardingSubscription
                else defaultSubscription

        val skuDetails = getSkuDetailsForSubscription(subscriptionsResult, subscription)
        // A failed Result also gives null details, but this check additionally covers a successful
        // list that lacks the chosen SKU; only a failure carries an exception to report.
        if (!subscriptionsResult.isSuccess || skuDetails == null) {
            viewState.setOnboardingState(
                    OnboardingViewModel(
                            OnboardingButtonType.TRY_AGAIN,
                            false,
                            {},
                            false,
                            null,
                            true,
                            true
                    )
            )
            subscriptionsResult.exceptionOrNull()?.let { throwable ->
                AnalyticUtil.onSubscriptionsListLoadingError(throwable, subscription)
            }
            return
        }
        // Stored so onTryButtonClicked can launch the purchase for this SKU.
        onboardingSubscriptionDetails = skuDetails
        var type = OnboardingButtonType.TRY_NOW
        var closeButtonClickListener: (() -> Unit)? = null
        var discount: Int? = null
        var offerSkuPrice: String? = null
        // Referrer offers get an exit confirmation; if the default product is also in the list,
        // the button becomes GET_OFFER with a discount, otherwise it stays TRY_NOW without one.
        if (hasOfferFromInstallReferrer) {
            closeButtonClickListener = this::showExitConfirmationDialog
            getSkuDetailsForSubscription(subscriptionsResult, defaultSubscription)?.let { defaultProductSkuDetails ->
                type = OnboardingButtonType.GET_OFFER
                discount = SubscriptionDetails.calcDiscount(skuDetails.priceAmountMicros, defaultProductSkuDetails.priceAmountMicros)
                offerSkuPrice = defaultProductSkuDetails.price
            }
        }
        // The longer form adds the close listener, the discount and the default product's price to
        // the purchase state.
        viewState.setOnboardingState(
                OnboardingViewModel(
                        type,
                        true,
                        this::onTryButtonClicked,
                        true,
                        skuDetails.price,
                        false,
                        false,
                        closeButtonClickListener,
                        discount,
                        offerSkuPrice
                )
        )
        updateCloseButton(hasOfferFromInstallReferrer)
        sendAnalyticsOnOnboardingShown(hasOfferFromInstallReferrer, installReferrer)
    }

    /**
     * A premium plan ends onboarding and stops both streams.
     */
    private fun handlePlan(plan: Plan) {
        // Non-premium plans are ignored and the screen stays open.
        if(plan.isPremium) {
            compositeDisposable.dispose()
            viewState.exit()
        }
    }

    private fun updateCloseButton(hasOfferFromInstallReferrer: Boolean) {
        val closeBtnStyle = when {
            // Referrer offers keep the OLD style whatever the config flag says.
            hasOfferFromInstallReferrer -> OnboardingCloseButtonStyle.OLD
            appConfig.isNewOnboarding -> OnboardingCloseButtonStyle.NEW
            else -> OnboardingCloseButtonStyle.OLD

        }
        viewState.showCloseButton(closeBtnStyle)
    }

    private fun getSubscriptionForInstallReferrer(installReferrer: String): Subscription? {
        var subscription: Subscription? = null
        // An empty offer name means no offer; an unknown name makes getSubscriptionForClipsOffer
        // throw IllegalArgumentException, which is reported and treated as no offer.
        UtmPropertiesSource.getClipsOfferName(installReferrer)
                .takeIf(String::isNotEmpty)
                ?.let {
                    try {
                        subscription = Subscription.getSubscriptionForClipsOffer(it)
                    } catch (e: IllegalArgumentException) {
                        AnalyticUtil.onWrongClipsOfferId(e)
                    }
                }
        return subscription
    }

    private fun getSkuDetailsForSubscription(
            subscriptionsResult: Result<List<SkuDetails>>,
            subscription: Subscription
    ): SkuDetails? {
        // Matches by SKU id; a failed Result yields null here, and every miss is reported.
        val skuDetails = subscriptionsResult.getOrNull()?.find { it.sku == subscription.sku }
        if (skuDetails == null) {
            AnalyticUtil.onCantFindSubscriptionDetails(subscriptionsResult, subscription)
        }
        return skuDetails
    }

    private fun sendAnalyticsOnOnboardingShown(
            hasOfferFromInstallReferrer: Boolean,
            installReferrer: String
    ) {
        // Need to sent analytics once
        if (isAnalyticsOnOnboardingShownSent) return
        isAnalyticsOnOnboardingShownSent = true
        // The split-test property is recorded only for users without a referrer offer, since for
        // them the config flag chooses the product.
        if (!hasOfferFromInstallReferrer) {
            AnalyticUtil.setIsNewOnboardingSplitTest2(appConfig.isNewOnboarding)
        }
        // Sent for every first showing, with the utm source taken from the referrer.
        AnalyticUtil.onOnboardingOfferReceived(UtmPropertiesSource.getUtmSource(installReferrer))
    }
}
