/*
 * Single no-argument callback that is invoked when something closes.
 */
package com.pritetia.photoeditor.uibase

interface OnCloseListener {
	fun onClose()
}
