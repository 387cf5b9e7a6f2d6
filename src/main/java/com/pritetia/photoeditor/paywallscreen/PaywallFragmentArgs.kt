/*
 * Carries the paywall screen's openedFrom navigation argument to and from a Bundle, defaulting to
 * -1 when it is absent.
 */
package com.pritetia.photoeditor.paywallscreen

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaywallFragmentArgs(val openedFrom: Int = -1) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("openedFrom", this.openedFrom)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallFragmentArgs {
            bundle.classLoader = PaywallFragmentArgs::class.java.classLoader
            val __openedFrom: Int
            // A missing key yields -1, the same as the constructor default, so toBundle and
            // fromBundle round-trip.
            if (bundle.containsKey("openedFrom")) {
                __openedFrom = bundle.getInt("openedFrom")
            } else {
                __openedFrom = -1
            }
            return PaywallFragmentArgs(__openedFrom)
        }
    }
}
