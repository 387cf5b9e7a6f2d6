/*
 * Builds the navigation actions available from the edit screen, packing each action's arguments
 * into a Bundle for the navigation component.
 */
package com.pritetia.photoeditor.editscreen

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import com.pritetia.photoeditor.NavGraphDirections
import com.pritetia.photoeditor.R

class EditPhotoFragmentDirections private constructor() {
    companion object {
        /**
         * These defaults mirror the argument defaults: backFromOtherScreen is false and openedFrom
         * is -1.
         */
        fun actionEditPhotoFragmentToStartFragment(backFromOtherScreen: Boolean = false): NavDirections = ActionEditPhotoFragmentToStartFragment(backFromOtherScreen)

        fun actionEditPhotoFragmentToPaywallFragment(openedFrom: Int = -1): NavDirections = ActionEditPhotoFragmentToPaywallFragment(openedFrom)

        /**
         * Delegates to the global action in NavGraphDirections instead of defining its own action
         * id.
         */
        fun actionToEditPhotoFragment(imageUri: Uri, externalSource: Boolean = false): NavDirections = NavGraphDirections.actionToEditPhotoFragment(imageUri, externalSource)
    }

    /**
     * Private data classes give value equality, so two directions with the same argument compare
     * equal.
     */
    private data class ActionEditPhotoFragmentToStartFragment(
        val backFromOtherScreen: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_editPhotoFragment_to_startFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("backFromOtherScreen", this.backFromOtherScreen)
            return result
        }
    }

    private data class ActionEditPhotoFragmentToPaywallFragment(
        val openedFrom: Int = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_editPhotoFragment_to_paywallFragment

        /**
         * openedFrom is written under the key openedFrom; -1 is passed when no source is given.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("openedFrom", this.openedFrom)
            return result
        }
    }
}
