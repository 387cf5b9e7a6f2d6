package com.pritetia.photoeditor.utils

/**
 * Tracks which interstitial type comes next for the export screen.
 */
interface IAdPreferencesManager {

    /**
     * Type of the next interstitial ad to show.
     */
    fun getNextInterstitialAdType(): InterstitialAdType?

    /**
     * Increase counter of interstitial ad shows in export screen.
     */
    fun incrementInterstitialExportAdCounter()
}
