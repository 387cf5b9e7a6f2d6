/*
 * Sits between the presenter and the start screen's views. Each View call is wrapped in a command
 * object, recorded in viewCommands according to its strategy, and then passed on to every attached
 * view. While no view is attached, the recorded command waits in the queue, and Moxy replays it
 * through the command's apply once a view attaches. One-execution commands are dropped after they
 * are delivered, while the paywall button visibility command stays queued so that a view attaching
 * later gets the latest value. Every override keeps the same order: beforeApply, then the calls to
 * the views, then afterApply.
 */
package com.pritetia.photoeditor.startscreen

import android.net.Uri
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy ViewState class for start fragment screen
 */

class `StartFragmentContract$View$$State` :
    MvpViewState<StartFragmentContract.View>(), StartFragmentContract.View {
    /**
     * Holds the call's arguments so that a queued command can be replayed later with the same
     * values; the string is the command tag and the strategy class decides how long the command
     * stays queued.
     */
    inner class SetNoStoragePermissionModeCommand(val turnOn: Boolean, val startAnimationDelay: Long) :
        ViewCommand<StartFragmentContract.View>("setNoStoragePermissionMode", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.setNoStoragePermissionMode(turnOn, startAnimationDelay)
        }
    }

    override fun setNoStoragePermissionMode(turnOn: Boolean, startAnimationDelay: Long) {
        val setNoStoragePermissionModeCommand = SetNoStoragePermissionModeCommand(turnOn, startAnimationDelay)
        // beforeApply runs before the hasNotView check, so the command is recorded even when no
        // view is attached and can still be delivered when one attaches.
        viewCommands.beforeApply(setNoStoragePermissionModeCommand)

        // With no view attached the method returns here and skips afterApply, so a one-execution
        // command stays queued instead of being dropped.
        if (hasNotView()) return

        // views holds every view currently attached to this state; they are called directly here,
        // not through the command's apply.
        for (view in views) {
            view.setNoStoragePermissionMode(turnOn, startAnimationDelay)
        }

        // Under OneExecutionStateStrategy this removes the command once it has been delivered, so
        // a view that attaches later does not get it again: editImage(uri) opens the editor once
        // and not again on re-attach.
        viewCommands.afterApply(setNoStoragePermissionModeCommand)
    }

    inner class SelectImageCommand :
        ViewCommand<StartFragmentContract.View>("selectImage", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.selectImage()
        }
    }

    override fun selectImage() {
        val selectImageCommand = SelectImageCommand()
        viewCommands.beforeApply(selectImageCommand)

        if (hasNotView()) return

        for (view in views) {
            view.selectImage()
        }

        viewCommands.afterApply(selectImageCommand)
    }

    inner class EditImageCommand(val uri: Uri) :
        ViewCommand<StartFragmentContract.View>("editImage", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.editImage(uri)
        }
    }

    override fun editImage(uri: Uri) {
        val editImageCommand = EditImageCommand(uri)
        viewCommands.beforeApply(editImageCommand)

        if (hasNotView()) return

        for (view in views) {
            view.editImage(uri)
        }

        viewCommands.afterApply(editImageCommand)
    }

    inner class OpenAppSettingsCommand :
        ViewCommand<StartFragmentContract.View>("openAppSettings", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.openAppSettings()
        }
    }

    override fun openAppSettings() {
        val openAppSettingsCommand = OpenAppSettingsCommand()
        viewCommands.beforeApply(openAppSettingsCommand)

        if (hasNotView()) return

        for (view in views) {
            view.openAppSettings()
        }

        viewCommands.afterApply(openAppSettingsCommand)
    }

    /**
     * Under AddToEndSingleStrategy a new command replaces any queued command of the same type, so
     * after setPaywallButtonVisibility(true) and then (false), only the false command is left to
     * restore on attach.
     */
    inner class SetPaywallButtonVisibilityCommand(val visible: Boolean) :
        ViewCommand<StartFragmentContract.View>("setPaywallButtonVisibility", AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.setPaywallButtonVisibility(visible)
        }
    }

    override fun setPaywallButtonVisibility(visible: Boolean) {
        val setPaywallButtonVisibilityCommand = SetPaywallButtonVisibilityCommand(visible)
        viewCommands.beforeApply(setPaywallButtonVisibilityCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setPaywallButtonVisibility(visible)
        }

        // Under this strategy afterApply leaves the command in the queue, which is how the button
        // state reaches views that are recreated.
        viewCommands.afterApply(setPaywallButtonVisibilityCommand)
    }

    inner class OpenPaywallCommand :
        ViewCommand<StartFragmentContract.View>("openPaywall", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.openPaywall()
        }
    }

    override fun openPaywall() {
        val openPaywallCommand = OpenPaywallCommand()
        viewCommands.beforeApply(openPaywallCommand)

        if (hasNotView()) return

        for (view in views) {
            view.openPaywall()
        }

        viewCommands.afterApply(openPaywallCommand)
    }

    inner class OpenOnboardingCommand :
        ViewCommand<StartFragmentContract.View>("openOnboarding", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.openOnboarding()
        }
    }

    override fun openOnboarding() {
        val openOnboardingCommand = OpenOnboardingCommand()
        viewCommands.beforeApply(openOnboardingCommand)

        if (hasNotView()) return

        for (view in views) {
            view.openOnboarding()
        }

        viewCommands.afterApply(openOnboardingCommand)
    }

    inner class OpenLoadingAdDialogCommand :
        ViewCommand<StartFragmentContract.View>("openLoadingAdDialog", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.openLoadingAdDialog()
        }
    }

    override fun openLoadingAdDialog() {
        val openLoadingAdDialogCommand = OpenLoadingAdDialogCommand()
        viewCommands.beforeApply(openLoadingAdDialogCommand)

        if (hasNotView()) return

        for (view in views) {
            view.openLoadingAdDialog()
        }

        viewCommands.afterApply(openLoadingAdDialogCommand)
    }

    inner class CloseLoadingAdDialogCommand :
        ViewCommand<StartFragmentContract.View>("closeLoadingAdDialog", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.closeLoadingAdDialog()
        }
    }

    /**
     * Opening and closing the loading-ad dialog are separate one-execution commands; if both are
     * queued while no view is attached, both replay in call order on attach.
     */
    override fun closeLoadingAdDialog() {
        val closeLoadingAdDialogCommand = CloseLoadingAdDialogCommand()
        viewCommands.beforeApply(closeLoadingAdDialogCommand)

        if (hasNotView()) return

        for (view in views) {
            view.closeLoadingAdDialog()
        }

        viewCommands.afterApply(closeLoadingAdDialogCommand)
    }

    /**
     * Unlike the paywall button, this visibility command is one-execution, so a view that attaches
     * after it was delivered does not receive it again.
     */
    inner class SetInterstitialAdButtonVisibilityCommand(val visible: Boolean) :
        ViewCommand<StartFragmentContract.View>("setInterstitialAdButtonVisibility", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: StartFragmentContract.View) {
            view.setInterstitialAdButtonVisibility(visible)
        }
    }

    override fun setInterstitialAdButtonVisibility(visible: Boolean) {
        val setInterstitialAdButtonVisibilityCommand = SetInterstitialAdButtonVisibilityCommand(visible)
        viewCommands.beforeApply(setInterstitialAdButtonVisibilityCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setInterstitialAdButtonVisibility(visible)
        }

        viewCommands.afterApply(setInterstitialAdButtonVisibilityCommand)
    }
}
