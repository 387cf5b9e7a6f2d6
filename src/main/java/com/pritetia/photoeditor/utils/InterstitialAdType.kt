package com.pritetia.photoeditor.utils

/**
 * Kind of interstitial ad shown on export.
 */
enum class InterstitialAdType {
    /**
     * An exhaustive when over this type stops compiling when a kind is added.
     */
    STATIC,
    VIDEO
}
