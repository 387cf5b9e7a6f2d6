/*
 * An abstract dialog whose subclasses wire their child views in initViews once inflation finishes.
 * show fades the view in from transparent and, when animated, also plays a popup animation
 * alongside the fade.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.uibase.BaseDialog

abstract class BasePremiumLockDialog @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDialog(context, attrs, defStyleAttr) {

    /**
     * As a lateinit property it must be assigned before it is read.
     */
    lateinit var mode: EffectType

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    protected abstract fun initViews()

    override fun show(animate: Boolean, displayingTimeMs: Long, onHidden: () -> Unit) {
        // A zero duration makes the view appear at once; setListener(null) drops any listener left
        // on the view's animator.
        val animationTime = if (animate) animationDurationMs else 0L
        alpha = 0f
        visibility = View.VISIBLE

        onHiddenListener = onHidden
        animate().alpha(1f).setDuration(animationTime).setListener(null)

        if (animate) {
            animatePopup()
        }
    }

    fun animatePopup() {
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.premium_filter_popup_animation)
        startAnimation(animation)
    }
}
