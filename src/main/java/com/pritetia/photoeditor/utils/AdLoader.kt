/*
 * Wraps Google Mobile Ads for the app: an export interstitial that is reloaded after each close, a
 * start interstitial loaded on demand and shown as soon as it arrives unless the caller cancels,
 * rewarded ads kept per target, and adaptive banners placed in a given container. Every unit id
 * comes from IAdLoader.AdUnit, and a test unit is used instead whenever App.isProd() is false. The
 * export interstitial starts loading in init. Rewarded ads need loadRewardedAd for a target before
 * showRewardedAd for that same target.
 */
package com.pritetia.photoeditor.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.pritetia.coreutils.isOnline
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.rwdialog.IRewardedAdShowCallback
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Загрузчик рекламных объявлений.
 */
@Singleton
class AdLoader @Inject constructor(
    private val context: Context,
    private val preferencesManager: IAdPreferencesManager
) : IAdLoader {

    /**
     * Assigned in init through loadExportInterstitialAd, so it is set before any public method
     * runs; each reload replaces it with a new instance.
     */
    private lateinit var exportInterstitialAd: InterstitialAd
    /**
     * Stays null until showStartInterstitialAd first finds no loaded ad and falls through to
     * loading one.
     */
    private var startInterstitialAd: InterstitialAd? = null
    /**
     * Holds one ad per target; loading again for a target replaces the stored ad.
     */
    private val rewardedAds: MutableMap<RewardedAdTarget, RewardedAd> = mutableMapOf()

    init {
        loadExportInterstitialAd()
    }

    override fun showExportInterstitialAd() {
        // If the ad has not finished loading, the call does nothing and triggers no load, since a
        // load is already pending from init or the last close.
        if (exportInterstitialAd.isLoaded) {
            exportInterstitialAd.adListener = object : AdListener() {
                override fun onAdOpened() {
                    // single throws unless exactly one AdUnit has this id, so the test ids used
                    // outside prod must also be AdUnit entries.
                    val unit: IAdLoader.AdUnit = IAdLoader.AdUnit.values().single { unit ->
                        unit.unitId == exportInterstitialAd.adUnitId
                    }
                    AnalyticUtil.onAdsWatched(unit)
                    preferencesManager.incrementInterstitialExportAdCounter()
                }

                override fun onAdClosed() {
                    // Starts the next export ad at once; its type is chosen afresh by the
                    // preferences and may differ from the one just shown.
                    loadExportInterstitialAd()
                    exportInterstitialAd.adListener = null
                }
            }
            exportInterstitialAd.show()
        }
    }

    override fun loadRewardedAd(target: RewardedAdTarget, callback: RewardedAdLoadCallback) {
        // Outside prod, both targets share one test unit.
        val unitId: String = if (App.isProd()) {
            when (target) {
                RewardedAdTarget.WATERMARK -> IAdLoader.AdUnit.REWARDED_WATERMARK_AD_UNIT.unitId
                RewardedAdTarget.CONTENT -> IAdLoader.AdUnit.REWARDED_CONTENT_AD_UNIT.unitId
            }
        } else {
            IAdLoader.AdUnit.TEST_REWARDED_AD_UNIT.unitId
        }
        val ad = RewardedAd(context, unitId)
        // Stored by target so that showRewardedAd can look it up later.
        rewardedAds[target] = ad
        val request = AdRequest.Builder().build()
        ad.loadAd(request, callback)
    }

    override fun showRewardedAd(activity: Activity, target: RewardedAdTarget, callback: IRewardedAdShowCallback) {
        val ad = rewardedAds[target]
        // Set by onUserEarnedReward and read on close to decide between reward and cancel.
        var isUserEarnedReward = false
        // With nothing stored for this target, ad is null and no callback is ever invoked.
        ad?.show(activity, object : RewardedAdCallback() {
            override fun onRewardedAdOpened() {
            }

            override fun onRewardedAdFailedToShow(errorCode: Int) {
                // Code 0 is an internal error; anything else counts as a cancel
                if (errorCode == 0) {
                    callback.onRewardedAdFailedToShow()
                } else {
                    callback.onRewardedAdCanceled()
                }
            }

            // Example: a user who watches to the end gets onUserEarnedReward first, so closing
            // reports the reward; closing earlier reports a cancel.
            override fun onRewardedAdClosed() {
                if (!isUserEarnedReward) {
                    callback.onRewardedAdCanceled()
                } else {
                    callback.onUserEarnedReward()
                }
            }

            override fun onUserEarnedReward(item: RewardItem) {
                isUserEarnedReward = true
            }
        })
    }

    override fun isOnline(): Boolean {
        return context.isOnline()
    }

    override fun loadBannerAd(
        activity: Activity,
        container: ViewGroup,
        adUnit: IAdLoader.AdUnit
    ) {
        val view = PublisherAdView(container.context)
        container.addView(view)
        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The banner is counted as watched when it loads, not when it is clicked or
                // opened.
                AnalyticUtil.onAdsWatched(adUnit)
            }
        }

        val adUnitId = if (App.isProd()) {
            adUnit.unitId
        } else {
            IAdLoader.AdUnit.TEST_AD_UNIT.unitId
        }
        view.adUnitId = adUnitId
        val adSize = getAdSize(activity, container)
        view.setAdSizes(adSize)
        val request = PublisherAdRequest.Builder().build()
        view.loadAd(request)
    }

    override fun showStartInterstitialAd(loadListener: IAdLoader.IInterstitialAdListener) {
        // A ready ad is shown and onOpened is reported at once; otherwise an ad is loaded and
        // shown when it arrives.
        if (startInterstitialAd != null && startInterstitialAd?.isLoaded == true) {
            startInterstitialAd?.show()
            loadListener.onOpened()
        } else {
            loadStartInterstitialAd(loadListener)
        }
    }

    private fun getAdSize(activity: Activity, container: ViewGroup): AdSize {
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // The width is 0 when the container has not been laid out yet, so the full screen width is
        // used instead.
        var adWidthPixels = container.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // The width is converted to dp, e.g. 1080 px at density 2.75 gives 392.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    private fun loadExportInterstitialAd() {
        exportInterstitialAd = InterstitialAd(context)
        // The ad type is fixed when the ad is loaded, not when it is shown.
        val unit = if (preferencesManager.getNextInterstitialAdType() == InterstitialAdType.VIDEO) {
            IAdLoader.AdUnit.EXPORT_INTERSTITIAL_VIDEO_AD_UNIT
        } else {
            IAdLoader.AdUnit.EXPORT_INTERSTITIAL_STAT_AD_UNIT
        }
        exportInterstitialAd.adUnitId = if (App.isProd()) unit.unitId else {
            if (unit == IAdLoader.AdUnit.EXPORT_INTERSTITIAL_STAT_AD_UNIT) {
                IAdLoader.AdUnit.TEST_EXPORT_INTERSTITIAL_STAT_AD_UNIT.unitId
            } else {
                IAdLoader.AdUnit.TEST_EXPORT_INTERSTITIAL_VIDEO_AD_UNIT.unitId
            }
        }

        val request = AdRequest.Builder().build()
        exportInterstitialAd.loadAd(request)
    }

    private fun loadStartInterstitialAd(loadListener: IAdLoader.IInterstitialAdListener) {
        // Shared by the cancel listener and the ad listener; once it is set, an ad that loads
        // later is not shown.
        var isLoadingCancel = false
        // Gives the caller a handle to cancel while the ad is still loading.
        loadListener.onStartLoading(object : IAdLoader.IInterstitialAdLoadingCanceledListener {
            override fun onLoadingCanceled(loadListener: IAdLoader.IInterstitialAdListener) {
                isLoadingCancel = true
            }
        })

        startInterstitialAd = InterstitialAd(context)
        startInterstitialAd?.apply {
            adUnitId = if (App.isProd()) {
                IAdLoader.AdUnit.START_INTERSTITIAL_AD_UNIT.unitId
            } else {
                // Outside prod, the start ad reuses the test video export unit.
                IAdLoader.AdUnit.TEST_EXPORT_INTERSTITIAL_VIDEO_AD_UNIT.unitId
            }
            val request: AdRequest = AdRequest.Builder().build()
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    if (!isLoadingCancel) {
                        startInterstitialAd?.show()
                    }
                }

                override fun onAdOpened() {
                    // This is the point where onOpened is reported when the ad is shown after
                    // loading.
                    loadListener.onOpened()
                    AnalyticUtil.onAdsWatched(IAdLoader.AdUnit.START_INTERSTITIAL_AD_UNIT)
                }

                override fun onAdFailedToLoad(error: Int) {
                    // After a failure, startInterstitialAd stays non-null but not loaded, so the
                    // next call loads again.
                    loadListener.onFailLoaded()
                }
            }
            loadAd(request)
        }
    }
}
