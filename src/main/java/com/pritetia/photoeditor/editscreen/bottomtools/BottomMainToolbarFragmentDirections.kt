/*
 * Provides navigation directions from the main bottom toolbar to the per-tool sub-toolbars. Each
 * factory wraps one action id in ActionOnlyNavDirections, so these navigations carry no arguments.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pritetia.photoeditor.R

/**
 * The private constructor blocks instantiation, so callers use only the companion factory
 * functions.
 */
class BottomMainToolbarFragmentDirections private constructor() {
	companion object {
		/**
		 * Pass the result to NavController.navigate. The action id must be reachable from the
		 * current destination in the navigation graph, otherwise navigate throws
		 * IllegalArgumentException.
		 */
		fun actionBottomToolbarFragmentToBottomToolbarAdjustmentsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bottomToolbarFragment_to_bottomToolbarAdjustmentsFragment)

		fun actionBottomToolbarFragmentToBottomToolbarSharpnessFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bottomToolbarFragment_to_bottomToolbarSharpnessFragment)

		fun actionBottomToolbarFragmentToBottomToolbarCropFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bottomToolbarFragment_to_bottomToolbarCropFragment)

		fun actionBottomToolbarFragmentToBottomToolbarRotateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bottomToolbarFragment_to_bottomToolbarRotateFragment)

		fun actionBottomToolbarFragmentToBottomToolbarFiltersFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bottomToolbarFragment_to_bottomToolbarFiltersFragment)

		fun actionBottomToolbarFragmentToBottomToolbarTexturesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bottomToolbarFragment_to_bottomToolbarTexturesFragment)

		fun actionBottomToolbarFragmentToBottomToolbarBlurFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bottomToolbarFragment_to_bottomToolbarBlurFragment)
	}
}
