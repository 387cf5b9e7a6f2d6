/*
 * Binds the shared favourite-effects logic to texture effects and their groups, stored under a key
 * distinct from the filter and overlay managers.
 */
package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.TextureEffect
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.TextureEffectsGroup

class FavouriteTexturesManager(
    preferencesManager: IPreferencesManager
) : BaseFavouriteEffectsManager<TextureEffect, TextureEffectsGroup>(
    preferencesManager,
    PREFS_KEY
) {
    companion object {
        private const val PREFS_KEY = "prefs_favourites_textures"
    }
}
