/*
 * Dialog operations for starting ad loading and for switching its loading, success, interrupt and
 * error views.
 */
package com.pritetia.photoeditor.rwdialog

interface IRemoveWatermarkDialog {

    fun setListener(listener: RemoveWatermarkDialogListener)

    fun startAdLoading()

    fun openInterruptScreen()

    fun openSuccessScreen()

    fun openLoadingAdScreen()

    fun openNetworkErrorAlert()
}
