package com.pritetia.photoeditor.utils

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pritetia.coreutils.sendEmail
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.feedback.FeedbackBottomSheet
import com.pritetia.photoeditor.feedback.SuccessfulFeedbackSendingBottomSheet

/**
 * Asks Google Play for its in-app review card; when Play gives no review info (no Play Store, or
 * its quota is used up) nothing is shown.
 */
fun Activity.openInAppReviewDialog() {
    val reviewManager = ReviewManagerFactory.create(this)
    reviewManager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) {
            reviewManager.launchReviewFlow(this, request.result)
        }
    }
}

/**
 * Opens an email to the support address with the report template and a line describing the app,
 * the device and the plan, as the settings screen's report does.
 */
fun Activity.sendReportProblemToPicverseTeam(plan: Plan) =
    sendEmail(
        this,
        getString(R.string.support_email),
        getString(R.string.report_problem_email_subject),
        getString(R.string.report_problem_email_template) + '\n' + getConfigDescription(plan)
    )

/**
 * Dismisses the feedback sheet wherever it was shown in this activity.
 */
fun FragmentActivity.hideFeedbackBottomSheet() =
    supportFragmentManager.dismissAll(FeedbackBottomSheet::class.java)

/**
 * Dismisses the sheet that thanks for the sent feedback wherever it was shown in this activity.
 */
fun FragmentActivity.hideSuccessfulFeedbackSendingBottomSheet() =
    supportFragmentManager.dismissAll(SuccessfulFeedbackSendingBottomSheet::class.java)

/**
 * Shows the no-connection dialog; its retry and cancel buttons close it and call the given
 * handlers.
 */
fun Fragment.openNetworkErrorDialog(onTryAgainClick: () -> Unit, onCancelClick: () -> Unit) {
    val dialogView: View = layoutInflater.inflate(R.layout.dialog_no_internet_connection, null, false)
    val dialog = createDialog(dialogView)
    dialogView.findViewById<Button>(R.id.action_button).setOnClickListener {
        onTryAgainClick()
        dialog.dismiss()
    }
    dialogView.findViewById<Button>(R.id.cancel_button).setOnClickListener {
        onCancelClick()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Sheets may be shown by the activity or by any fragment in it, so child managers are searched
 * too.
 */
private fun <T : DialogFragment> FragmentManager.dismissAll(type: Class<T>) {
    fragments.forEach { fragment ->
        if (type.isInstance(fragment)) {
            (fragment as DialogFragment).dismiss()
        } else {
            fragment.childFragmentManager.dismissAll(type)
        }
    }
}
