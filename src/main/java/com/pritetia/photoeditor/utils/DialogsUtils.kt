/*
 * Builds and shows the app's dialogs as Fragment extensions. createDialog wraps an already
 * inflated view in an AlertDialog and gives its window an inset rounded background. The
 * active-user and mini-onboarding dialogs first inflate their own layouts and pass them through
 * createDialog. They then fill in their views, attach button listeners and call show. The network
 * error dialog skips createDialog and uses a plain AlertDialog with title, message and two
 * buttons.
 */
package com.pritetia.photoeditor.utils

import android.animation.Animator
import android.graphics.Outline
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.pritetia.coreutils.goToTelegram
import com.pritetia.coreutils.sendEmail
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Frame where the repeating part of the banner begins; after the first full play, the range
 * becomes this frame up to the current max frame.
 */
private const val ACTIVE_USERS_ANIMATION_CYCLE_START_FRAME = 26
/**
 * Milliseconds between showing the dialog and starting the banner animation.
 */
private const val ACTIVE_USERS_ANIMATION_DELAY = 100L
/**
 * Compared with the default Locale's language code; it decides both the Telegram icon and where
 * the next button leads.
 */
private const val RUSSIAN_LANGUAGE = "ru"

/**
 * The dialog is not cancelable, so it closes only through the next, close or don't-show-again
 * buttons. Each of these dismisses it before any listener or analytics call.
 */
fun Fragment.openActiveUserDialog(telegramChatUrl: String, listener: ActiveUserDialogListener) {
    val dialogView: View = layoutInflater.inflate(R.layout.dialog_active_user, null, false)
    val dialog = createDialog(dialogView, R.dimen.active_user_dialog_margins)
    val isUserLocalizationRussian = Locale.getDefault().language == RUSSIAN_LANGUAGE
    dialog.setCancelable(false)
    dialogView.run {
        // The icon is shown only when the next button will open Telegram, so the two stay in step.
        findViewById<ImageView>(R.id.telegram_icon).visibility =
            if (isUserLocalizationRussian.not()) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.next_btn).setOnClickListener {
            dialog.dismiss()
            listener.onNextButtonClicked()
            AnalyticUtil.onActiveUserDialogContinueClicked()
            // For a Russian locale this opens the chat URL. Otherwise it composes an email whose
            // body is the feedback template, a newline, then the config description for the FREE
            // plan.
            when (isUserLocalizationRussian) {
                true -> goToTelegram(requireContext(), telegramChatUrl)
                else -> sendEmail(
                    requireContext(),
                    getString(R.string.picverse_email),
                    getString(R.string.feedback_email_subject),
                    getString(R.string.feedback_email_template) + "\n" + getConfigDescription(
                        Plan.FREE
                    )
                )
            }
        }
        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dialog.dismiss()
            AnalyticUtil.onActiveUserDialogClosed(ActiveUsersCloseStatus.SIMPLY_CLOSED)
        }
        findViewById<TextView>(R.id.dont_show_again_btn).setOnClickListener {
            dialog.dismiss()
            AnalyticUtil.onActiveUserDialogClosed(ActiveUsersCloseStatus.DONT_SHOW_MORE)
            listener.onDontShowAgainButtonClicked()
        }

        findViewById<LottieAnimationView>(R.id.active_users_dialog_banner).apply {
            // After the first full run, keep looping only the cyclic part of the animation
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Every end sets the same range again and replays, so the banner loops endlessly.
                // maxFrame is read from the banner itself, so only the start frame changes.
                override fun onAnimationEnd(animation: Animator) {
                    dialogView.findViewById<LottieAnimationView>(R.id.active_users_dialog_banner)
                        .setMinAndMaxFrame(
                            ACTIVE_USERS_ANIMATION_CYCLE_START_FRAME,
                            maxFrame.toInt()
                        )
                    playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.setAnimation(R.raw.active_users_lottie)
    }
    dialog.show()
    // Runs in the fragment's view lifecycle scope, so the delayed start is dropped if the view is
    // destroyed within the delay.
    viewLifecycleOwner.lifecycleScope.launch {
        delay(ACTIVE_USERS_ANIMATION_DELAY)
        dialogView.findViewById<LottieAnimationView>(R.id.active_users_dialog_banner)
            .playAnimation()
    }
    AnalyticUtil.onActiveUserDialogOpened()
}

/**
 * Returns the dialog without showing it. The window background is bg_alert inset on every side by
 * the given dimension, which sets the gap to the screen edges. The fragment must be attached,
 * because context!! throws otherwise.
 */
fun Fragment.createDialog(
    dialogView: View,
    marginsRes: Int = R.dimen.alert_margins
): AlertDialog {
    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context!!)
        .setView(dialogView)
    val dialog: AlertDialog = dialogBuilder.create()
    val inset = InsetDrawable(
        ContextCompat.getDrawable(context!!, R.drawable.bg_alert),
        resources.getDimensionPixelOffset(marginsRes)
    )
    // If the dialog has no window, the default background stays.
    dialog.window?.setBackgroundDrawable(inset)
    return dialog
}

/**
 * Only FILTERS gets content. Any other group leaves the title and text empty and sets no
 * animation.
 */
fun Fragment.openMiniOnboardingDialog(toolGroup: ToolGroup, onActionClick: () -> Unit = {}) {
    val dialogView: View = layoutInflater.inflate(R.layout.dialog_mini_onboarding, null, false)
    val dialog = createDialog(dialogView, R.dimen.mini_onboarding_dialog_margins)
    var featureDefinitionText: String = ""
    val featureTitle: String = when (toolGroup) {
        ToolGroup.FILTERS -> {
            featureDefinitionText = getString(R.string.mini_onboarding_filters_definition_text)
            dialogView.findViewById<LottieAnimationView>(R.id.onboarding_feature_animation)
                .setAnimation(R.raw.new_filters_lottie)
            getString(R.string.mini_onboarding_filters_title_text)
        }

        else -> ""
    }
    // Rounds the animation's corners with the alert corner radius, using the view's size at the
    // moment the outline is requested.
    val outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val curveRadius =
                view.context.resources.getDimension(R.dimen.alert_corner_radius)
            outline.setRoundRect(0, 0, view.width, view.height, curveRadius)
        }
    }
    // Without clipToOutline the outline would not clip the animation's drawing.
    dialogView.findViewById<LottieAnimationView>(R.id.onboarding_feature_animation)
        .clipToOutline = true
    dialogView.findViewById<LottieAnimationView>(R.id.onboarding_feature_animation).outlineProvider =
        outlineProvider
    dialogView.findViewById<TextView>(R.id.feature_definition_text).text = featureDefinitionText
    dialogView.findViewById<TextView>(R.id.feature_title).text = featureTitle
    // Not cancelable: only the OK button closes it, and onActionClick runs after the dismiss.
    dialog.setCancelable(false)
    dialogView.findViewById<TextView>(R.id.ok_button).setOnClickListener {
        dialog.dismiss()
        onActionClick()
    }
    dialog.show()
}

/**
 * Non-cancelable: the user either tries again or cancels.
 */
fun Fragment.openNetworkErrorDialog(onTryAgainClick: () -> Unit, onCancelClick: () -> Unit) {
    // Pressing either button also dismisses the dialog.
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.network_error_dialog_title)
        .setMessage(R.string.network_error_dialog_message)
        .setPositiveButton(R.string.network_error_dialog_try_again) { _, _ -> onTryAgainClick() }
        .setNegativeButton(R.string.network_error_dialog_cancel) { _, _ -> onCancelClick() }
        .setCancelable(false)
        .show()
}
