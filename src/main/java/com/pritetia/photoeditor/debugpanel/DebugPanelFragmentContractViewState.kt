/*
 * Implements the debug panel View as a relay that records every call as a command object and
 * forwards it to each attached view. Every method follows the same order: hand the command to its
 * strategy, stop if no view is attached, call all attached views, then notify the strategy again.
 * Each command class stores its call's arguments so apply can repeat the call on a view that
 * attaches later. Each one uses AddToEndSingleStrategy, so the queue holds at most one command of
 * each kind.
 */
package com.pritetia.photoeditor.debugpanel

import com.android.billingclient.api.Purchase

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `DebugPanelFragmentContract$View$$State` : MvpViewState<DebugPanelFragmentContract.View>(),
    DebugPanelFragmentContract.View {
    override fun showBuildInformation(
        versionNumber: String,
        buildType: String,
        flavor: String,
        versionName: String,
        buildNumber: String
    ) {
        val command = ShowBuildInformationCommand(
            versionNumber,
            buildType,
            flavor,
            versionName,
            buildNumber
        )
        // beforeApply lets AddToEndSingleStrategy drop any earlier queued
        // ShowBuildInformationCommand and append this one, so the queue keeps the latest build
        // details. It runs before the view check so the command is recorded even when nothing is
        // attached.
        viewCommands.beforeApply(command)

        // With no view attached the call ends here, and the queued command is applied when a view
        // attaches, through ShowBuildInformationCommand.apply.
        if (hasNotView()) return

        for (view in views) {
            view.showBuildInformation(
                versionNumber,
                buildType,
                flavor,
                versionName,
                buildNumber
            )
        }

        // afterApply gives the strategy its second hook once every attached view has received the
        // call.
        viewCommands.afterApply(command)
    }

    override fun showUserInfo(installReferrer: String) {
        val command = ShowUserInfoCommand(installReferrer)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showUserInfo(installReferrer)
        }

        viewCommands.afterApply(command)
    }

    override fun showOneSignalId(id: String) {
        val command = ShowOneSignalIdCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showOneSignalId(id)
        }

        viewCommands.afterApply(command)
    }

    override fun showAppConfigParams(paramsInfo: List<String>) {
        val command = ShowAppConfigParamsCommand(paramsInfo)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAppConfigParams(paramsInfo)
        }

        viewCommands.afterApply(command)
    }

    override fun openActiveUsersDialog(telegramChatUrl: String) {
        val command = OpenActiveUsersDialogCommand(telegramChatUrl)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openActiveUsersDialog(telegramChatUrl)
        }

        viewCommands.afterApply(command)
    }

    override fun openMiniOnboardingDialog() {
        val command = OpenMiniOnboardingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openMiniOnboardingDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun openInternalErrorRemoveWatermarkDialog() {
        val command = OpenInternalErrorRemoveWatermarkDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openInternalErrorRemoveWatermarkDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun showPurchasesInformation(purchasesList: List<Purchase>) {
        // Example: two calls while detached, the first with three purchases and then one with a
        // single purchase. The strategy keeps only the second command, so the view that attaches
        // next shows the single purchase.
        val command = ShowPurchasesInformationCommand(purchasesList)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPurchasesInformation(purchasesList)
        }

        viewCommands.afterApply(command)
    }

    override fun showNotActiveAccountMessage() {
        val command = ShowNotActiveAccountMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showNotActiveAccountMessage()
        }

        viewCommands.afterApply(command)
    }

    override fun exit() {
        // Exit is queued like any other command, so under AddToEndSingleStrategy it stays in the
        // queue after delivery and is applied again to a view that attaches to this state later.
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exit()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the five build strings so apply can repeat the call with the same values. The name
     * string is the command's tag, and the strategy class decides how the command is queued.
     */
    inner class ShowBuildInformationCommand(
        val versionNumber: String,
        val buildType: String,
        val flavor: String,
        val versionName: String,
        val buildNumber: String
    ) : ViewCommand<DebugPanelFragmentContract.View>(
        "showBuildInformation",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.showBuildInformation(
                versionNumber,
                buildType,
                flavor,
                versionName,
                buildNumber
            )
        }

    }

    /**
     * Carries the install referrer for replay to views that attach after the call.
     */
    inner class ShowUserInfoCommand(val installReferrer: String) : ViewCommand<DebugPanelFragmentContract.View>(
        "showUserInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.showUserInfo(installReferrer)
        }

    }

    inner class ShowOneSignalIdCommand(val id: String) : ViewCommand<DebugPanelFragmentContract.View>(
        "showOneSignalId",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.showOneSignalId(id)
        }

    }

    /**
     * Carries the config lines for replay, and apply passes on the same list object it was given.
     */
    inner class ShowAppConfigParamsCommand(val paramsInfo: List<String>) : ViewCommand<DebugPanelFragmentContract.View>(
        "showAppConfigParams",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.showAppConfigParams(paramsInfo)
        }

    }

    inner class OpenActiveUsersDialogCommand(val telegramChatUrl: String) :
        ViewCommand<DebugPanelFragmentContract.View>(
            "openActiveUsersDialog",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.openActiveUsersDialog(telegramChatUrl)
        }

    }

    /**
     * Has no arguments, so replay only reopens the onboarding dialog. Because the queue holds one
     * per kind, a dialog requested twice while detached opens once.
     */
    inner class OpenMiniOnboardingDialogCommand : ViewCommand<DebugPanelFragmentContract.View>(
        "openMiniOnboardingDialog",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.openMiniOnboardingDialog()
        }

    }

    inner class OpenInternalErrorRemoveWatermarkDialogCommand : ViewCommand<DebugPanelFragmentContract.View>(
        "openInternalErrorRemoveWatermarkDialog",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.openInternalErrorRemoveWatermarkDialog()
        }

    }

    /**
     * Keeps the purchases list for replay. The not-active message is a separate command kind, so
     * both can sit in the queue at once and are replayed in the order they were last issued.
     */
    inner class ShowPurchasesInformationCommand(val purchasesList: List<Purchase>) :
        ViewCommand<DebugPanelFragmentContract.View>(
            "showPurchasesInformation",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.showPurchasesInformation(purchasesList)
        }

    }

    inner class ShowNotActiveAccountMessageCommand :
        ViewCommand<DebugPanelFragmentContract.View>(
            "showNotActiveAccountMessage",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.showNotActiveAccountMessage()
        }

    }

    inner class ExitCommand : ViewCommand<DebugPanelFragmentContract.View>(
        "exit",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DebugPanelFragmentContract.View) {
            view.exit()
        }

    }
}
