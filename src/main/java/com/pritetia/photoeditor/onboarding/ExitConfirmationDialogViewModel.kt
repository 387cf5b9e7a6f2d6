/*
 * Holds the confirm and cancel callbacks for the exit confirmation dialog.
 */
package com.pritetia.photoeditor.onboarding

class ExitConfirmationDialogViewModel(
        val onConfirmButtonClick: () -> Unit,
        val onCancelButtonClick: () -> Unit
)
