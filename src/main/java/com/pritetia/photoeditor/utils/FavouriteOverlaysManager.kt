/*
 * Binds the shared favourite-effects logic to overlay effects and their groups, stored under a key
 * distinct from the filter and texture managers.
 */
package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.editscreen.bottomtools.overlays.OverlayEffect
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.OverlayEffectsGroup

class FavouriteOverlaysManager(
    preferencesManager: IPreferencesManager
) : BaseFavouriteEffectsManager<OverlayEffect, OverlayEffectsGroup>(
    preferencesManager,
    PREFS_KEY
) {
    companion object {
        private const val PREFS_KEY = "prefs_favourites_overlays"
    }
}
