/*
 * Moxy view state for the try-content screen, which both presenter and views address as a
 * TryContentView. Each view method wraps its arguments in a named ViewCommand and hands it to
 * viewCommands.beforeApply. It then calls every attached view directly and finishes with
 * afterApply, so the command's strategy decides what is kept for replay. Title and background use
 * AddToEndSingleStrategy, so only their latest values are replayed to a view that attaches later.
 * Every other command uses OneExecutionStateStrategy and is delivered once.
 */
package com.pritetia.photoeditor.trycontent

import android.net.Uri

import com.pritetia.photoeditor.offerscreen.PicCropType
import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.IPermissionRequester

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Views attach and detach through MvpViewState; calls made while none is attached stay in
 * viewCommands until one attaches.
 */
class `TryContentView$$State` : TryContentView, MvpViewState<TryContentView>() {

    /**
     * Holds the caller's lambda so that a view attaching later can still be handed the permission
     * requester it needs.
     */
    inner class WithPermissionRequesterCommand(val function: (IPermissionRequester) -> Unit) :
        ViewCommand<TryContentView>("withPermissionRequester", OneExecutionStateStrategy::class.java) {

        override fun apply(view: TryContentView) {
            view.withPermissionRequester(function)
        }
    }

    inner class WithPermissionInfoProviderCommand(val function: (IPermissionInfoProvider) -> Unit) :
        ViewCommand<TryContentView>("withPermissionInfoProvider", OneExecutionStateStrategy::class.java) {

        override fun apply(view: TryContentView) {
            view.withPermissionInfoProvider(function)
        }
    }

    /**
     * One-execution, so the image picker is opened once rather than again each time a view
     * reattaches.
     */
    inner class SelectImageCommand : ViewCommand<TryContentView>("selectImage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: TryContentView) {
            view.selectImage()
        }
    }

    /**
     * Uses one-execution here, so the storage-permission mode is not reapplied when a view
     * reattaches.
     */
    inner class SetNoStoragePermissionModeCommand(val turnOn: Boolean) :
        ViewCommand<TryContentView>("setNoStoragePermissionMode", OneExecutionStateStrategy::class.java) {

        override fun apply(view: TryContentView) {
            view.setNoStoragePermissionMode(turnOn)
        }
    }

    inner class ExitCommand : ViewCommand<TryContentView>("exit", OneExecutionStateStrategy::class.java) {

        override fun apply(view: TryContentView) {
            view.exit()
        }
    }

    inner class LaunchShowcaseFlowCommand(val imageUri: Uri) :
        ViewCommand<TryContentView>("launchShowcaseFlow", OneExecutionStateStrategy::class.java) {

        override fun apply(view: TryContentView) {
            view.launchShowcaseFlow(imageUri)
        }
    }

    /**
     * AddToEndSingle keeps only the newest title command, replacing any earlier queued one of the
     * same type.
     */
    inner class SetTitleTextCommand(val title: String) :
        ViewCommand<TryContentView>("setTitleText", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TryContentView) {
            view.setTitleText(title)
        }
    }

    inner class SetBackgroundImageCommand(val picUrl: String, val picCropType: PicCropType) :
        ViewCommand<TryContentView>("setBackgroundImage", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TryContentView) {
            view.setBackgroundImage(picUrl, picCropType)
        }
    }

    /**
     * Every override below follows the same order: build the command, beforeApply, early return
     * when no view is attached, forward to views, afterApply.
     */
    override fun setTitleText(title: String) {
        val command = SetTitleTextCommand(title)
        // The strategy queues the command before any view sees it, which is what lets a
        // later-attached view receive it.
        viewCommands.beforeApply(command)

        // Returning before afterApply leaves the command queued, so it is applied once a view
        // attaches.
        if (hasNotView()) return

        // Several views may be attached, and each receives the call with the same arguments.
        views.forEach { view ->
            view.setTitleText(title)
        }

        // For one-execution commands this is where the delivered command is dropped from the
        // queue.
        viewCommands.afterApply(command)
    }

    override fun setBackgroundImage(picUrl: String, picCropType: PicCropType) {
        val command = SetBackgroundImageCommand(picUrl, picCropType)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.setBackgroundImage(picUrl, picCropType)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Exit is one-execution so a recreated view does not close itself again on reattach.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.exit()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The Uri is captured in the command so a pending launch keeps its image until a view can act
     * on it.
     */
    override fun launchShowcaseFlow(imageUri: Uri) {
        val command = LaunchShowcaseFlowCommand(imageUri)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.launchShowcaseFlow(imageUri)
        }

        viewCommands.afterApply(command)
    }

    override fun selectImage() {
        val command = SelectImageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.selectImage()
        }

        viewCommands.afterApply(command)
    }

    override fun setNoStoragePermissionMode(turnOn: Boolean) {
        val command = SetNoStoragePermissionModeCommand(turnOn)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.setNoStoragePermissionMode(turnOn)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like the requester variant, the lambda runs only when a view is present to supply an
     * IPermissionInfoProvider.
     */
    override fun withPermissionInfoProvider(function: (IPermissionInfoProvider) -> Unit) {
        val command = WithPermissionInfoProviderCommand(function)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.withPermissionInfoProvider(function)
        }

        viewCommands.afterApply(command)
    }

    override fun withPermissionRequester(function: (IPermissionRequester) -> Unit) {
        val command = WithPermissionRequesterCommand(function)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.withPermissionRequester(function)
        }

        viewCommands.afterApply(command)
    }
}
