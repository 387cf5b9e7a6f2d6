/*
 * Declares showing a dialog, optionally animated and timed with a hidden callback, and hiding it.
 */
package com.pritetia.photoeditor.uibase

interface IDialog {
    fun show(animate: Boolean = true, displayingTimeMs: Long = DISPLAYING_TIME_UNDEFINED, onHidden: () -> Unit = {})
    fun hide(animate: Boolean = true)
}

const val DISPLAYING_TIME_UNDEFINED = -1L
