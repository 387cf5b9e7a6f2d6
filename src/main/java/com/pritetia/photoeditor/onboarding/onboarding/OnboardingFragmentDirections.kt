/*
 * Provides a non-instantiable holder whose action sends an image URI and a stickers flag, false by
 * default, to the shared navigation graph.
 */
package com.pritetia.photoeditor.onboarding.onboarding

import android.net.Uri
import com.pritetia.photoeditor.NavGraphDirections

class OnboardingFragmentDirections private constructor() {
    companion object {
        fun actionToEditPhotoFragment(
                imageUri: Uri,
                stickersEnabled: Boolean = false
        ) =
                NavGraphDirections.actionToEditPhotoFragment(imageUri, stickersEnabled)
    }
}
