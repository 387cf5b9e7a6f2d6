package com.pritetia.photoeditor.utils

import android.annotation.SuppressLint
import com.amplitude.api.Amplitude

/**
 * Screen, where we get data for analytics
 */
enum class PurchaseSourceScreen(val screenName: String) {
    /**
     * screenName values may contain spaces; encryptValue turns them into DELIMITER.
     */
    ONBOARDING("onboarding"),
    PURCHASE_SCREEN("purchase screen"),
    OFFER_SCREEN("offer screen"),
    DISCOUNT_SCREEN("discount screen");

    companion object {
        /**
         * delimiter to encrypt purchase screen name with current device id
         */
        const val DELIMITER = "_"

        /**
         * Encrypts value before passing to analytic with current device id and [DELIMITER]
         *
         * example: "onboarding" -> "onboarding_fE0"
         */
        @SuppressLint("HardwareIds")
        fun encryptValue(value: String): String {
            // Spaces become DELIMITER, so "purchase screen" gives "purchase_screen_<deviceId>".
            // decryptValue drops text after the last DELIMITER, so a device id containing
            // DELIMITER would not come back cleanly.
            val masked = value.replace(" ", DELIMITER)
            return "$masked$DELIMITER${Amplitude.getInstance().deviceId}"
        }

        /**
         * Decrypts value from analytic with [DELIMITER]
         *
         * example: "onboarding_fE0" -> "onboarding"
         */
        fun decryptValue(encryptedValue: String): String = encryptedValue.substringBeforeLast(DELIMITER, encryptedValue).replace(DELIMITER, " ")
    }
}
