/*
 * Turns each blur view call into a Moxy command and forwards it to every attached view. Each
 * method builds a command and lets the command queue record it according to its strategy. If no
 * view is attached it returns early, and the queued command is replayed when a view attaches.
 * Otherwise it calls the views and then runs afterApply. Blur type selection is delivered once,
 * while intensity and control visibility keep only the latest value, so a reattached view gets it
 * back.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur

import com.pritetia.photoeditor.core.BlurType
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `BottomToolbarBlurView$$State` : MvpViewState<BottomToolbarBlurView>(), BottomToolbarBlurView {

    override fun selectBlurType(type: BlurType) {
        val command = SelectBlurTypeCommand(type)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectBlurType(type)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A one-execution command leaves the queue after it reaches a view, so a recreated view does
     * not select the type again.
     */
    inner class SelectBlurTypeCommand internal constructor(
            @JvmField val type: BlurType
    ) : ViewCommand<BottomToolbarBlurView>(
            "selectBlurType",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: BottomToolbarBlurView) {
            view.selectBlurType(type)
        }
    }

    override fun setBlurIntensity(intensity: Int) {
        val command = SetBlurIntensityCommand(intensity)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setBlurIntensity(intensity)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Add-to-end-single replaces any earlier queued intensity command, so only the newest value is
     * kept.
     */
    inner class SetBlurIntensityCommand internal constructor(
            @JvmField val intensity: Int
    ) : ViewCommand<BottomToolbarBlurView>(
            "setBlurIntensity",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: BottomToolbarBlurView) {
            view.setBlurIntensity(intensity)
        }
    }

    override fun showBlurIntensityControl(visible: Boolean) {
        val command = ShowBlurIntensityControlCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showBlurIntensityControl(visible)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowBlurIntensityControlCommand internal constructor(
            @JvmField val visible: Boolean
    ) : ViewCommand<BottomToolbarBlurView>(
            "showBlurIntensityControl",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: BottomToolbarBlurView) {
            view.showBlurIntensityControl(visible)
        }
    }
}
