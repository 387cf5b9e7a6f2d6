/*
 * Moxy view state for the onboarding contract: each View method wraps its arguments in a command,
 * queues it through viewCommands, and forwards the call to every attached view. The queue lets a
 * view that attaches later receive the commands it missed, each replayed through the command's
 * apply. Strategies decide what stays queued: AddToEndSingle keeps only the newest command of its
 * kind, while OneExecution drops the command once it has been applied.
 */
package com.pritetia.photoeditor.onboarding

import com.pritetia.photoeditor.utils.IPlanManager

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy resolves the view state by this exact generated class name
open class `OnboardingContract$View$$State` : MvpViewState<OnboardingContract.View>(), OnboardingContract.View {

    /**
     * Queued before the view check, so a purchase launched with no view attached still runs once
     * when a view attaches.
     */
    override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) {
        val command = LaunchPurchaseFlowCommand(planManager, sku)
        viewCommands.beforeApply(command)

        // With no view, returning here leaves the command queued for replay and skips afterApply.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.launchPurchaseFlow(planManager, sku)
        }

        // afterApply lets the strategy clean up; for OneExecution this removes the command so it
        // is not replayed again.
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle: calling this twice, e.g. with state A then B, leaves only B in the queue for
     * a reattached view.
     */
    override fun setOnboardingState(viewModel: OnboardingViewModel) {
        val command = SetOnboardingStateCommand(viewModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setOnboardingState(viewModel)
        }

        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.exit()
        }

        viewCommands.afterApply(command)
    }

    override fun showCloseButton(style: OnboardingCloseButtonStyle) {
        val command = ShowCloseButtonCommand(style)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCloseButton(style)
        }

        viewCommands.afterApply(command)
    }

    override fun showExitConfirmationDialog(viewModel: ExitConfirmationDialogViewModel) {
        val command = ShowExitConfirmationDialogCommand(viewModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showExitConfirmationDialog(viewModel)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries the call's arguments so the queued command can reproduce it; the string tag names
     * the method.
     */
    inner class LaunchPurchaseFlowCommand(
            @JvmField val planManager: IPlanManager,
            @JvmField val sku: String) : ViewCommand<OnboardingContract.View>(
            "launchPurchaseFlow",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingContract.View) {
            view.launchPurchaseFlow(planManager, sku)
        }
    }

    inner class SetOnboardingStateCommand(
            @JvmField val viewModel: OnboardingViewModel
    ) : ViewCommand<OnboardingContract.View>("setOnboardingState", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingContract.View) {
            view.setOnboardingState(viewModel)
        }
    }

    /**
     * Takes no arguments, so apply just calls exit on the given view.
     */
    inner class ExitCommand : ViewCommand<OnboardingContract.View>("exit", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingContract.View) {
            view.exit()
        }
    }

    inner class ShowCloseButtonCommand(
            @JvmField val style: OnboardingCloseButtonStyle
    ) : ViewCommand<OnboardingContract.View>("showCloseButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingContract.View) {
            view.showCloseButton(style)
        }
    }

    inner class ShowExitConfirmationDialogCommand(
            @JvmField val viewModel: ExitConfirmationDialogViewModel
    ) : ViewCommand<OnboardingContract.View>("showExitConfirmationDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingContract.View) {
            view.showExitConfirmationDialog(viewModel)
        }
    }
}
