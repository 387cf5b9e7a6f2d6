/*
 * Two outcomes for closing a dialog: simply closed, or suppressed.
 */
package com.pritetia.photoeditor.utils

enum class ActiveUsersCloseStatus {

	SIMPLY_CLOSED,
	DONT_SHOW_MORE
}
