package com.pritetia.photoeditor.imageselector

import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.IPermissionRequester
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Strategy of invoking methods that belong to View section of the current Fragment.
 *
 * @see [ImageSelectorContract].
 */
class `ImageSelectorContract$View$$State` : MvpViewState<ImageSelectorContract.View>(),
    ImageSelectorContract.View {

    /**
     * Command Class is responsible for opening system activity to select images.
     *
     * Strategy of implementing and invoking [selectImage] method. Possibility of invocation the method
     * once in time.
     * @see [OneExecutionStateStrategy].
     */
    inner class SelectImageCommand :
        ViewCommand<ImageSelectorContract.View>("selectImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ImageSelectorContract.View) =
            view.selectImage()
    }

    override fun selectImage() {
        val selectImageCommand = SelectImageCommand()
        // The command is queued before the view check, so it is kept for replay when no view is
        // attached yet.
        viewCommands.beforeApply(selectImageCommand)

        // With no view attached, delivery is left to the queued command, and afterApply is
        // skipped.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the call, and null entries are skipped.
        views.forEach { view: ImageSelectorContract.View? ->
            view?.selectImage()
        }

        // Under the one-execution strategy this removes the command once delivered, so a later
        // reattach does not run it again.
        viewCommands.afterApply(selectImageCommand)
    }

    /**
     * Command Class is responsible for passing [function] to
     * [ImageSelectorContract.View.withPermissionInfoProvider].
     *
     * Strategy of implementing and invoking [withPermissionInfoProvider] method. Possibility of
     * invocation the method once in time.
     * @see [OneExecutionStateStrategy].
     */
    inner class WithPermissionInfoProviderCommand(
        val function: (IPermissionInfoProvider) -> Unit
    ) : ViewCommand<ImageSelectorContract.View>(
        "withPermissionInfoProvider",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ImageSelectorContract.View) =
            view.withPermissionInfoProvider(function)
    }

    override fun withPermissionInfoProvider(function: (IPermissionInfoProvider) -> Unit) {
        val command =
            WithPermissionInfoProviderCommand(function)
        // Queued first for the same reason as in selectImage: the function must still reach a view
        // attached later.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // The function runs once per attached view, so with two views it runs twice.
        views.forEach { view: ImageSelectorContract.View? ->
            view?.withPermissionInfoProvider(function)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Command Class is responsible for passing [function] to
     * [ImageSelectorContract.View.withPermissionRequester].
     *
     * Strategy of implementing and invoking [withPermissionRequester] method. Possibility of
     * invocation the method once in time.
     * @see [OneExecutionStateStrategy].
     */
    inner class WithPermissionRequesterCommand(
        val function: (IPermissionRequester) -> Unit
    ) : ViewCommand<ImageSelectorContract.View>(
        "withPermissionRequester",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ImageSelectorContract.View) =
            view.withPermissionRequester(function)
    }

    override fun withPermissionRequester(function: (IPermissionRequester) -> Unit) {
        val command =
            WithPermissionRequesterCommand(function)
        // Same queue-then-deliver order as the other commands, so a requester is still handed over
        // after a reattach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view: ImageSelectorContract.View? ->
            view?.withPermissionRequester(function)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Command Class is responsible for switching the no storage permission mode.
     *
     * Strategy of implementing and invoking [setNoStoragePermissionMode] method. Possibility of
     * invocation the method once in time.
     * @see [OneExecutionStateStrategy].
     */
    inner class SetNoStoragePermissionModeCommand(
        val turnOn: Boolean
    ) : ViewCommand<ImageSelectorContract.View>(
        "setNoStoragePermissionMode",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ImageSelectorContract.View) =
            view.setNoStoragePermissionMode(turnOn)
    }

    override fun setNoStoragePermissionMode(turnOn: Boolean) {
        val command =
            SetNoStoragePermissionModeCommand(turnOn)
        // The mode flag is replayed once on attach; if no view is attached, the value is not kept
        // after that replay.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view: ImageSelectorContract.View? ->
            view?.setNoStoragePermissionMode(turnOn)
        }

        viewCommands.afterApply(command)
    }
}
