/*
 * Declares the start screen's MVP contract: the Presenter takes user clicks, image selection and
 * permission results, and the presenter drives the View through Moxy, whose state class follows
 * the strategy annotations here.
 */
package com.pritetia.photoeditor.startscreen

import android.net.Uri
import com.pritetia.mvpbase.IBaseContract
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface StartFragmentContract : IBaseContract {
    interface Presenter {
        fun onOpenImageClick()
        fun checkPermission()
        fun onOpenPaywallClick()
        fun onOpenSystemAppSettingsClick()
        fun onImageSelected(uri: Uri)
        fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray)
        fun onOpenAppSettingsClick()
        fun onOpenInterstitialAdClick()
        fun onCancelLoadingAdDialog()
    }

    /**
     * The interface-level AddToEndSingle applies to any method that has no annotation of its own;
     * only setPaywallButtonVisibility relies on it, so its latest value is restored to views that
     * attach again.
     */
    @AddToEndSingle
    interface View : MvpView {
        @OneExecution
        fun setNoStoragePermissionMode(turnOn: Boolean, startAnimationDelay: Long)

        @OneExecution
        fun selectImage()

        @OneExecution
        fun editImage(uri: Uri)

        @OneExecution
        fun openAppSettings()

        fun setPaywallButtonVisibility(visible: Boolean)

        @OneExecution
        fun setInterstitialAdButtonVisibility(visible: Boolean)

        @OneExecution
        fun openPaywall()

        @OneExecution
        fun openOnboarding()

        @OneExecution
        fun openLoadingAdDialog()

        @OneExecution
        fun closeLoadingAdDialog()
    }
}
