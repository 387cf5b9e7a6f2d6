/*
 * Loads and shows rewarded ads through IAdLoader and keeps a loading flag for each target plus a
 * flag for a granted watermark reward. A show request raises the target's loading flag and asks
 * the loader to load. Once the ad loads, it is shown unless a cancel has cleared the flag in the
 * meantime. Each outcome reported to IRewardedAdListener first clears the loading flag. For
 * WATERMARK, an earned reward, a failed show or an internal load error while online also sets
 * isWatermarkRewarded.
 */
package com.pritetia.photoeditor.editscreen

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.pritetia.photoeditor.rwdialog.IRewardedAdListener
import com.pritetia.photoeditor.rwdialog.IRewardedAdShowCallback
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.RewardedAdTarget

class RewardedAdManager(private val adLoader: IAdLoader) : IRewardedAdManager {

    /**
     * Set to true only through setIsRewarded for WATERMARK; clearRewardedWatermark is the only
     * call that sets it back to false.
     */
    override var isWatermarkRewarded: Boolean = false

    override var isRewardedWatermarkAdLoading: Boolean = false

    override var isRewardedContentAdLoading: Boolean = false

    /**
     * Clearing the flag makes a load still in progress end quietly: onRewardedAdLoaded still runs
     * onLoadingFinished, but it neither shows the ad nor calls the listener.
     */
    override fun cancelShowingRewardedWatermarkAd() {
        isRewardedWatermarkAdLoading = false
    }

    override fun cancelShowingRewardedContentAd() {
        isRewardedContentAdLoading = false
    }

    override fun clearRewardedWatermark() {
        isWatermarkRewarded = false
    }

    override fun showRewardedWatermarkAd(activity: Activity,
                                         rewardedAdListener: IRewardedAdListener) {
        showRewardedAd(activity, RewardedAdTarget.WATERMARK, rewardedAdListener)
    }

    override fun showRewardedContentAd(activity: Activity,
                                       rewardedAdListener: IRewardedAdListener,
                                       onLoadingFinished: () -> Unit) {
        showRewardedAd(activity, RewardedAdTarget.CONTENT, rewardedAdListener, onLoadingFinished)
    }

    /**
     * The loading flag is raised before the load request, so a cancel made at any point before the
     * ad loads is seen by the load callback. The show callback is built here but handed to the
     * loader only after the ad has loaded.
     */
    private fun showRewardedAd(activity: Activity,
                               target: RewardedAdTarget,
                               rewardedAdListener: IRewardedAdListener,
                               onLoadingFinished: () -> Unit = { }) {
        setIsLoading(target, true)

        val rewardedAdShowCallback = object : IRewardedAdShowCallback {
            override fun onUserEarnedReward() {
                setIsLoading(target, false)
                setIsRewarded(target, true)
                rewardedAdListener.onUserEarned()
            }

            override fun onRewardedAdCanceled() {
                setIsLoading(target, false)
                rewardedAdListener.onInterrupted()
            }

            // The reward is granted even when the ad could not be shown
            override fun onRewardedAdFailedToShow() {
                setIsLoading(target, false)
                setIsRewarded(target, true)
                rewardedAdListener.onShowingFailed()
            }
        }

        adLoader.loadRewardedAd(target, object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                // This runs before the cancel check, so the caller's loading callback fires even
                // when showing was cancelled.
                onLoadingFinished()
                // Showing may have been cancelled while the ad was loading
                if (!isLoading(target)) {
                    return
                }
                adLoader.showRewardedAd(activity, target, rewardedAdShowCallback)
            }

            // Maps load error codes to listener calls. For example, ERROR_CODE_INTERNAL_ERROR
            // while isOnline() returns true grants the reward and calls onShowingFailed. The same
            // code while offline calls onNetworkError, the same as a network error. Any other code
            // calls onInterrupted.
            override fun onRewardedAdFailedToLoad(errorCode: Int) {
                onLoadingFinished()
                setIsLoading(target, false)
                when (errorCode) {
                    AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                        rewardedAdListener.onNetworkError()
                    }
                    AdRequest.ERROR_CODE_INTERNAL_ERROR -> {
                        if (adLoader.isOnline()) {
                            setIsRewarded(target, true)
                            rewardedAdListener.onShowingFailed()
                        } else {
                            rewardedAdListener.onNetworkError()
                        }
                    }
                    else -> {
                        rewardedAdListener.onInterrupted()
                    }
                }
            }
        })
    }

    /**
     * These three `when` expressions list both RewardedAdTarget values, so adding a target means
     * adding a branch to each of them.
     */
    private fun isLoading(target: RewardedAdTarget) =
        when (target) {
            RewardedAdTarget.WATERMARK -> isRewardedWatermarkAdLoading
            RewardedAdTarget.CONTENT -> isRewardedContentAdLoading
        }

    private fun setIsLoading(target: RewardedAdTarget, isLoading: Boolean) =
        when (target) {
            RewardedAdTarget.WATERMARK -> { isRewardedWatermarkAdLoading = isLoading }
            RewardedAdTarget.CONTENT -> { isRewardedContentAdLoading = isLoading }
        }

    private fun setIsRewarded(target: RewardedAdTarget, isRewarded: Boolean) =
        when (target) {
            RewardedAdTarget.WATERMARK -> { isWatermarkRewarded = isRewarded }
            // No flag is kept for content, so a content reward is known only through the
            // listener's onUserEarned or onShowingFailed calls.
            RewardedAdTarget.CONTENT -> { }
        }
}
