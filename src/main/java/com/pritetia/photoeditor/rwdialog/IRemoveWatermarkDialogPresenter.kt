/*
 * Presenter events for the watermark dialog; only ad loading and retry receive an Activity.
 */
package com.pritetia.photoeditor.rwdialog

import android.app.Activity

interface IRemoveWatermarkDialogPresenter {

    fun onLoadRewardedAd(activity: Activity)

    fun onRetryLoadRewardedAd(activity: Activity)

    fun onPremiumBuyButtonClick()

    fun onAcceptButtonClick()

    fun onCloseDialog()
}
