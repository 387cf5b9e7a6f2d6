/*
 * Gives the offer screen a typed route to the photo editor by delegating to the graph-wide action;
 * externalSource defaults to false.
 */
package com.pritetia.photoeditor.offerscreen

import android.net.Uri
import androidx.navigation.NavDirections
import com.pritetia.photoeditor.NavGraphDirections

class OfferFragmentDirections private constructor() {
    companion object {
        fun actionToEditPhotoFragment(
            imageUri: Uri,
            externalSource: Boolean = false
        ): NavDirections = NavGraphDirections.actionToEditPhotoFragment(
            imageUri,
            externalSource
        )
    }
}
