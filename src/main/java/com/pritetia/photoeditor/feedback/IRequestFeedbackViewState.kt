/*
 * Stands between the feedback presenter and its views. Each call is wrapped in a command,
 * registered with viewCommands, sent to every attached view, then marked done with afterApply. If
 * no view is attached, the method returns after registering, leaving the command queued so it runs
 * when a view attaches. Under OneExecutionStateStrategy a command is dropped once it has run, so
 * reattaching does not repeat it. A like thus yields an open-review command followed by a hide
 * command, in that order.
 */
package com.pritetia.photoeditor.feedback

import com.pritetia.photoeditor.utils.Plan
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IRequestFeedbackView$$State` : MvpViewState<IRequestFeedbackView>(), IRequestFeedbackView {

    override fun openInAppReviewDialog() {
        val command = OpenInAppReviewDialogCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openInAppReviewDialog()
        }
        this.viewCommands.afterApply(command)
    }

    override fun sendReportEmail(plan: Plan) {
        val command = SendReportEmailCommand(plan)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.sendReportEmail(plan)
        }
        this.viewCommands.afterApply(command)
    }

    override fun hideFeedbackBottomSheet() {
        val command = HideFeedbackBottomSheetCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideFeedbackBottomSheet()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Holds the plan so a delayed run sends the value passed at call time.
     */
    inner class SendReportEmailCommand(val plan: Plan) :
        ViewCommand<IRequestFeedbackView>("sendReportEmail", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IRequestFeedbackView) {
            view.sendReportEmail(plan)
        }
    }

    inner class OpenInAppReviewDialogCommand :
        ViewCommand<IRequestFeedbackView>(
            "openInAppReviewDialog",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: IRequestFeedbackView) {
            view.openInAppReviewDialog()
        }
    }

    inner class HideFeedbackBottomSheetCommand :
        ViewCommand<IRequestFeedbackView>(
            "hideFeedbackBottomSheet",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: IRequestFeedbackView) {
            view.hideFeedbackBottomSheet()
        }
    }
}
