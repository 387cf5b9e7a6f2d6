/*
 * Drives the photo edit screen. It turns the edit interactor's state and action streams into view
 * calls, and runs the remove-watermark and unlock-by-rewarded-ad flows. Subscriptions live from
 * ON_START to ON_STOP in a fresh CompositeDisposable, and both stream handlers return early while
 * no view is attached. Each state change also refreshes the watermark and the before/after button.
 * The watermark dialog's open flag is kept so that onStart can reopen the dialog. Members of
 * IEditPhotoFragmentPresenter not overridden here are forwarded to presenterDelegate.
 */
package com.pritetia.photoeditor.editscreen

import android.app.Activity
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pritetia.coreutils.keep
import com.pritetia.mvpbase.BasePresenter
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.rwdialog.IRemoveWatermarkDialogPresenter
import com.pritetia.photoeditor.rwdialog.IRewardedAdListener
import com.pritetia.photoeditor.rwdialog.RemoveWatermarkBannerType
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAppConfig
import com.pritetia.photoeditor.utils.RemoveWatermarkFromOpenMode
import com.pritetia.photoeditor.utils.RemoveWatermarkScreenStatus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * Shortened success popup time in milliseconds, used when an active-user dialog must follow; a
 * plain success uses the view's 3000 ms default.
 */
private const val SAVING_SUCCESS_POPUP_DISPLAY_TIME = 1_000L

