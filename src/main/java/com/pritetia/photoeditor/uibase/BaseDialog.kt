/*
 * Shows and hides a ConstraintLayout-based dialog by fading its alpha, and can close it by itself
 * after a given time. show stores onHidden, fades in and may schedule delayedHide. hide cancels
 * that schedule, then either fades out, with hideAnimatorListener calling the stored callback when
 * the fade ends, or hides at once and calls it directly.
 */
package com.pritetia.photoeditor.uibase

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Implements some basic showing and hiding logic.
 */
abstract class BaseDialog(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDialog {

    protected open val animationDurationMs = DEFAULT_SHOW_HIDE_ANIMATION_DURATION_MS

    protected val hideAnimatorListener: Animator.AnimatorListener =
        BaseAnimatorListener(
            onEnd = { onHiddenListener() }
        )

    protected var onHiddenListener: () -> Unit = {}

    private val delayedHide = Runnable { hide() }

    override fun show(animate: Boolean, displayingTimeMs: Long, onHidden: () -> Unit) {
        val animDurationMs = if (animate) animationDurationMs else 0L

        alpha = 0f
        visibility = View.VISIBLE
        this.onHiddenListener = onHidden

        animate()
            .alpha(1f)
            .setDuration(animDurationMs)
            .setListener(null)

        // A zero or negative displayingTimeMs keeps the dialog shown until hide is called.
        if (displayingTimeMs > 0L) {
            postDelayed(delayedHide, displayingTimeMs)
        }
    }

    override fun hide(animate: Boolean) {
        // A pending delayed hide belongs to this showing; it must not close the next one.
        removeCallbacks(delayedHide)
        if (animate) {
            animate()
                .alpha(0f)
                .setDuration(animationDurationMs)
                .setListener(hideAnimatorListener)
        } else {
            visibility = View.GONE
            onHiddenListener()
        }
    }

}
