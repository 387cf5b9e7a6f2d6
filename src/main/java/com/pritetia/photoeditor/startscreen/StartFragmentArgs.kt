/*
 * Carries the start screen's one navigation flag, backFromOtherScreen, to and from a Bundle under
 * the same key, so reading a toBundle result with fromBundle gives an equal object.
 */
package com.pritetia.photoeditor.startscreen

import android.os.Bundle
import androidx.navigation.NavArgs

data class StartFragmentArgs(
    val backFromOtherScreen: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        @Suppress("UNCHECKED_CAST")
        return Bundle().apply {
            putBoolean("backFromOtherScreen", this@StartFragmentArgs.backFromOtherScreen)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartFragmentArgs {
            bundle.classLoader = StartFragmentArgs::class.java.classLoader
            val __backFromOtherScreen : Boolean
            // A missing key falls back to false, which matches the constructor default, so an
            // empty Bundle gives StartFragmentArgs(false).
            if (bundle.containsKey("backFromOtherScreen")) {
                __backFromOtherScreen = bundle.getBoolean("backFromOtherScreen")
            } else {
                __backFromOtherScreen = false
            }
            return StartFragmentArgs(__backFromOtherScreen)
        }
    }
}
