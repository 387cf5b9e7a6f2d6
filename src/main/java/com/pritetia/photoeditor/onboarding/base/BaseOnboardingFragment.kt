/*
 * Shared base for onboarding screens that implement the OnboardingContract view. It gets the
 * OnboardingPresenter from the app injector's onboarding component and starts subscriptions tagged
 * with the onboarding source screen. It shows the exit confirmation dialog, whose buttons call
 * back into the view model, and the network error dialog, whose buttons call back into the
 * presenter. Resume and pause are reported to AnalyticUtil, and the onboarding component is
 * released when the view is destroyed. Subclasses supply the layout and a pager page-change
 * callback.
 */
package com.pritetia.photoeditor.onboarding.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.onboarding.ExitConfirmationDialogViewModel
import com.pritetia.photoeditor.onboarding.OnboardingContract
import com.pritetia.photoeditor.onboarding.OnboardingPresenter
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.PurchaseSourceScreen
import com.pritetia.photoeditor.utils.openNetworkErrorDialog
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

abstract class BaseOnboardingFragment(@LayoutRes layoutResId: Int) : MvpAppCompatFragment(layoutResId), OnboardingContract.View {

    abstract val viewPagerChangeCallBack: ViewPager2.OnPageChangeCallback
    /**
     * Created by Moxy from the injector's onboarding component, which onDestroyView releases.
     */
    val presenter: OnboardingPresenter by moxyPresenter {
        App.instance.injector.onboardingComponent.onboardingPresenter
    }

    override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) {
        planManager.subscribe(
            requireActivity(),
            sku,
            PurchaseSourceScreen.ONBOARDING,
        )
    }

    override fun showExitConfirmationDialog(viewModel: ExitConfirmationDialogViewModel) {
        // The dialog cannot be dismissed by back or an outside touch, so it ends only through one
        // of its two buttons, each calling the matching view model callback.
        val alertDialog: AlertDialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme).apply {
            setTitle(R.string.onboarding_clips_offer_cancel_alert_title)
            setMessage(getString(R.string.onboarding_clips_offer_cancel_alert_message))
            setPositiveButton(getString(R.string.onboarding_clips_offer_cancel_alert_apply_btn)) { dialog, _ ->
                viewModel.onConfirmButtonClick.invoke()
            }
            setNegativeButton(getString(R.string.onboarding_clips_offer_cancel_alert_cancel_btn)) { dialog, _ ->
                viewModel.onCancelButtonClick.invoke()
            }
            setCancelable(false)
        }.create()

        alertDialog.show()
    }
    
    fun showNetworkError() {
        // Retry and cancel actions go straight to the presenter, in that order.
        openNetworkErrorDialog(
            { presenter.onErrorTryAgainClick() },
            { presenter.onErrorCancelClick() }
        )

    }

    override fun onResume() {
        super.onResume()
        AnalyticUtil.onOnboardingScreenResume()
    }

    override fun onPause() {
        super.onPause()
        AnalyticUtil.onOnboardingScreenPause()
    }

    override fun onDestroyView() {
        // The component is released before the superclass tears down the view.
        App.instance.injector.releaseOnboardingComponent()
        super.onDestroyView()
    }
}
