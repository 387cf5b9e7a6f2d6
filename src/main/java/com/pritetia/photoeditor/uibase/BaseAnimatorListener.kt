/*
 * Adapts Animator.AnimatorListener to optional lambdas, so a caller passes only the callbacks it
 * needs. Each override forwards the possibly null animation to its lambda, and any lambda left
 * unset does nothing.
 */
package com.pritetia.photoeditor.uibase

import android.animation.Animator

class BaseAnimatorListener(
    private val onEnd: (Animator?) -> Unit = {},
    private val onCancel: (Animator?) -> Unit = {},
    private val onStart: (Animator?) -> Unit = {},
    private val onRepeat: (Animator?) -> Unit = {}
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator?) = onEnd.invoke(animation)
    override fun onAnimationCancel(animation: Animator?) = onCancel.invoke(animation)
    override fun onAnimationStart(animation: Animator?) = onStart.invoke(animation)
    override fun onAnimationRepeat(animation: Animator?) = onRepeat.invoke(animation)

}
