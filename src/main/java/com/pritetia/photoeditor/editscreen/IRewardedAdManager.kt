/*
 * Declares the rewarded-ad contract: flags for a granted watermark reward and for watermark or
 * content ads in flight, and calls to clear or cancel them. The show calls report through
 * IRewardedAdListener; the content call also signals when loading ends.
 */
package com.pritetia.photoeditor.editscreen

import android.app.Activity

import com.pritetia.photoeditor.rwdialog.IRewardedAdListener

interface IRewardedAdManager {
    val isWatermarkRewarded: Boolean
    val isRewardedWatermarkAdLoading: Boolean
    val isRewardedContentAdLoading: Boolean

    fun clearRewardedWatermark()
    fun cancelShowingRewardedWatermarkAd()
    fun cancelShowingRewardedContentAd()

    fun showRewardedWatermarkAd(activity: Activity, rewardedAdListener: IRewardedAdListener)
    fun showRewardedContentAd(activity: Activity, rewardedAdListener: IRewardedAdListener,
                              onLoadingFinished: () -> Unit)
}
