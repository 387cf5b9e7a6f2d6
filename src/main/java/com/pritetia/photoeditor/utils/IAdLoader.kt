/*
 * Declares the ad operations the app calls: a connectivity check, banner loading into a given
 * container, and interstitials at start and at export. Rewarded ads are loaded and shown per
 * RewardedAdTarget. Start-interstitial progress goes through IInterstitialAdListener, whose
 * onStartLoading receives a hook for reporting that loading was cancelled.
 */
package com.pritetia.photoeditor.utils

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.pritetia.photoeditor.rwdialog.IRewardedAdShowCallback

interface IAdLoader {

    /**
     * Each entry carries the ad unit ID string for one placement, passed to the ads SDK.
     */
    enum class AdUnit(val unitId: String) {
        TEST_AD_UNIT("ca-app-pub-3940256099942544/6300978111"),
        TEST_EXPORT_INTERSTITIAL_STAT_AD_UNIT("ca-app-pub-3940256099942544/1033173712"),
        TEST_EXPORT_INTERSTITIAL_VIDEO_AD_UNIT("ca-app-pub-3940256099942544/8691691433"),
        TEST_REWARDED_AD_UNIT("ca-app-pub-3940256099942544/5224354917"),
        SETTINGS_AD_UNIT("<SETTINGS_AD_UNIT_ID>"),
        EXPORT_AD_UNIT("<EXPORT_AD_UNIT_ID>"),
        EXPORT_INTERSTITIAL_STAT_AD_UNIT("<EXPORT_INTERSTITIAL_STAT_AD_UNIT_ID>"),
        EXPORT_INTERSTITIAL_VIDEO_AD_UNIT("<EXPORT_INTERSTITIAL_VIDEO_AD_UNIT_ID>"),
        REWARDED_WATERMARK_AD_UNIT("<REWARDED_WATERMARK_AD_UNIT_ID>"),
        REWARDED_CONTENT_AD_UNIT("<REWARDED_CONTENT_AD_UNIT_ID>"),
        START_INTERSTITIAL_AD_UNIT("<START_INTERSTITIAL_AD_UNIT_ID>")
        ;
    }

    fun isOnline(): Boolean

    /**
     * Fills the given container with a banner for the chosen unit, using the activity as context.
     */
    fun loadBannerAd(activity: Activity, container: ViewGroup, adUnit: AdUnit)

    /**
     * Show interstitial ad at app start.
     */
    fun showStartInterstitialAd(loadListener: IInterstitialAdListener)

    /**
     * Show interstitial ad at the content export moment.
     */
    fun showExportInterstitialAd()

    /**
     * Needs an Activity to display the ad; the outcome is reported through the callback.
     */
    fun showRewardedAd(activity: Activity, target: RewardedAdTarget, callback: IRewardedAdShowCallback)

    /**
     * Load results arrive through the ads SDK's RewardedAdLoadCallback rather than a return value.
     */
    fun loadRewardedAd(target: RewardedAdTarget, callback: RewardedAdLoadCallback)

    /**
     * Handed to the listener at loading start, so the listener side can cancel and pass a listener
     * back.
     */
    interface IInterstitialAdLoadingCanceledListener {
        fun onLoadingCanceled(loadListener: IInterstitialAdListener)
    }

    interface IInterstitialAdListener {

        fun onStartLoading(closeListener: IInterstitialAdLoadingCanceledListener)

        fun onOpened()

        fun onFailLoaded()
    }
}
