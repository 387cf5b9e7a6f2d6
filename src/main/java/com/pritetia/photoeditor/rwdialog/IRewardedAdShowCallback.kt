/*
 * Callbacks for showing a rewarded ad: cancelled, reward earned, or failed to show.
 */
package com.pritetia.photoeditor.rwdialog

interface IRewardedAdShowCallback {

    fun onRewardedAdCanceled()

    fun onUserEarnedReward()

    fun onRewardedAdFailedToShow()
}
