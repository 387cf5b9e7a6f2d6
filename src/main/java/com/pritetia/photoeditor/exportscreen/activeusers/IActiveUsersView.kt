/*
 * Declares the one-execution commands a presenter sends to the active-users view.
 */
package com.pritetia.photoeditor.exportscreen.activeusers

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface IActiveUsersView : MvpView {
    fun openTelegram(telegramChatUrl: String)
    fun writeEmail()
    fun hide()
}
