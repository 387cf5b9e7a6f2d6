/*
 * Declares the filter operations the presenter needs beyond the base interactor: reading the
 * current filter, replacing it and setting its intensity.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters

import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IBaseBottomToolbarInteractor

interface IBottomToolbarFiltersFragmentInteractor: IBaseBottomToolbarInteractor {
    fun getCurrentFilter(): FilterInfo
    fun setFilter(filter: FilterInfo)
    fun setFilterIntensity(intensity: Float)
}
