/*
 * View and RecyclerView extension helpers for layout timing, dividers, context lookups, position
 * offsets and dp-to-pixel conversion.
 */
package com.pritetia.coreutils

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * The listener stays registered through zero-sized layout passes, then removes itself before
 * calling f, so f runs at most once.
 */
inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

fun RecyclerView.setDivider(@DrawableRes dividerRes: Int, orientation: Int) {
    // If the drawable cannot be loaded, no decoration is added.
    val drawable = ContextCompat.getDrawable(context!!, dividerRes) ?: return

    val itemDecoration = DividerItemDecoration(context, orientation)
    itemDecoration.setDrawable(drawable)

    addItemDecoration(itemDecoration)
}

/**
 * Unwraps nested ContextWrapper layers through baseContext, and returns null once a context that
 * is not a wrapper is reached.
 */
fun View.getParentActivity() : Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }

    return null
}

/**
 * Sums getTop up the parent chain until rootView is the direct parent. rootView must be an
 * ancestor, or the cast fails at a parent that is not a View.
 */
fun View.getRelativeTop(rootView: View): Int = if (this.getParent() === rootView) this.getTop() else this.getTop() + (this.parent as View).getRelativeTop(rootView)
fun View.getRelativeLeft(rootView: View): Int = if (this.getParent() === rootView) this.left else this.left + (this.parent as View).getRelativeLeft(rootView)

fun View.getParentLifecycleOwner(): LifecycleOwner? {
    var context = context
    while (context is ContextWrapper) {
        if (context is LifecycleOwner) {
            return context
        }
        context = context.baseContext
    }

    return null
}

/**
 * Uses the system display density, not the view's context. At a density of 2.0, 8 dp gives 16f.
 */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * Without the rename, this extension would compile to the same JVM signature as dpToPx(Int) above.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Float = dpToPx(this)
