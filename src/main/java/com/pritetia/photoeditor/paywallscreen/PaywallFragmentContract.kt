/*
 * Defines the presenter and view roles for the paywall screen: the presenter takes user actions
 * (close, back, next, subscription choice) and drives the view to list plans, show errors, toggle
 * trial text, buy or exit.
 */
package com.pritetia.photoeditor.paywallscreen

import com.pritetia.mvpbase.IBaseContract
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.Subscription
import com.pritetia.photoeditor.utils.SubscriptionDetails

class PaywallFragmentContract : IBaseContract {
    interface Presenter : IBaseContract.Presenter<View> {

        fun onCloseClicked()

        fun onBackPressed()

        fun refreshSubscriptionsList()

        fun onNextClicked()
        fun onSubscriptionSelected(item: Subscription)
    }

    interface View : IBaseContract.View {

        /**
         * needShow defaults to true; passing false hides the error.
         */
        fun showErrorOnLoadingSubscriptionsList(needShow: Boolean = true)

        /**
         * The chosen plan is passed apart from the list so the view can mark it.
         */
        fun showSubscriptionsList(items: List<SubscriptionDetails>, selectedItem: Subscription)

        fun exit()

        fun setTrialTextVisible(needShow: Boolean)

        fun launchPurchaseFlow(planManager: IPlanManager, skuId: String)
    }

}
