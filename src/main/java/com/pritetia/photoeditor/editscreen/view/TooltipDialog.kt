/*
 * A tooltip overlay that fades and animates in on show and hides either with a fade and popup
 * animation or at once, always through the onHidden callback it is handed. The callback is stored
 * in onHiddenListener, so the same object serves a later hide() whether or not it animates.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.uibase.BaseDialog

class TooltipDialog @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseDialog(context, attrs, defStyleAttr) {

	/**
	 * A no-op by default, so taps on the tooltip do nothing until a caller assigns a handler.
	 */
	var onCloseClick = {}

	override fun show(
		withAnimation: Boolean, delayMs: Long, onHidden: () -> Unit
	) {
		val durationMs = if (withAnimation) animationDurationMs else 0L
		alpha = 0f
		visibility = View.VISIBLE
		onHiddenListener = onHidden
		// The listener is cleared so that a hide listener left over from an earlier animated hide
		// cannot fire when this fade-in ends; with no animation the duration is 0 and alpha jumps
		// straight to 1.
		animate()
			.alpha(1.0f)
			.setDuration(durationMs)
			.setListener(null)
		if (withAnimation) {
			startAnimation(
				AnimationUtils.loadAnimation(
					context, R.anim.show_popup_animation
				)
			)
		}
	}

	override fun hide(withAnimation: Boolean) {
		if (withAnimation) {
			animate()
                .alpha(0.0f)
                .setDuration(animationDurationMs)
                .setListener(hideAnimatorListener)
			startAnimation(
				AnimationUtils.loadAnimation(
					context, R.anim.hide_popup_animation
				)
			)
		} else {
			// The unanimated path hides the view and calls onHidden at once.
			visibility = View.GONE
			onHiddenListener.invoke()
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// The inflated layout must contain tooltip_container, since the close handler is attached
		// there.
		findViewById<ConstraintLayout>(R.id.tooltip_container)
			.setOnClickListener {
				onCloseClick.invoke()
			}
	}
}
