package com.pritetia.photoeditor.uibase

interface IDialog {
    /**
     * By default the dialog is animated and onHidden does nothing.
     */
    fun show(animate: Boolean = true, displayingTimeMs: Long = -1, onHidden: () -> Unit = {})
    fun hide(animate: Boolean = true)
}
