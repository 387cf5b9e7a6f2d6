/*
 * Builds navigation directions to the edit photo screen by delegating to NavGraphDirections,
 * passing the image URI and a flag that defaults to false.
 */
package com.pritetia.photoeditor.trycontent

import android.net.Uri
import androidx.navigation.NavDirections
import com.pritetia.photoeditor.NavGraphDirections

class TryContentFragmentDirections {

    companion object {
        fun actionToEditPhotoFragment(
            imageUri: Uri,
            isFromTryContent: Boolean = false
        ): NavDirections {
            return NavGraphDirections.actionToEditPhotoFragment(imageUri, isFromTryContent)
        }
    }
}
