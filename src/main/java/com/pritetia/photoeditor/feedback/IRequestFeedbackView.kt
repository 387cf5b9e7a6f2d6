/*
 * Declares the commands the feedback presenter sends its view, each under the one-execution
 * strategy.
 */
package com.pritetia.photoeditor.feedback

import com.pritetia.photoeditor.utils.Plan
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface IRequestFeedbackView : MvpView {
    fun openInAppReviewDialog()
    fun sendReportEmail(plan: Plan)
    fun hideFeedbackBottomSheet()
}