class EditPhotoFragmentPresenter(
    private val editScreenInteractor: IEditScreenInteractor,
    private val presenterDelegate: IEditPhotoFragmentPresenter,
    private val rewardedAdManager: IRewardedAdManager,
    private val appConfig: IAppConfig
) : BasePresenter<EditPhotoFragmentContract.View>(),
    EditPhotoFragmentContract.Presenter,
    IRemoveWatermarkDialogPresenter,
    IEditPhotoFragmentPresenter by presenterDelegate {

    /**
     * True while the remove-watermark dialog should be on screen. onStart uses it to reopen the
     * dialog after a restart.
     */
    private var isRemoveWatermarkDialogOpened = false
    /**
     * The banner variant is picked at random. The same value is shown and logged until
     * onCloseDialog draws a new one.
     */
    private var rewardedAdDialogBannerType = RemoveWatermarkBannerType.values().random()

    private val actionObservable: Observable<EditScreenAction>
        get() = editScreenInteractor.actionObservable

    /**
     * This is a getter, so each access asks the interactor again. The callback handles an already
     * present value with initialCall = true, so a lock mode or export dialog restored that way
     * opens without animation, while states from the stream animate.
     */
    private val stateObservable: Observable<EditScreenState>
        get() = editScreenInteractor.getStateObservableAndSkipValueIfHas { skippedValue ->
            handleState(
                skippedValue,
                initialCall = true
            )
        }

    /**
     * This is lateinit, so onStart must run before onStop or dispose throws. A new container is
     * made on each start because a disposed CompositeDisposable immediately disposes anything
     * added to it later.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Clears the open flag, cancels any pending watermark ad and draws a new banner for the next
     * opening.
     */
    override fun onCloseDialog() {
        AnalyticUtil.onRemoveWatermarkDialogClosed(rewardedAdDialogBannerType)
        isRemoveWatermarkDialogOpened = false
        rewardedAdManager.cancelShowingRewardedWatermarkAd()
        refreshRewardedAdDialogBanner()
    }

    override fun onLoadRewardedAd(activity: Activity) {
        AnalyticUtil.onRemoveWatermarkOpenAdButtonClick(rewardedAdDialogBannerType)
        loadRewardedAd(activity)
    }

    /**
     * Open and retry differ only in the analytics event they log; both start the same load.
     */
    override fun onRetryLoadRewardedAd(activity: Activity) {
        AnalyticUtil.onRemoveWatermarkRetryButtonClick(rewardedAdDialogBannerType)
        loadRewardedAd(activity)
    }

    override fun onPremiumBuyButtonClick() {
        AnalyticUtil.onRemoveWatermarkPremiumButtonClick(rewardedAdDialogBannerType)
        view?.openPaywallFromRewardedAdWatermarkDialog()
    }

    /**
     * Accepting logs a close and hides the dialog, but neither cancels the ad nor draws a new
     * banner.
     */
    override fun onAcceptButtonClick() {
        AnalyticUtil.onRemoveWatermarkDialogClosed(rewardedAdDialogBannerType)
        closeRemoveWatermarkDialog()
    }

    /**
     * Opens the export variant of the dialog whatever the current state is, setting the flag
     * before logging.
     */
    override fun onRemoveWatermarkClick() {
        isRemoveWatermarkDialogOpened = true
        AnalyticUtil.setRemoveWatermarkFromOpenMode(RemoveWatermarkFromOpenMode.EXPORT_SCREEN_LINK)
        AnalyticUtil.onRemoveWatermarkDialogOpen(rewardedAdDialogBannerType)
        view?.openRemoveWatermarkDialogFromExport(rewardedAdDialogBannerType)
    }

    /**
     * The open mode is logged only for EXPORT or MAIN. openRemoveWatermarkDialog likewise does
     * nothing in other states, but the open event below is still logged.
     */
    override fun onWatermarkClick() {
        if (editScreenInteractor.state == EditScreenState.EXPORT) {
            AnalyticUtil.setRemoveWatermarkFromOpenMode(RemoveWatermarkFromOpenMode.EXPORT_SCREEN_PREVIEW)
        } else if (editScreenInteractor.state == EditScreenState.MAIN) {
            AnalyticUtil.setRemoveWatermarkFromOpenMode(RemoveWatermarkFromOpenMode.MAIN_SCREEN)
        }
        openRemoveWatermarkDialog()
        AnalyticUtil.onRemoveWatermarkDialogOpen(rewardedAdDialogBannerType)
    }

    override fun onBuyPremiumClicked() {
        // Paywall source id for the locked effects tab
        val from = when (editScreenInteractor.state) {
            EditScreenState.FILTERS_PREMIUM_LOCK -> 3
            EditScreenState.TEXTURES_PREMIUM_LOCK -> 7
            EditScreenState.OVERLAYS_PREMIUM_LOCK -> 6
            EditScreenState.FILTERS_SUPER_PREMIUM_LOCK -> 8
            EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK -> 10
            EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK -> 9
            else -> return
        }
        // Only the six lock states reach this line. For example, TEXTURES_SUPER_PREMIUM_LOCK
        // passes 10; any other state has already returned without opening the paywall.
        view?.openPaywallFromEffects(from)
    }

    /**
     * Unlocks the selected effect of the given tab through a rewarded ad that the view shows.
     */
    override fun onApplyFreeClicked(effectType: EffectType) {
        // Picks the current effect of the tapped tab; it is used only for analytics.
        val effectInfo = when (effectType) {
            EffectType.TEXTURE -> editScreenInteractor.getCurrentTextureEffect()
            EffectType.FILTER -> editScreenInteractor.getCurrentFilter()
            EffectType.EFFECT -> editScreenInteractor.currentOverlayEffect
        }
        AnalyticUtil.onContentRewardedAdsClicked(effectInfo, effectType)
        val listener = object : IRewardedAdListener {
            override fun onUserEarned() {
                editScreenInteractor.makeCurrentEffectRewarded(effectType)
                AnalyticUtil.onContentRewardedAdsWatched(effectType, true)
            }

            override fun onInterrupted() {
                AnalyticUtil.onContentRewardedAdsWatched(effectType, false)
            }

            // A failed showing still unlocks the effect, just as an earned reward does, but it is
            // logged as no ad found.
            override fun onShowingFailed() {
                editScreenInteractor.makeCurrentEffectRewarded(effectType)
                AnalyticUtil.onContentRewardedAdsNotFound(effectType)
            }

            // A network error only shows an alert; makeCurrentEffectRewarded is not called.
            override fun onNetworkError() {
                view?.openRewardedAdNetworkErrorAlert()
            }
        }
        view?.showRewardedAd(rewardedAdManager, listener)
    }

    /**
     * Handles actions from the interactor. The view!! calls below rely on the attach check at the
     * top, and actions not listed are ignored.
     */
    private fun handleAction(action: EditScreenAction) {
        if (!isViewAttached) {
            return
        }
        when (action) {
            EditScreenAction.EXIT -> view!!.exit()
            EditScreenAction.EXIT_WITH_CONFIRMATION -> view!!.showConfirmExitDialog()
            EditScreenAction.SAVING_SUCCESS -> view!!.showSavingSuccessDialog()
            // Shows the success popup for 1000 ms, then the active-user dialog with the configured
            // chat URL once the popup hides.
            EditScreenAction.SAVING_SUCCESS_WITH_ACTIVE_USER_DIALOG -> view!!.showSavingSuccessDialog(SAVING_SUCCESS_POPUP_DISPLAY_TIME) {
                view!!.showActiveUserDialog(
                    appConfig.getTelegramChatUrl()
                )
            }
            EditScreenAction.SAVING_ERROR -> view!!.showSavingErrorDialog()
            // Applying a locked effect passes true to showEffectLocked; merely selecting one
            // passes false.
            EditScreenAction.APPLY_LOCKED_FILTER,
            EditScreenAction.APPLY_LOCKED_TEXTURE,
            EditScreenAction.APPLY_LOCKED_OVERLAY,
            -> view!!.showEffectLocked(true)
            EditScreenAction.FILTER_LOCKED,
            EditScreenAction.TEXTURE_LOCKED,
            EditScreenAction.OVERLAY_LOCKED,
            -> view!!.showEffectLocked(false)
            EditScreenAction.OPEN_PAYWALL_FROM_MAIN_BOTTOM_TOOLS -> view?.openPaywallFromMainBottomTools()
            EditScreenAction.UPDATE_WATERMARK_VISIBILITY -> updateWatermarkVisibility()
            else -> {
            }
        }
    }

    /**
     * Renders a state. It first refreshes the watermark and before/after button from the
     * interactor's current state, then switches the view mode. initialCall decides animation: lock
     * modes and the export dialog animate only when it is false.
     */
    private fun handleState(state: EditScreenState, initialCall: Boolean = false) {
        if (!isViewAttached) {
            return
        }
        updateWatermarkVisibility()
        updateBeforeAfterButtonVisibility()
        when (state) {
            EditScreenState.MAIN -> view!!.openMainMode()
            EditScreenState.CROP -> view!!.openCropMode()
            EditScreenState.ROTATE -> view!!.openRotateMode()
            EditScreenState.ADJUST -> view!!.openAdjustMode()
            EditScreenState.BLUR -> view!!.openBlurMode()
            EditScreenState.SHARPEN -> view!!.openSharpenMode()
            EditScreenState.OVERLAYS -> view!!.openOverlaysMode()
            EditScreenState.OVERLAYS_PREMIUM_LOCK -> view?.openEffectLockMode(
                EffectType.EFFECT,
                !initialCall,
                false
            )
            EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK -> view?.openEffectLockMode(
                EffectType.EFFECT,
                !initialCall,
                true
            )
            EditScreenState.TEXTURES -> view!!.openTexturesMode()
            EditScreenState.TEXTURES_PREMIUM_LOCK -> view?.openEffectLockMode(
                EffectType.TEXTURE,
                !initialCall,
                false
            )
            EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK -> view?.openEffectLockMode(
                EffectType.TEXTURE,
                !initialCall,
                true
            )
            EditScreenState.FILTERS -> view!!.openFiltersMode()
            EditScreenState.FILTERS_PREMIUM_LOCK -> view?.openEffectLockMode(
                EffectType.FILTER,
                !initialCall,
                false
            )
            EditScreenState.FILTERS_SUPER_PREMIUM_LOCK -> view?.openEffectLockMode(
                EffectType.FILTER,
                !initialCall,
                true
            )
            EditScreenState.UNKNOWN_ERROR -> view!!.showPhotoLoadingErrorDialog()
            EditScreenState.PHOTO_LOADING_ERROR -> view!!.showPhotoLoadingErrorDialog()
            EditScreenState.EXPORT -> view!!.showExportDialog(!initialCall)
            EditScreenState.SAVING -> view!!.showSavingProgressDialog()
            EditScreenState.SHARING -> view!!.showSavingProgressDialog()
            // All before-preview states and the original-photo state lock the preview view. States
            // not listed change nothing beyond the refreshes above.
            EditScreenState.SHOW_PHOTO_BEFORE_BLUR,
            EditScreenState.SHOW_PHOTO_BEFORE_ADJUST,
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER,
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER_SUPER_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_SHARPEN,
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE,
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE_SUPER_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY,
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY_SUPER_PREMIUM_LOCK,
            EditScreenState.SHOW_ORIGINAL_PHOTO,
            -> view!!.lockPreviewViewOutside()
            else -> {
            }
        }
    }

    /**
     * Refreshes the watermark and button before subscribing, so the view matches the current state
     * even before the first emission.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        compositeDisposable = CompositeDisposable()
        updateWatermarkVisibility()
        updateBeforeAfterButtonVisibility()
        actionObservable.subscribe(
            Consumer {
                handleAction(it)
            },
            Consumer { throwable: Throwable? -> throwable?.printStackTrace() }
        ).keep(compositeDisposable)
        stateObservable.subscribe(
            Consumer {
                handleState(it)
            },
            Consumer { throwable: Throwable? -> throwable?.printStackTrace() }
        ).keep(compositeDisposable)
        // After subscribing, effect state is refreshed. The watermark dialog is reopened if it was
        // open and the watermark still shows.
        updateEffectsState()
        if (isRemoveWatermarkDialogOpened && isWatermarkShowing()) {
            openRemoveWatermarkDialog()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // Disposes both subscriptions, so events emitted while stopped are not handled.
        compositeDisposable.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Restores the loading dialog if a watermark ad is still loading when the screen resumes.
        if (rewardedAdManager.isRewardedWatermarkAdLoading) {
            view?.openRewardedAdWatermarkLoadingDialog()
        }
    }

    /**
     * Outcome handler for the remove-watermark ad, shared by first loads and retries.
     */
    private val watermarkRewardedAdListener = object : IRewardedAdListener {
        // Earning the reward closes the dialog, recomputes the watermark and notifies the delegate
        // of the reward.
        override fun onUserEarned() {
            closeRemoveWatermarkDialog()
            AnalyticUtil.onRemoveWatermarkRewardedAdWatched(true)
            view?.setWatermarkVisibility(isWatermarkShowing())
            presenterDelegate.onWatermarkRewarded()
        }

        override fun onInterrupted() {
            AnalyticUtil.onRemoveWatermarkRewardedAdWatched(false)
            AnalyticUtil.setRemoveWatermarkScreenStatus(RemoveWatermarkScreenStatus.FAIL)
            view?.openRewardedAdWatermarkInterruptedDialog()
        }

        // A failed showing is treated as a gift: the success dialog is shown and the reward is
        // still granted.
        override fun onShowingFailed() {
            AnalyticUtil.setRemoveWatermarkScreenStatus(RemoveWatermarkScreenStatus.GIFT)
            view?.openRewardedAdWatermarkSuccessDialog()
            view?.setWatermarkVisibility(isWatermarkShowing())
            presenterDelegate.onWatermarkRewarded()
        }

        override fun onNetworkError() {
            AnalyticUtil.setRemoveWatermarkScreenStatus(RemoveWatermarkScreenStatus.FAIL)
            view?.openRewardedAdWatermarkNetworkErrorAlert()
        }
    }

    /**
     * Marks the screen as waiting and shows the loading dialog before the manager starts the ad;
     * results arrive through watermarkRewardedAdListener.
     */
    private fun loadRewardedAd(activity: Activity) {
        AnalyticUtil.setRemoveWatermarkScreenStatus(RemoveWatermarkScreenStatus.WAITING)
        view?.openRewardedAdWatermarkLoadingDialog()
        rewardedAdManager.showRewardedWatermarkAd(activity, watermarkRewardedAdListener)
    }

    private fun closeRemoveWatermarkDialog() {
        view?.closeRemoveWatermarkDialog()
        isRemoveWatermarkDialogOpened = false
    }

    /**
     * Only EXPORT and MAIN have a dialog variant. In any other state nothing opens and the flag is
     * left unchanged.
     */
    private fun openRemoveWatermarkDialog() {
        if (editScreenInteractor.state == EditScreenState.EXPORT) {
            view?.openRemoveWatermarkDialogFromExport(rewardedAdDialogBannerType)
            isRemoveWatermarkDialogOpened = true
        } else if (editScreenInteractor.state == EditScreenState.MAIN) {
            view?.openRemoveWatermarkDialogFromMain(rewardedAdDialogBannerType)
            isRemoveWatermarkDialogOpened = true
        }
    }

    /**
     * For example, in MAIN with isWatermarkShowing() true the watermark is visible, while in
     * FILTERS it is hidden whatever isWatermarkShowing() returns.
     */
    private fun updateWatermarkVisibility() {
        val state = editScreenInteractor.state
        view?.setWatermarkVisibility(
            (state == EditScreenState.MAIN ||
                state == EditScreenState.SHOW_ORIGINAL_PHOTO) &&
                isWatermarkShowing()
        )
    }

    private fun updateBeforeAfterButtonVisibility() {
        // True for the blur, adjust, sharpen, filter, texture and overlay tools, their lock states
        // and their before-preview states. MAIN, CROP, ROTATE, EXPORT, saving and every other
        // unlisted state hide the button.
        val needToShowButton = when (editScreenInteractor.state) {
            EditScreenState.BLUR,
            EditScreenState.ADJUST,
            EditScreenState.SHARPEN,
            EditScreenState.FILTERS,
            EditScreenState.TEXTURES,
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE,
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE_SUPER_PREMIUM_LOCK,
            EditScreenState.OVERLAYS,
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY,
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY_SUPER_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_BLUR,
            EditScreenState.SHOW_PHOTO_BEFORE_ADJUST,
            EditScreenState.SHOW_PHOTO_BEFORE_SHARPEN,
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER,
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER_PREMIUM_LOCK,
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER_SUPER_PREMIUM_LOCK,
            EditScreenState.TEXTURES_PREMIUM_LOCK,
            EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK,
            EditScreenState.OVERLAYS_PREMIUM_LOCK,
            EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK,
            EditScreenState.FILTERS_PREMIUM_LOCK,
            EditScreenState.FILTERS_SUPER_PREMIUM_LOCK,
            -> true
            else -> false
        }
        view?.setBeforeAfterButtonVisibility(needToShowButton)
    }

    private fun refreshRewardedAdDialogBanner() {
        rewardedAdDialogBannerType = RemoveWatermarkBannerType.values().random()
    }
}
