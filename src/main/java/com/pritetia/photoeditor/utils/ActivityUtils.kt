package com.pritetia.photoeditor.utils

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pritetia.coreutils.goToMarket
import com.pritetia.coreutils.sendEmail
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.exportscreen.activeusers.ActiveUsersBottomSheet
import com.pritetia.photoeditor.feedback.FeedbackBottomSheet
import com.pritetia.photoeditor.feedback.SuccessfulFeedbackSendingBottomSheet

/**
 * Opens Google Play's in-app review; where the review flow cannot be had, the store page opens
 * instead.
 */
fun Activity.openInAppReviewDialog() {
    val reviewManager = ReviewManagerFactory.create(this)
    // Launching needs the ReviewInfo of a successful request. Play may still show nothing after
    // launchReviewFlow, and no fallback is made then.
    reviewManager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) {
            reviewManager.launchReviewFlow(this, request.result)
        } else {
            // Only a failed request falls back to the store page.
            goToMarket(this)
        }
    }
}

/**
 * Starts an email to the team with the same text as the active users dialog, followed by the
 * device and plan description.
 */
fun Activity.sendReportProblemToPicverseTeam(plan: Plan) {
    sendEmail(
        this,
        getString(R.string.picverse_email),
        getString(R.string.feedback_email_subject),
        getString(R.string.feedback_email_template) + "\n" + getConfigDescription(plan)
    )
}

fun FragmentActivity.hideFeedbackBottomSheet() {
    supportFragmentManager.dismissDialogs(FeedbackBottomSheet::class.java)
}

fun FragmentActivity.hideSuccessfulFeedbackSendingBottomSheet() {
    supportFragmentManager.dismissDialogs(SuccessfulFeedbackSendingBottomSheet::class.java)
}

fun FragmentActivity.hideActiveUsersBottomSheet() {
    supportFragmentManager.dismissDialogs(ActiveUsersBottomSheet::class.java)
}

/**
 * Dismisses every shown dialog of the type, whether the activity or one of its fragments showed
 * it.
 */
private fun FragmentManager.dismissDialogs(type: Class<out DialogFragment>) {
    // Each fragment that matches is dismissed and its children are not searched. Any other
    // fragment is searched through its child manager, to any depth.
    fragments.forEach {
        if (type.isInstance(it)) {
            (it as DialogFragment).dismiss()
        } else {
            it.childFragmentManager.dismissDialogs(type)
        }
    }
}
