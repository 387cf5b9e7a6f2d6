/*
 * Callbacks for a rewarded ad's outcome: reward earned, interruption, show failure or network
 * error.
 */
package com.pritetia.photoeditor.rwdialog

interface IRewardedAdListener {

    fun onUserEarned()

    fun onInterrupted()

    fun onShowingFailed()

    fun onNetworkError()
}
