/*
 * Exposes the onboarding navigation action to the photo editing screen by delegating to the shared
 * graph directions, with externalSource defaulting to false.
 */
package com.pritetia.photoeditor.onboarding

import android.net.Uri
import androidx.navigation.NavDirections
import com.pritetia.photoeditor.NavGraphDirections

class OnboardingFragmentDirections private constructor() {
  companion object {
    fun actionToEditPhotoFragment(imageUri: Uri, externalSource: Boolean = false):
        NavDirections = NavGraphDirections.actionToEditPhotoFragment(imageUri, externalSource)
  }
}
