/*
 * Shows a debug screen as a passive view. Button taps and back presses go to DebugPanelPresenter.
 * The presenter pushes back build details, identifiers, config parameters and purchases through
 * the View contract methods, and these write into views of the inflated layout. Purchases sit in a
 * lazily built adapter whose item action calls the presenter's consumePurchase. Every show method
 * reads requireView(), so each must only be called while the view exists. The presenter itself is
 * built by provideDebugPanelPresenter from the application component.
 */
package com.pritetia.photoeditor.debugpanel

import android.app.AlertDialog
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.pritetia.coreutils.setHtmlFormattedText
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup
import com.pritetia.photoeditor.rwdialog.RemoveWatermarkBannerType
import com.pritetia.photoeditor.utils.ActiveUserDialogListener
import com.pritetia.photoeditor.utils.openActiveUserDialog
import com.pritetia.photoeditor.utils.openMiniOnboardingDialog
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class DebugPanelFragment : MvpAppCompatFragment(), DebugPanelFragmentContract.View {

    /**
     * Assigned by the presenter binder with the instance from provideDebugPanelPresenter; since it
     * is lateinit, reading it before then throws.
     */
    @InjectPresenter
    internal lateinit var presenter: DebugPanelPresenter

    /**
     * Created on first access, which here is onViewCreated. The bound reference
     * presenter::consumePurchase reads presenter at that moment, so the presenter must already be
     * injected. One instance backs the list for the fragment's lifetime, and the show methods
     * change its purchases list directly.
     */
    val purchasesAdapter: PurchasesAdapter by lazy {
        PurchasesAdapter(presenter::consumePurchase)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered with the view lifecycle owner, so the callback is removed when this view is
        // destroyed and a recreated view adds a fresh one. Passing true enables it at once, so the
        // system back press goes to the presenter instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.onBackPressed()
            }
        })
        return inflater.inflate(R.layout.fragment_debug_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.active_users_dialog_button).setOnClickListener {
            presenter.onActiveUsersClicked()
        }
        view.findViewById<TextView>(R.id.mini_onboarding_dialog_button).setOnClickListener {
            presenter.onMiniOnboardingClicked()
        }
        // The toolbar's navigation icon takes the same path as the system back button.
        view.findViewById<Toolbar>(R.id.debug_panel_toolbar).setNavigationOnClickListener {
            presenter.onBackPressed()
        }

        view.findViewById<TextView>(R.id.remove_watermark_dialog_button).setOnClickListener {
            presenter.onInternalErrorRemoveWatermarkDialogClicked()
        }

        view.findViewById<TextView>(R.id.send_test_exception_to_crashlytics_button).setOnClickListener {
            presenter.onSendTestExceptionToCrashlyticsClicked()
        }
        view.findViewById<TextView>(R.id.crash_app_button).setOnClickListener {
            presenter.onCrashAppClicked()
        }

        view.findViewById<RecyclerView>(R.id.purchases_list).adapter = purchasesAdapter
    }

    override fun showBuildInformation(
        versionNumber: String,
        buildType: String,
        flavor: String,
        versionName: String,
        buildNumber: String
    ) {
        // Each label is a string resource with one format argument, rendered by
        // setHtmlFormattedText.
        requireView().findViewById<TextView>(R.id.build_version_text).setHtmlFormattedText(
            getString(
                R.string.debug_panel_label_version_number,
                versionNumber
            )
        )

        requireView().findViewById<TextView>(R.id.build_type_text).setHtmlFormattedText(
            getString(
                R.string.debug_panel_label_build_type,
                buildType
            )
        )

        requireView().findViewById<TextView>(R.id.build_flavor_text).setHtmlFormattedText(
            getString(
                R.string.debug_panel_label_flavor,
                flavor
            )
        )

        requireView().findViewById<TextView>(R.id.build_version_name_text).setHtmlFormattedText(
            getString(
                R.string.debug_panel_label_version_name,
                versionName
            )
        )

        // An empty build number hides the row rather than showing a label with a blank value.
        if (buildNumber.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.jenkins_build_number_name_text).setHtmlFormattedText(
                getString(
                    R.string.debug_panel_label_build_version,
                    buildNumber
                )
            )
        } else {
            requireView().findViewById<TextView>(R.id.jenkins_build_number_name_text).isVisible = false
        }
    }

    override fun showUserInfo(installReferrer: String) {
        requireView().findViewById<TextView>(R.id.install_referrer_text).setHtmlFormattedText(
            getString(R.string.debug_panel_label_install_referrer, installReferrer)
        )
    }

    override fun showOneSignalId(id: String) {
        requireView().findViewById<TextView>(R.id.onesignal_id_text).setHtmlFormattedText(
            getString(
                R.string.debug_panel_label_onesignal_id,
                id
            )
        )
    }

    override fun showAppConfigParams(paramsInfo: List<String>) {
        // Fills up to four fixed rows in order and returns as soon as the list runs out. A
        // two-item list fills rows 1 and 2, and rows 3 and 4 keep their layout visibility. Items
        // past the fourth are never shown. Rows are only made visible here, never hidden again.
        if (paramsInfo.isEmpty()) return
        requireView().findViewById<TextView>(R.id.app_config_param_1).apply {
            setHtmlFormattedText(paramsInfo[0])
            isVisible = true
        }

        if (paramsInfo.size < 2) return
        requireView().findViewById<TextView>(R.id.app_config_param_2).apply {
            setHtmlFormattedText(paramsInfo[1])
            isVisible = true
        }

        if (paramsInfo.size < 3) return
        requireView().findViewById<TextView>(R.id.app_config_param_3).apply {
            setHtmlFormattedText(paramsInfo[2])
            isVisible = true
        }

        if (paramsInfo.size < 4) return
        requireView().findViewById<TextView>(R.id.app_config_param_4).apply {
            setHtmlFormattedText(paramsInfo[3])
            isVisible = true
        }
    }

    override fun openActiveUsersDialog(telegramChatUrl: String) {
        // Both listener callbacks are empty, so this screen reacts to neither dialog button.
        openActiveUserDialog(
            telegramChatUrl,
            object : ActiveUserDialogListener {
                override fun onNextButtonClicked() {
                    // do nothing
                }

                override fun onDontShowAgainButtonClicked() {
                    // do nothing
                }
            }
        )
    }

    override fun openMiniOnboardingDialog() {
        // The dialog always opens with the filters tool group.
        openMiniOnboardingDialog(
            ToolGroup.FILTERS
        )
    }

    override fun openInternalErrorRemoveWatermarkDialog() {
        // A new dialog is built on every call.
        prepareRewardedWatermarkDialog().show()
    }

    /**
     * Builds the rewarded watermark dialog in its success state, with an inset background.
     */
    private fun prepareRewardedWatermarkDialog(): AlertDialog {
        val backgroundDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_alert)
        val dialogHorizontalMargin = resources.getDimensionPixelOffset(R.dimen.rewarded_ad_dialog_margins)
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_rewarded_watermark, null, false)

        val alertDialog = AlertDialog.Builder(requireContext())
            .setView(dialogLayout)
            .create()
        // The single inset value applies to all four sides of the background, so the visible card
        // is drawn away from the window edges.
        alertDialog.window?.setBackgroundDrawable(InsetDrawable(backgroundDrawable, dialogHorizontalMargin))

        // A banner type is picked at random each time, so repeated taps may show different images.
        dialogLayout.findViewById<ImageView>(R.id.banner_image).setImageResource(
            RemoveWatermarkBannerType.values().random().startBanner
        )
        // Hides the offer view and shows the success view, so the dialog opens in its rewarded
        // state straight away.
        dialogLayout.findViewById<View>(R.id.offer_rewarded_watermark_ad_view).isVisible = false
        dialogLayout.findViewById<View>(R.id.success_rewarded_watermark_ad_view).isVisible = true

        // Both buttons only dismiss the dialog and run nothing else.
        dialogLayout.findViewById<ImageView>(R.id.close_button).setOnClickListener { alertDialog.dismiss() }
        dialogLayout.findViewById<TextView>(R.id.accept_button).setOnClickListener { alertDialog.dismiss() }

        return alertDialog
    }

    override fun showPurchasesInformation(purchasesList: List<Purchase>) {
        // Clears any earlier not-active message before the list is refilled.
        requireView().findViewById<TextView>(R.id.purchases_information_text).text = ""
        // The adapter's list is replaced in place and fully redrawn, because no per-item change is
        // computed.
        purchasesAdapter.purchases.clear()
        purchasesAdapter.purchases.addAll(purchasesList)
        purchasesAdapter.notifyDataSetChanged()
    }

    override fun showNotActiveAccountMessage() {
        // Shows the message and empties the list, so purchases from an earlier load do not remain
        // on screen.
        requireView().findViewById<TextView>(R.id.purchases_information_text).text =
            getString(R.string.debug_panel_not_active_play_acc_toast_text)
        purchasesAdapter.purchases.clear()
        purchasesAdapter.notifyDataSetChanged()
    }

    override fun exit() {
        // With launchSingleTop, a second settings destination is not stacked if that destination
        // is already on top.
        findNavController().navigate(
            DebugPanelFragmentDirections.actionDebugPanelFragmentToAppSettingsFragment(),
            navOptions { launchSingleTop = true }
        )
    }

    @ProvidePresenter
    fun provideDebugPanelPresenter(): DebugPanelPresenter = App.instance.appComponent.planManager.run {
        DebugPanelPresenter(
            purchasesHistoryProvider,
            purchaseConsumer,
            App.instance.appComponent.appConfig,
            App.instance.appComponent.userInfoManager
        )
    }
}
