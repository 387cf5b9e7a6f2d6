/*
 * Plugs filter-specific behaviour into the generic grouped-effects presenter. The filter source is
 * wrapped into a list of FilterEffect items and handed to the base class together with the
 * interactor and the managers. Reads and writes of the current effect go through the interactor.
 * The "none" filter is special-cased for hiding effect controllers.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters

import com.pritetia.photoeditor.core.filters.IFiltersSource
import com.pritetia.photoeditor.editscreen.EditScreenAction
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.BaseBottomToolbarEffectsPresenter
import com.pritetia.photoeditor.utils.FavouriteFiltersManager
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager

import javax.inject.Inject

import moxy.InjectViewState

@InjectViewState
class BottomToolbarFiltersFragmentPresenter @Inject constructor(
    filtersSource: IFiltersSource,
    planManager: IPlanManager,
    favouriteEffectsManager: FavouriteFiltersManager,
    preferencesManager: IPreferencesManager,
    private val interactor: IBottomToolbarFiltersFragmentInteractor
) : BaseBottomToolbarEffectsPresenter<FilterEffect, FilterEffectsGroup, FiltersSourceWrapper>(
    FiltersSourceWrapper(filtersSource),
    interactor,
    planManager,
    favouriteEffectsManager,
    preferencesManager
) {
    override val groupNone: FilterEffectsGroup get() = FilterEffectsGroup.NONE

    override val effectRewardedAction: EditScreenAction get() = EditScreenAction.CURRENT_FILTER_REWARDED

    override val groupFavourites: FilterEffectsGroup get() = FilterEffectsGroup.FAVOURITES

    /**
     * Each read wraps the interactor's current FilterInfo in a new FilterEffect. Because
     * FilterEffect equality depends only on the filter, the result still matches the equal item in
     * the source list. The setter passes only the FilterInfo on.
     */
    override var currentEffect: FilterEffect get() = FilterEffect(interactor.getCurrentFilter())

        set(effect) = interactor.setFilter(effect.filter)

    /**
     * Groups come in enum declaration order, so NONE and FAVOURITES lead the list.
     */
    override val groupsList: List<FilterEffectsGroup> get() = FilterEffectsGroup.values().toList()

    /**
     * Effect controllers such as intensity are shown for every filter except the none filter.
     */
    override fun needShowEffectControllers(effect: FilterEffect): Boolean {
        return !effect.filter.isNone
    }

    override fun setIntensity(intensity: Float) = interactor.setFilterIntensity(intensity)

    override fun isNone(effect: FilterEffect): Boolean = effect.filter.isNone
}
