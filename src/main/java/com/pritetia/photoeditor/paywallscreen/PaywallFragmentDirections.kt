/*
 * Builds the navigation actions that leave the paywall screen: to the start screen with a
 * backFromOtherScreen flag, to app settings with no arguments, and to photo editing through the
 * graph-wide action.
 */
package com.pritetia.photoeditor.paywallscreen

import android.net.Uri
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pritetia.photoeditor.NavGraphDirections
import com.pritetia.photoeditor.R

class PaywallFragmentDirections private constructor() {
    /**
     * Being a data class, two instances are equal when their flags match.
     */
    private data class ActionPaywallFragmentToStartFragment(val backFromOtherScreen: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.action_paywallFragment_to_startFragment

        /**
         * Each call builds a fresh Bundle, so changing one returned Bundle does not affect later
         * ones.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("backFromOtherScreen", this.backFromOtherScreen)
            return result
        }
    }

    companion object {
        fun actionPaywallFragmentToStartFragment(backFromOtherScreen: Boolean = false): NavDirections = ActionPaywallFragmentToStartFragment(backFromOtherScreen)

        fun actionPaywallFragmentToAppSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_paywallFragment_to_appSettingsFragment)

        /**
         * Delegates to the shared graph action, so the destination and argument keys are defined
         * there, not here.
         */
        fun actionToEditPhotoFragment(imageUri: Uri, externalSource: Boolean = false): NavDirections = NavGraphDirections.Companion.actionToEditPhotoFragment(imageUri, externalSource)
    }
}
