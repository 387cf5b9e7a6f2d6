package com.pritetia.photoeditor

import android.view.View
import android.view.ViewGroup

import com.pritetia.mvpbase.BaseFragment
import com.pritetia.mvpbase.IBaseContract
import com.pritetia.photoeditor.uibase.BaseDialog
import com.pritetia.photoeditor.uibase.IDialog

/**
 * A fragment whose layout has a container (R.id.dialog_container) for in-layout dialogs. The
 * container holds at most the dialog on screen, at index 0; a dialog leaves the container once it
 * is hidden.
 */
abstract class BaseFragmentWithDialogs<V : IBaseContract.View, P : IBaseContract.Presenter<V>>(contentLayoutId: Int) :
    BaseFragment<V, P>(contentLayoutId) {

    open fun getDialogContainer(): ViewGroup = requireView().findViewById(R.id.dialog_container)

    /**
     * blockTouches makes the container swallow touches around the dialog while it is shown; with
     * false the views under the container stay usable.
     */
    protected fun showDialog(dialog: BaseDialog, animate: Boolean = true, blockTouches: Boolean = true) {
        val container = getDialogContainer()
        container.isClickable = blockTouches
        container.addView(dialog)
        dialog.show(animate, onHidden = { removeDialog(dialog) })
    }

    /**
     * The popup hides itself after displayingTimeMs, leaves the container and then calls onHidden.
     */
    protected fun showPopup(
        dialog: BaseDialog,
        displayingTimeMs: Long = POPUP_DISPLAYING_TIME_MS,
        onHidden: () -> Unit = {}
    ) {
        val container = getDialogContainer()
        container.isClickable = true
        container.addView(dialog)
        dialog.show(displayingTimeMs = displayingTimeMs, onHidden = {
            removeDialog(dialog)
            onHidden()
        })
    }

    /**
     * Hides the dialog on screen at once; its onHidden callback runs and it leaves the container.
     * Does nothing when no dialog is shown.
     */
    protected fun closeDialog() {
        (getDialogContainer().getChildAt(0) as? IDialog)?.hide(false)
    }

    protected fun hasDialogShowing(): Boolean = getDialogContainer().childCount > 0

    /**
     * Removes every dialog without hiding it, so no onHidden callback runs.
     */
    protected fun clearDialogContainer() {
        val container = getDialogContainer()
        container.removeAllViews()
        container.isClickable = false
    }

    private fun removeDialog(dialog: View) {
        // A dialog already removed by clearDialogContainer may still report the end of its hiding.
        val container = dialog.parent as? ViewGroup ?: return
        container.removeView(dialog)
        if (container.childCount == 0) container.isClickable = false
    }

    companion object {
        private const val POPUP_DISPLAYING_TIME_MS = 3000L
    }
}
