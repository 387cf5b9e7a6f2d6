package com.pritetia.photoeditor

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The main graph's global actions, in the form of the *Directions classes beside it.
 */
class NavGraphDirections private constructor() {
    private data class ActionToEditPhotoFragment(
        val imageUri: Uri,
        val externalSource: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_editPhotoFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelable("imageUri", this.imageUri)
            result.putBoolean("externalSource", this.externalSource)
            return result
        }
    }

    companion object {
        fun actionToEditPhotoFragment(imageUri: Uri, externalSource: Boolean = false): NavDirections =
            ActionToEditPhotoFragment(imageUri, externalSource)
    }
}
