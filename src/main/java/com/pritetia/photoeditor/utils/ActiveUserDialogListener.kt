/*
 * Callbacks for a dialog's next and don't-show-again buttons.
 */
package com.pritetia.photoeditor.utils

interface ActiveUserDialogListener {

	fun onNextButtonClicked()

	fun onDontShowAgainButtonClicked()
}
