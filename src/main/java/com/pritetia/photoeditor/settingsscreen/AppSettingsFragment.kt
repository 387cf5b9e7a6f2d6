/*
 * Runs the settings screen as the view half of an MVP pair. Each tap, the system back button and
 * the toolbar arrow are forwarded to the presenter. The presenter calls back to show or hide the
 * ad banner, set the premium row, navigate, or hand off to the email, market, share and web
 * helpers. The presenter comes from a settings component on the app injector, and that component
 * is released in onDestroy. Analytics calls mark view creation, resume, pause and exit.
 */
package com.pritetia.photoeditor.settingsscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.navOptions
import androidx.navigation.fragment.findNavController

import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.pritetia.coreutils.openUrl
import com.pritetia.coreutils.goToMarket
import com.pritetia.coreutils.sendEmail
import com.pritetia.coreutils.shareApp
import com.pritetia.coreutils.showWebPage
import com.pritetia.mvpbase.BaseFragment
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.PhotoEditorActivity
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.paywallscreen.PaywallFragment
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.getConfigDescription
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.Plan

class AppSettingsFragment : BaseFragment<AppSettingsFragmentContract.View, AppSettingsFragmentContract.Presenter>(R.layout.fragment_settings),
    AppSettingsFragmentContract.View {

    override fun openDebugPanel() {
        findNavController().navigate(AppSettingsFragmentDirections.actionAppSettingsFragmentToDebugPanelFragment())
    }

    override fun showDebugPanelButton() {
        requireView().findViewById<ImageView>(R.id.debug_panel_button).visibility = View.VISIBLE
    }

    /**
     * Fetches the presenter from the settings component that onDestroy later releases.
     */
    override fun initPresenter(): AppSettingsFragmentContract.Presenter {
        return App.instance.injector.getSettingsComponent().appSettingsPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tied to viewLifecycleOwner, so the callback goes away with the view. Created enabled, so
        // system back goes to presenter.onBackPressed instead of the default back-stack pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = presenter.onBackPressed()
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        AnalyticUtil.onSettingsScreenResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? PhotoEditorActivity)?.setupMarginsWithInsets(requireView().findViewById<Toolbar>(R.id.toolbar))

        // The toolbar insets above are applied only when the host is a PhotoEditorActivity, and
        // they are set before the base setup runs.
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.buy_premium).setOnClickListener { presenter.onBuyPremiumClicked() }
        requireView().findViewById<TextView>(R.id.report_problem).setOnClickListener { presenter.onReportProblemClicked() }
        requireView().findViewById<TextView>(R.id.rate_on_play_store).setOnClickListener { presenter.onRateApplicationClicked() }
        requireView().findViewById<TextView>(R.id.request_feature).setOnClickListener { presenter.onRequestFeatureClicked() }
        requireView().findViewById<TextView>(R.id.recommend_to_friend).setOnClickListener { presenter.onRecommendToFriendClicked() }
        requireView().findViewById<TextView>(R.id.privacy_policy).setOnClickListener { presenter.onPrivacyPolicyClicked() }
        requireView().findViewById<TextView>(R.id.license_agreement).setOnClickListener { presenter.onLicenseAgreementClicked() }
        requireView().findViewById<TextView>(R.id.terms_of_service).setOnClickListener { presenter.onTermsOfServiceClicked() }
        requireView().findViewById<ImageView>(R.id.debug_panel_button).setOnClickListener { presenter.onDebugPanelButtonClicked() }
        requireView().findViewById<TextView>(R.id.cancel_subscription).setOnClickListener { presenter.onCancelSubscriptionClicked() }

        // isPressed lets only user touches through, so the programmatic isChecked = true below
        // does not fire this listener again.
        requireView().findViewById<Switch>(R.id.ad_switch).setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                // The action waits SWITCH_THUMB_ANIMATION_DURATION so the thumb animation can
                // finish. Then the presenter gets the inverted state and the switch snaps back on.
                // Example: the user turns it off, so isChecked is false and hideAds(true) is
                // called, and the switch shows on again.
                requireView().findViewById<Switch>(R.id.ad_switch).postOnAnimationDelayed({
                    presenter.hideAds(!isChecked)
                    requireView().findViewById<Switch>(R.id.ad_switch).isChecked = true
                }, SWITCH_THUMB_ANIMATION_DURATION)
            }
        }

        // The host activity must be an AppCompatActivity, because this non-safe cast throws
        // otherwise.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        // The toolbar arrow goes through the same presenter path as system back.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { presenter.onBackPressed() }

        AnalyticUtil.onSettingsOpened()
    }

    override fun onPause() {
        super.onPause()
        AnalyticUtil.onSettingsScreenPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.instance.injector.releaseSettingsComponent()
    }

    /**
     * The switch and the banner container are always shown or hidden together.
     */
    override fun showAd(show: Boolean, adLoader: IAdLoader) {
        requireView().findViewById<Switch>(R.id.ad_switch).visibility = if (show) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.ad_view_container).visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            // Loads a banner into the container using the settings ad unit.
            adLoader.loadBannerAd(requireActivity(), requireView().findViewById<FrameLayout>(R.id.ad_view_container), IAdLoader.AdUnit.SETTINGS_AD_UNIT)
        } else {
            // Only a PublisherAdView sitting as the container's first child is destroyed and
            // removed. An empty container, or a different first child, is left untouched.
            val publisherAdView = (requireView().findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) as? PublisherAdView)
            if (publisherAdView != null) {
                publisherAdView.destroy()
                requireView().findViewById<FrameLayout>(R.id.ad_view_container).removeView(publisherAdView)
            }
        }
    }

    /**
     * free = true shows the buy text, keeps the row clickable and hides the cancel link. free =
     * false shows the member text, disables clicks on the row and shows the cancel link.
     */
    override fun setBuyPremiumMode(free: Boolean) {
        requireView().findViewById<TextView>(R.id.buy_premium_text).text = if (free) getString(R.string.buy_premium_version) else getString(R.string.premium_member)
        requireView().findViewById<LinearLayout>(R.id.buy_premium).isClickable = free
        requireView().findViewById<TextView>(R.id.cancel_subscription).visibility = if (free) View.GONE else View.VISIBLE
    }

    override fun openPaywall(fromAd: Boolean) {
        // The source constant lets the paywall tell an ad-triggered opening apart from a plain
        // one.
        val paywallSource = if (fromAd) PaywallFragment.SETTINGS_SCREEN_AD else PaywallFragment.SETTINGS_SCREEN
        val actionToPaywallFragment = AppSettingsFragmentDirections.actionAppSettingsFragmentToPaywallFragment(paywallSource)
        // launchSingleTop stops a second copy from being stacked when the destination is already
        // on top. exit uses the same option.
        val navOptions = navOptions { launchSingleTop = true }
        findNavController().navigate(actionToPaywallFragment, navOptions)
    }

    /**
     * The email body is the template, then a newline, then the configuration description built for
     * the given plan.
     */
    override fun sendReportProblem(plan: Plan) =
        sendEmail(
            requireContext(),
            getString(R.string.support_email),
            getString(R.string.report_problem_email_subject),
            getString(R.string.report_problem_email_template) + '\n' + getConfigDescription(plan)
        )

    override fun rateApp() = goToMarket(requireContext())

    /**
     * Same body layout as the problem report, but sent to a different address resource with its
     * own subject and template.
     */
    override fun sendFeatureRequest(plan: Plan) =
        sendEmail(
            requireContext(),
            getString(R.string.picverse_email),
            getString(R.string.request_feature_email_subject),
            getString(R.string.request_feature_email_template) + '\n' + getConfigDescription(plan)
        )

    override fun shareApp() {
        // The share text is the link template formatted with this app's package name.
        shareApp(requireContext(), getString(R.string.app_link_template, requireContext().packageName), getString(R.string.sharing_title))
    }

    override fun showPrivacyPolicy() = showWebPage(requireContext(), getString(R.string.privacy_policy_url))

    override fun showLicenseAgreement() = showWebPage(requireContext(), getString(R.string.license_agreement_url))

    override fun showTermsOfService() = showWebPage(requireContext(), getString(R.string.terms_of_service_url))

    /**
     * Goes through openUrl rather than showWebPage, unlike the three document links above.
     */
    override fun showCancelSubscriptionInfo() = openUrl(requireContext(), getString(R.string.cancel_subscription_info_url))

    override fun exit() {
        AnalyticUtil.onSettingsClosed()
        // Navigates to the start screen with the argument true; onSettingsClosed is logged before
        // navigating.
        val actionToStartFragment = AppSettingsFragmentDirections.actionAppSettingsFragmentToStartFragment(true)
        val navOptions = navOptions { launchSingleTop = true }
        findNavController().navigate(actionToStartFragment, navOptions)
    }

    companion object {
        /**
         * Delay in milliseconds before the ad switch handler acts, matching the thumb animation.
         */
        private const val SWITCH_THUMB_ANIMATION_DURATION = 250L
    }
}
