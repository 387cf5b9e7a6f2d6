package com.pritetia.photoeditor.exportscreen

import android.graphics.Bitmap
import com.pritetia.photoeditor.uibase.OnCloseListener
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.Plan
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues each command so a view attached later gets the retained ones, then forwards to the
 * current views.
 */
open class `IExportScreen$$State` : MvpViewState<IExportScreen>(), IExportScreen {

    override fun setPreviewBitmap(previewBitmap: Bitmap) {
        val command = SetPreviewBitmapCommand(previewBitmap)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setPreviewBitmap(previewBitmap)
        }

        viewCommands.afterApply(command)
    }

    inner class SetPreviewBitmapCommand internal constructor(
            @JvmField val previewBitmap: Bitmap
    ) : ViewCommand<IExportScreen>(
            "setPreviewBitmap",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.setPreviewBitmap(previewBitmap)
        }
    }

    override fun setWatermarkVisibility(visible: Boolean) {
        val command = SetWatermarkVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setWatermarkVisibility(visible)
        }

        viewCommands.afterApply(command)
    }

    inner class SetWatermarkVisibilityCommand internal constructor(
            @JvmField val visible: Boolean
    ) : ViewCommand<IExportScreen>(
            "setWatermarkVisibility",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.setWatermarkVisibility(visible)
        }
    }

    override fun showBannerAd(show: Boolean, adLoader: IAdLoader) {
        val command = ShowBannerAdCommand(show, adLoader)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showBannerAd(show, adLoader)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowBannerAdCommand internal constructor(
            @JvmField val show: Boolean,
            @JvmField val adLoader: IAdLoader
    ) : ViewCommand<IExportScreen>(
            "showBannerAd",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.showBannerAd(show, adLoader)
        }
    }

    override fun showRequestReviewPane(show: Boolean, listener: RequestFeedbackViewListener?) {
        val command = ShowRequestReviewPaneCommand(show, listener)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRequestReviewPane(show, listener)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowRequestReviewPaneCommand internal constructor(
            @JvmField val show: Boolean,
            @JvmField val listener: RequestFeedbackViewListener?
    ) : ViewCommand<IExportScreen>(
            "showRequestReviewPane",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.showRequestReviewPane(show, listener)
        }
    }

    override fun setListener(listener: ExportViewListener) {
        val command = SetListenerCommand(listener)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setListener(listener)
        }

        viewCommands.afterApply(command)
    }

    inner class SetListenerCommand internal constructor(
            @JvmField val listener: ExportViewListener
    ) : ViewCommand<IExportScreen>(
            "setListener",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.setListener(listener)
        }
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        val command = SetSaveButtonEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setSaveButtonEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    inner class SetSaveButtonEnabledCommand internal constructor(
            @JvmField val enabled: Boolean
    ) : ViewCommand<IExportScreen>(
            "setSaveButtonEnabled",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.setSaveButtonEnabled(enabled)
        }
    }

    override fun setShareButtonEnabled(enabled: Boolean) {
        val command = SetShareButtonEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setShareButtonEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    inner class SetShareButtonEnabledCommand internal constructor(
            @JvmField val enabled: Boolean
    ) : ViewCommand<IExportScreen>(
            "setShareButtonEnabled",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.setShareButtonEnabled(enabled)
        }
    }

    override fun addOnCloseListener(listener: OnCloseListener) {
        val command = AddOnCloseListenerCommand(listener)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.addOnCloseListener(listener)
        }

        viewCommands.afterApply(command)
    }

    inner class AddOnCloseListenerCommand internal constructor(
            @JvmField val listener: OnCloseListener
    ) : ViewCommand<IExportScreen>(
            "addOnCloseListener",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.addOnCloseListener(listener)
        }
    }

    override fun removeOnCloseListener(listener: OnCloseListener) {
        val command = RemoveOnCloseListenerCommand(listener)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.removeOnCloseListener(listener)
        }

        viewCommands.afterApply(command)
    }

    inner class RemoveOnCloseListenerCommand internal constructor(
            @JvmField val listener: OnCloseListener
    ) : ViewCommand<IExportScreen>(
            "removeOnCloseListener",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.removeOnCloseListener(listener)
        }
    }

    override fun sendReportProblem(plan: Plan) {
        val command = SendReportProblemCommand(plan)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.sendReportProblem(plan)
        }

        viewCommands.afterApply(command)
    }

    inner class SendReportProblemCommand internal constructor(
            @JvmField val plan: Plan
    ) : ViewCommand<IExportScreen>(
            "sendReportProblem",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.sendReportProblem(plan)
        }
    }

    override fun openPicverseInGooglePlay() {
        val command = OpenPicverseInGooglePlayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.openPicverseInGooglePlay()
        }

        viewCommands.afterApply(command)
    }

    inner class OpenPicverseInGooglePlayCommand internal constructor() : ViewCommand<IExportScreen>(
            "openPicverseInGooglePlay",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IExportScreen) {
            view.openPicverseInGooglePlay()
        }
    }
}
