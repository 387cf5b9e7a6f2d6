/*
 * Defines the settings screen's MVP contract. Presenter receives each user action from the view
 * and the ad-switch result. View exposes the rendering, navigation and external-intent operations
 * the presenter drives, and some take the user's Plan for email bodies.
 */
package com.pritetia.photoeditor.settingsscreen

import com.pritetia.mvpbase.IBaseContract
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.Plan

class AppSettingsFragmentContract : IBaseContract {
    interface Presenter : IBaseContract.Presenter<View> {
        fun onBackPressed()
        fun onBuyPremiumClicked()
        fun onReportProblemClicked()
        fun onRateApplicationClicked()
        fun onRequestFeatureClicked()
        fun onRecommendToFriendClicked()
        fun onPrivacyPolicyClicked()
        fun onLicenseAgreementClicked()
        fun onTermsOfServiceClicked()
        fun onDebugPanelButtonClicked()
        fun onCancelSubscriptionClicked()
        /**
         * hide is true when the user turns the ad switch off.
         */
        fun hideAds(hide: Boolean)
    }

    interface View : IBaseContract.View {
        fun showAd(show: Boolean, adLoader: IAdLoader)
        fun setBuyPremiumMode(free: Boolean)
        /**
         * Defaults to false, which selects the regular settings paywall source rather than the ad
         * one.
         */
        fun openPaywall(fromAd: Boolean = false)
        fun sendReportProblem(plan: Plan)
        fun rateApp()
        fun sendFeatureRequest(plan: Plan)
        fun shareApp()
        fun showPrivacyPolicy()
        fun showLicenseAgreement()
        fun showTermsOfService()
        fun exit()
        fun openDebugPanel()
        fun showDebugPanelButton()
        fun showCancelSubscriptionInfo()
    }
}
