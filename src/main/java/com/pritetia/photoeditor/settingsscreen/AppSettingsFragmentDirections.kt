/*
 * Builds the navigation actions that lead away from the settings screen: each companion factory
 * pairs a destination's action id with its arguments, which the navigation controller reads
 * through getActionId and getArguments. Typed arguments are packed into a fresh Bundle under fixed
 * string keys that the receiving screen must read by the same names. The debug panel action
 * carries no arguments, and the photo-editor route is delegated to NavGraphDirections.
 */
package com.pritetia.photoeditor.settingsscreen

import android.net.Uri
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pritetia.photoeditor.NavGraphDirections
import com.pritetia.photoeditor.R

class AppSettingsFragmentDirections private constructor() {
  companion object {
    fun actionAppSettingsFragmentToStartFragment(backFromOtherScreen: Boolean = false):
        NavDirections = ActionAppSettingsFragmentToStartFragment(backFromOtherScreen)

    /**
     * When the caller gives no source, openedFrom is -1, and that value still travels as the
     * "openedFrom" int.
     */
    fun actionAppSettingsFragmentToPaywallFragment(openedFrom: Int = -1): NavDirections =
        ActionAppSettingsFragmentToPaywallFragment(openedFrom)

    fun actionAppSettingsFragmentToDebugPanelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_appSettingsFragment_to_debugPanelFragment)

    fun actionToEditPhotoFragment(imageUri: Uri, externalSource: Boolean = false): NavDirections =
        NavGraphDirections.actionToEditPhotoFragment(imageUri, externalSource)
  }

  /**
   * As a data class, two instances with the same flag compare equal.
   */
  private data class ActionAppSettingsFragmentToStartFragment(
    val backFromOtherScreen: Boolean = false
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("backFromOtherScreen", this.backFromOtherScreen)
      return result
    }

    override fun getActionId(): Int = R.id.action_appSettingsFragment_to_startFragment
  }

  private data class ActionAppSettingsFragmentToPaywallFragment(val openedFrom: Int = -1) :
      NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("openedFrom", this.openedFrom)
      return result
    }

    override fun getActionId(): Int = R.id.action_appSettingsFragment_to_paywallFragment
  }
}
