package com.pritetia.photoeditor.uibase

/**
 * Sentinel for a dialog with no set display time.
 */
const val DISPLAYING_TIME_UNDEFINED = -1L
