package com.pritetia.photoeditor.editscreen

/**
 * One-second display time for the saving success popup.
 */
private const val SAVING_SUCCESS_POPUP_DISPLAY_TIME = 1_000L
