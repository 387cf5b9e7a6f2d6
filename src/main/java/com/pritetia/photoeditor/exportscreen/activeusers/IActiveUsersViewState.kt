/*
 * Relays each IActiveUsersView call from a presenter to the attached views, wrapping it in a
 * command object so Moxy can hold it while no view is attached. Each method builds its command,
 * registers it with viewCommands, returns early if there is no view, and otherwise calls the
 * method on every view before reporting completion with afterApply. All three commands use
 * OneExecutionStateStrategy, so a command is kept only until it has run once.
 */
package com.pritetia.photoeditor.exportscreen.activeusers

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IActiveUsersView$$State` : MvpViewState<IActiveUsersView>(), IActiveUsersView {

    override fun openTelegram(telegramChatUrl: String) {
        val command = OpenTelegramCommand(telegramChatUrl)
        // Registering first matters: with no view attached, the queued command is what runs when a
        // view attaches, and the early return skips afterApply so the command stays queued.
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openTelegram(telegramChatUrl)
        }
        this.viewCommands.afterApply(command)
    }

    override fun writeEmail() {
        val command = WriteEmailCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.writeEmail()
        }
        this.viewCommands.afterApply(command)
    }

    override fun hide() {
        val command = HideCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hide()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Keeps the URL so a delayed run passes the same value the presenter gave.
     */
    inner class OpenTelegramCommand(val telegramChatUrl: String) :
        ViewCommand<IActiveUsersView>("openTelegram", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IActiveUsersView) {
            view.openTelegram(telegramChatUrl)
        }
    }

    inner class WriteEmailCommand :
        ViewCommand<IActiveUsersView>("writeEmail", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IActiveUsersView) {
            view.writeEmail()
        }

    }

    inner class HideCommand :
        ViewCommand<IActiveUsersView>("hide", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IActiveUsersView) {
            view.hide()
        }

    }
}
