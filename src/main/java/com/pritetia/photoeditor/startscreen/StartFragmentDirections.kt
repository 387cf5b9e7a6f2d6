/*
 * Builds the NavDirections the start screen uses to navigate, using action IDs from R and adding
 * an argument Bundle only where the destination takes arguments.
 */
package com.pritetia.photoeditor.startscreen

import android.net.Uri
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pritetia.photoeditor.NavGraphDirections
import com.pritetia.photoeditor.R

class StartFragmentDirections private constructor() {
    /**
     * Kept private so callers only see NavDirections; getArguments always writes openedFrom, so
     * the default of -1 reaches the paywall when the caller passes nothing.
     */
    private data class ActionStartFragmentToPaywallFragment(
        val openedFrom: Int = -1
    ) : NavDirections {
        override fun getActionId() = R.id.action_startFragment_to_paywallFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            @Suppress("UNCHECKED_CAST")
            return Bundle().apply {
                putInt("openedFrom", this@ActionStartFragmentToPaywallFragment.openedFrom)
            }
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action ID and an empty argument Bundle.
         */
        fun actionStartFragmentToAppSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startFragment_to_appSettingsFragment)

        fun actionStartFragmentToPaywallFragment(openedFrom: Int = -1): NavDirections =
            ActionStartFragmentToPaywallFragment(openedFrom)

        fun actionStartFragmentToOnboardingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startFragment_to_onboardingFragment)

        /**
         * Delegates to the graph-level action in NavGraphDirections instead of a start-screen
         * action, and externalSource defaults to false.
         */
        fun actionToEditPhotoFragment(imageUri: Uri, externalSource: Boolean = false):
            NavDirections = NavGraphDirections.actionToEditPhotoFragment(imageUri, externalSource)
    }
}
