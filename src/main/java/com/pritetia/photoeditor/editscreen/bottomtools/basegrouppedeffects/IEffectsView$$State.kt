/*
 * Records the calls a presenter makes on IEffectsView, forwards them to every attached view, and
 * replays them to views that attach later. Each interface method builds a command object and lets
 * viewCommands apply that command's strategy to the stored queue through beforeApply. It returns
 * early if no view is attached; otherwise it calls the same method on each view and then runs
 * afterApply. The strategy per command decides what stays queued: AddToEndSingle keeps the latest
 * command of its kind, Skip keeps nothing, and OneExecution keeps a command only until it has run
 * once.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * E is an effect bound to its group type EG through IEffect<EG>, matching IEffectsView's own
 * parameters, so one state class serves any effect/group pairing; views and viewCommands come from
 * MvpViewState.
 */
class `IEffectsView$$State`<E : IEffect<EG>, EG : IEffectsGroup> :
        MvpViewState<IEffectsView<E, EG>>(),
        IEffectsView<E, EG> {

    /**
     * Skip strategy: the error reaches only views attached at this moment and is never queued, so
     * an error raised while the screen is detached is dropped.
     */
    override fun showError(exception: Exception) {

        val command = ShowErrorCommand(exception)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(exception) }
        viewCommands.afterApply(command)

    }

    /**
     * AddToEndSingle: each call removes the earlier setEffectsList command from the queue and
     * appends this one, so a view attaching later receives only the latest list.
     */
    override fun setEffectsList(items: List<E>) {

        val command = SetEffectsListCommand(items)
        // beforeApply runs ahead of the view check so the command is queued even while no view is
        // attached; placing it after the return would lose every call made while detached.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here and afterApply is not reached, which is what
        // leaves a OneExecution command waiting in the queue until a view arrives.
        if (hasNotView()) return

        views.forEach { it.setEffectsList(items) }
        viewCommands.afterApply(command)

    }

    /**
     * Each command class holds the call's arguments, and apply is what the queue invokes when
     * replaying onto a newly attached view; the string is the command's tag and the class argument
     * picks its strategy.
     */
    inner class SetEffectsListCommand(val items: List<E>) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setEffectsList",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setEffectsList(items)
        }
    }

    /**
     * Skip, unlike the list and group setters: the selected effect is shown only to views attached
     * now and is not replayed to a view that attaches later.
     */
    override fun setSelectedEffect(item: E) {

        val command = SetSelectedEffectCommand(item)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setSelectedEffect(item) }
        viewCommands.afterApply(command)

    }

    inner class SetSelectedEffectCommand(val item: E) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setSelectedEffect",
                    SkipStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setSelectedEffect(item)
        }
    }

    override fun setGroupsList(groups: List<EG>) {

        val command = SetGroupsListCommand(groups)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setGroupsList(groups) }
        viewCommands.afterApply(command)

    }

    inner class SetGroupsListCommand(val groups: List<EG>) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setGroupsList",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setGroupsList(groups)
        }
    }

    /**
     * Unlike setSelectedEffect, the selected group is queued and replayed on reattach, with only
     * the latest group kept.
     */
    override fun setSelectedGroup(group: EG) {

        val command = SetSelectedGroupCommand(group)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setSelectedGroup(group) }
        viewCommands.afterApply(command)

    }

    inner class SetSelectedGroupCommand(val group: EG) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setSelectedGroup",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setSelectedGroup(group)
        }
    }

    override fun setShowPremiumMark(show: Boolean) {

        val command = SetShowPremiumMarkCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setShowPremiumMark(show) }
        viewCommands.afterApply(command)

    }

    inner class SetShowPremiumMarkCommand(val show: Boolean) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setShowPremiumMark",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setShowPremiumMark(show)
        }
    }

    override fun setIntensityControlVisibility(visible: Boolean) {

        val command = SetIntensityControlVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setIntensityControlVisibility(visible) }
        viewCommands.afterApply(command)

    }


    inner class SetIntensityControlVisibilityCommand(val visible: Boolean) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setIntensityControlVisibility",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setIntensityControlVisibility(visible)
        }
    }

    override fun setFlipEffectButtonVisibility(visible: Boolean) {

        val command = SetFlipEffectButtonVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setFlipEffectButtonVisibility(visible) }
        viewCommands.afterApply(command)

    }


    inner class SetFlipEffectButtonVisibilityCommand(val visible: Boolean) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setFlipEffectButtonVisibility",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setFlipEffectButtonVisibility(visible)
        }
    }


    /**
     * Only one setLoadingState command is kept regardless of which item it names: after
     * setLoadingState(a, true) then setLoadingState(b, true), a later view replays only (b, true)
     * and is not told that a is loading.
     */
    override fun setLoadingState(item: E, isInLoading: Boolean) {

        val command = SetLoadingStateCommand(item, isInLoading)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setLoadingState(item, isInLoading) }
        viewCommands.afterApply(command)

    }

    inner class SetLoadingStateCommand(val item: E, val isInLoading: Boolean) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setLoadingState",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setLoadingState(item, isInLoading)
        }
    }

    /**
     * Same as setLoadingState: only the most recently updated item is replayed.
     */
    override fun updateItem(item: E) {

        val command = UpdateItemCommand(item)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateItem(item) }
        viewCommands.afterApply(command)

    }

    inner class UpdateItemCommand(val item: E) :
            ViewCommand<IEffectsView<E, EG>>(
                    "updateItem",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.updateItem(item)
        }
    }

    override fun setIntensityValue(value: Float) {

        val command = SetIntensityValueCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setIntensityValue(value) }
        viewCommands.afterApply(command)

    }

    inner class SetIntensityValueCommand(val value: Float) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setIntensityValue",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setIntensityValue(value)
        }
    }

    /**
     * scrollToStart uses AddToEndSingle, so it stays queued and runs again on every later attach,
     * whereas the two scroll-to-selected commands below run once.
     */
    override fun scrollToStart() {

        val command = ScrollToStartCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.scrollToStart() }
        viewCommands.afterApply(command)

    }

    inner class ScrollToStartCommand :
            ViewCommand<IEffectsView<E, EG>>(
                    "scrollToStart",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.scrollToStart()
        }
    }

    /**
     * OneExecution: beforeApply appends the command and afterApply removes it after views have run
     * it; called with no view attached, it waits, runs when a view next attaches, and does not
     * repeat.
     */
    override fun scrollToSelectedEffect() {

        val command = ScrollToSelectedEffectCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.scrollToSelectedEffect() }
        viewCommands.afterApply(command)

    }

    inner class ScrollToSelectedEffectCommand :
            ViewCommand<IEffectsView<E, EG>>(
                    "scrollToSelectedEffect",
                    OneExecutionStateStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.scrollToSelectedEffect()
        }
    }

    override fun scrollGroupsToSelectedItem() {

        val command = ScrollGroupsToSelectedItemCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.scrollGroupsToSelectedItem() }
        viewCommands.afterApply(command)

    }

    inner class ScrollGroupsToSelectedItemCommand :
            ViewCommand<IEffectsView<E, EG>>(
                    "scrollGroupsToSelectedItem",
                    OneExecutionStateStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.scrollGroupsToSelectedItem()
        }
    }


    /**
     * The favourite button's selected state and its visibility are separate command kinds, so each
     * keeps its own latest value in the queue.
     */
    override fun setFavouriteButtonSelected(selected: Boolean) {

        val command = SetFavouriteButtonSelectedCommand(selected)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setFavouriteButtonSelected(selected) }
        viewCommands.afterApply(command)

    }

    inner class SetFavouriteButtonSelectedCommand(val selected: Boolean) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setFavouriteButtonSelected",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setFavouriteButtonSelected(selected)
        }
    }

    override fun setFavouriteButtonVisibility(visibility: Boolean) {

        val command = SetFavouriteButtonVisibilityCommand(visibility)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setFavouriteButtonVisibility(visibility) }
        viewCommands.afterApply(command)

    }

    inner class SetFavouriteButtonVisibilityCommand(val visibility: Boolean) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setFavouriteButtonVisibility",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setFavouriteButtonVisibility(visibility)
        }
    }


    /**
     * As a Skip command it passes through beforeApply and afterApply without being stored, so
     * apply is never reached by replay.
     */
    inner class ShowErrorCommand(val exception: Exception) :
            ViewCommand<IEffectsView<E, EG>>(
                    "showError",
                    SkipStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.showError(exception)
        }
    }


    override fun setFavouriteDescriptionVisibility(visible: Boolean) {

        val command = SetFavouriteDescriptionVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setFavouriteDescriptionVisibility(visible) }
        viewCommands.afterApply(command)

    }

    inner class SetFavouriteDescriptionVisibilityCommand(val visible: Boolean) :
            ViewCommand<IEffectsView<E, EG>>(
                    "setFavouriteDescriptionVisibility",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: IEffectsView<E, EG>) {
            view.setFavouriteDescriptionVisibility(visible)
        }
    }
}
