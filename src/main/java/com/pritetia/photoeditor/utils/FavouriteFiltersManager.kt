/*
 * Binds the shared favourite-effects logic to filter effects and their groups, stored under a key
 * distinct from the overlay and texture managers.
 */
package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.editscreen.bottomtools.filters.FilterEffect
import com.pritetia.photoeditor.editscreen.bottomtools.filters.FilterEffectsGroup

class FavouriteFiltersManager(
    preferencesManager: IPreferencesManager
) : BaseFavouriteEffectsManager<FilterEffect, FilterEffectsGroup>(
    preferencesManager,
    PREFS_KEY
) {
    companion object {
        private const val PREFS_KEY = "prefs_favourites_filters"
    }
}
