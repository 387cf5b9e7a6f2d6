/*
 * Declares the calls a presenter can make on the effects picker view: lists and selection of
 * effects and groups, intensity, favourites, loading and scrolling. The strategy annotations
 * decide how IEffectsView$$State queues each call.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface IEffectsView<E : IEffect<EG>, EG : IEffectsGroup> : MvpView {

    fun setEffectsList(items: List<E>)

    @Skip
    fun setSelectedEffect(item: E)

    fun setGroupsList(groups: List<EG>)

    fun setSelectedGroup(group: EG)

    fun setShowPremiumMark(show: Boolean)

    fun setIntensityControlVisibility(visible: Boolean)

    fun setFlipEffectButtonVisibility(visible: Boolean)

    fun setLoadingState(item: E, isInLoading: Boolean)

    fun updateItem(item: E)

    fun setIntensityValue(value: Float)

    fun scrollToStart()

    @OneExecution
    fun scrollToSelectedEffect()

    @OneExecution
    fun scrollGroupsToSelectedItem()

    fun setFavouriteButtonSelected(selected: Boolean)

    fun setFavouriteButtonVisibility(visibility: Boolean)

    @Skip
    fun showError(exception: Exception)

    fun setFavouriteDescriptionVisibility(visible: Boolean)

}
