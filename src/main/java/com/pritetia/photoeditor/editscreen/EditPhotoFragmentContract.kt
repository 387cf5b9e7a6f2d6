/*
 * Defines the MVP contract for the photo edit screen: what the presenter accepts from the view and
 * what the view must render. The presenter side merges the base presenter, the edit-screen
 * presenter interface and the remove-watermark dialog callbacks into one type. The view side lists
 * every mode switch, dialog and paywall entry the presenter can trigger.
 */
package com.pritetia.photoeditor.editscreen

import com.pritetia.mvpbase.IBaseContract
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.rwdialog.IRemoveWatermarkDialogPresenter
import com.pritetia.photoeditor.rwdialog.IRewardedAdListener
import com.pritetia.photoeditor.rwdialog.RemoveWatermarkBannerType

interface EditPhotoFragmentContract : IBaseContract {
    interface Presenter : IBaseContract.Presenter<View>,
        IEditPhotoFragmentPresenter,
        IRemoveWatermarkDialogPresenter {
        fun onBuyPremiumClicked()
        fun onRemoveWatermarkClick()
        fun onWatermarkClick()
        fun onApplyFreeClicked(effectType: EffectType)
    }

    interface View : IBaseContract.View {

        fun showSavingProgressDialog()

        /**
         * Callers relying on the defaults get a 3000 ms display and a no-op onHidden. The
         * presenter passes 1000 ms plus a follow-up dialog for the active-user flow.
         */
        fun showSavingSuccessDialog(
            displayingTimeMs: Long = 3000,
            onHidden: () -> Unit = {}
        )

        fun showSavingErrorDialog()

        fun showUnknownErrorDialog()

        fun showPhotoLoadingErrorDialog()

        fun openMainMode()

        fun openAdjustMode()

        fun openRotateMode()

        fun openBlurMode()

        fun openSharpenMode()

        fun openCropMode()

        fun openFiltersMode()

        fun openOverlaysMode()

        fun openTexturesMode()

        fun showExportDialog(animate: Boolean)

        fun closeRemoveWatermarkDialog()

        fun exit()

        fun showConfirmExitDialog()

        fun lockPreviewViewOutside()

        fun showActiveUserDialog(telegramChatUrl: String)

        fun setBeforeAfterButtonVisibility(visible: Boolean)

        fun setWatermarkVisibility(isVisible: Boolean)

        fun openPaywallFromMainBottomTools()

        /**
         * from is a paywall source id; the presenter passes one of 3, 6, 7, 8, 9 or 10, depending
         * on the locked tab.
         */
        fun openPaywallFromEffects(from: Int)

        fun openRemoveWatermarkDialogFromExport(removeWatermarkBannerType: RemoveWatermarkBannerType)

        fun openRemoveWatermarkDialogFromMain(removeWatermarkBannerType: RemoveWatermarkBannerType)

        fun showEffectLocked(addVibration: Boolean)

        /**
         * animate is false when the state arrives as the presenter's initial value. isSuperPremium
         * selects the super premium lock over the plain one.
         */
        fun openEffectLockMode(effectType: EffectType, animate: Boolean, isSuperPremium: Boolean)

        fun openPaywallFromRewardedAdWatermarkDialog()

        fun openRewardedAdWatermarkLoadingDialog()

        fun openRewardedAdWatermarkInterruptedDialog()

        fun openRewardedAdNetworkErrorAlert()

        fun openRewardedAdWatermarkNetworkErrorAlert()

        fun openRewardedAdWatermarkSuccessDialog()

        /**
         * The view receives both the manager and the listener so it can start the ad itself; the
         * results come back through the listener.
         */
        fun showRewardedAd(
            rewardedAdManager: IRewardedAdManager,
            rewardedAdListener: IRewardedAdListener
        )
    }
}
