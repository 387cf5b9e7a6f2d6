/*
 * Moxy view contract for onboarding. Commands default to AddToEndSingle, so only the latest call
 * of each method is kept and replayed when a view reattaches. launchPurchaseFlow and exit use
 * OneExecution and run once.
 */
package com.pritetia.photoeditor.onboarding

import com.pritetia.photoeditor.utils.IPlanManager

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface OnboardingContract {

    @AddToEndSingle
    interface View : MvpView {

        fun setOnboardingState(viewModel: OnboardingViewModel)

        @OneExecution
        fun launchPurchaseFlow(planManager: IPlanManager, sku: String)

        fun showExitConfirmationDialog(viewModel: ExitConfirmationDialogViewModel)

        @OneExecution
        fun exit()

        fun showCloseButton(style: OnboardingCloseButtonStyle)

    }
}
