/*
 * Records each OfferView call as a command so Moxy can replay it to views that attach later. Every
 * method builds a command and lets the command queue apply its strategy in beforeApply. It then
 * forwards the call to each attached view and calls afterApply. Add-to-end-single commands keep
 * only the latest call of each kind. One-execution commands stay queued only until they have been
 * applied once.
 */
package com.pritetia.photoeditor.offerscreen

import com.pritetia.photoeditor.utils.IPlanManager
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `OfferView$$State` : MvpViewState<OfferView>(), OfferView {
    inner class SetBackgroundImageCommand(
        val picUrl: String,
        val picCropType: PicCropType
    ) : ViewCommand<OfferView>("setBackgroundImage", AddToEndSingleStrategy::class.java) {
        /**
         * apply re-delivers the stored arguments when the queue restores a reattached view.
         */
        override fun apply(view: OfferView) {
            view.setBackgroundImage(picUrl, picCropType)
        }
    }

    inner class SetViewStateCommand(
        val viewModel: OfferViewModel
    ) : ViewCommand<OfferView>("setViewState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OfferView) {
            view.setViewState(viewModel)
        }
    }

    /**
     * Stays queued until it reaches a view once, so a purchase requested while detached starts on
     * reattach but not again afterwards.
     */
    inner class LaunchPurchaseFlowCommand(
        val planManager: IPlanManager,
        val sku: String
    ) : ViewCommand<OfferView>("launchPurchaseFlow", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfferView) {
            view.launchPurchaseFlow(planManager, sku)
        }
    }

    inner class ExitCommand : ViewCommand<OfferView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfferView) {
            view.exit()
        }
    }

    override fun setBackgroundImage(backgroundImageUrl: String, cropType: PicCropType) {
        val command =
            SetBackgroundImageCommand(backgroundImageUrl, cropType)
        // beforeApply must come first so the queue already holds the command. afterApply runs only
        // after the views received it.
        viewCommands.beforeApply(command)

        // hasNotView is true when no view is attached. The command then stays queued for the next
        // attach.
        if (!hasNotView()) {
            views.forEach {
                it.setBackgroundImage(backgroundImageUrl, cropType)
            }

            viewCommands.afterApply(command)
        }
    }

    override fun setViewState(offerViewModel: OfferViewModel) {
        val command =
            SetViewStateCommand(offerViewModel)
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            views.forEach {
                it.setViewState(offerViewModel)
            }

            viewCommands.afterApply(command)
        }
    }

    override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) {
        val command =
            LaunchPurchaseFlowCommand(planManager, sku)

        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            views.forEach {
                it.launchPurchaseFlow(planManager, sku)
            }

            viewCommands.afterApply(command)
        }
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            views.forEach {
                it.exit()
            }
            viewCommands.afterApply(command)
        }
    }
}
