/*
 * Builds, once at construction, the effect list the presenter shows: the no-filter entry first,
 * then every source filter in source order. Each FilterEffect resolves its group and position
 * right away, so an unknown group id or a non-numeric name makes construction throw.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters

import com.pritetia.photoeditor.core.filters.FiltersSource
import com.pritetia.photoeditor.core.filters.IFiltersSource
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectItemsSource

class FiltersSourceWrapper(filtersSource: IFiltersSource): IEffectItemsSource<FilterEffect, FilterEffectsGroup> {
    private val effects: List<FilterEffect> = listOf(FilterEffect(FiltersSource.noFilter))
        .plus(
            filtersSource.filters.map {
                FilterEffect(it)
            }
        )

    /**
     * Returns the same list built at construction; later changes to the source are not picked up.
     */
    override val items: List<FilterEffect> get() = effects
}
