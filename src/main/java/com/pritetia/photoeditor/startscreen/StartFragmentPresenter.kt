/*
 * Drives the start screen through Moxy's buffered viewState. It shows the paywall and ad buttons
 * based on the current plan, shows onboarding once after a short delay, and reopens a cached
 * image. Image picking is gated behind the storage permission, and the result is routed back
 * through onRequestPermissionsResult. Interstitial ads share state between the coroutine timeout,
 * adLoadListener and adCloseListener. Every exit path (ad opened, load failed, user cancel)
 * cancels the pending timeout coroutine.
 */
package com.pritetia.photoeditor.startscreen

import android.net.Uri

import com.pritetia.coreutils.currentThreadDelayedExecutor
import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.core.IProjectCache
import com.pritetia.photoeditor.startscreen.di.StartScreenScope
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.IAppSettingsShortcut
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager
import com.pritetia.photoeditor.utils.PermissionState

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import moxy.InjectViewState
import moxy.MvpPresenter

@StartScreenScope
@InjectViewState
class StartFragmentPresenter @Inject constructor(
    private val systemAppSettingsShortcut: IAppSettingsShortcut,
    private val planManager: IPlanManager,
    private val preferencesManager: IPreferencesManager,
    private val adLoader: IAdLoader,
    private val permissionsManager: IPermissionsManager,
    private val projectCache: IProjectCache
) : MvpPresenter<StartFragmentContract.View>(),
    StartFragmentContract.Presenter {

    /**
     * Replaced in attachView because detachView disposes it, and RxJava disposes anything added to
     * an already disposed composite at once.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Cancelling this job's children cancels every coroutine in loadingAdScope, which stops the
     * pending ad timeout and leaves the scope usable for the next tap.
     */
    private val cancelAdLoadingJob: CompletableJob = Job()
    /**
     * Runs on the main dispatcher so the timeout coroutine can call viewState directly.
     */
    private val loadingAdScope = CoroutineScope(Dispatchers.Main + cancelAdLoadingJob)
    /**
     * Set only by adLoadListener.onStartLoading and never cleared; while null, the timeout and
     * cancel paths skip asking the loader to stop.
     */
    private var adCloseListener: IAdLoader.IInterstitialAdLoadingCanceledListener? = null

    companion object {
        /**
         * Milliseconds before the onboarding check, also passed as the delay for the no-permission
         * mode.
         */
        private const val ANIMATION_START_DELAY = 500L
        /**
         * Milliseconds the loading dialog waits for the ad to open before giving up.
         */
        private const val LOAD_INTERSTITIAL_AD_DELAY = 3000L
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Sets the initial button state from the current plan before onPlanObtained emits.
        viewState.setPaywallButtonVisibility(planManager.plan.isFree)

        currentThreadDelayedExecutor(::showOnboardingIfNeed, ANIMATION_START_DELAY)

        // When a cached image URI exists, editing resumes with it; null leaves the start screen as
        // is.
        projectCache.getCachedImageUri()?.let {
            viewState.editImage(it)
        }
    }

    override fun attachView(view: StartFragmentContract.View?) {
        super.attachView(view)
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }

        // Each emitted plan updates both buttons; errors are only printed, so the buttons keep
        // their last state.
        planManager.onPlanObtained()
            .subscribe({
                viewState.setInterstitialAdButtonVisibility(it.isFree)
                viewState.setPaywallButtonVisibility(it.isFree)
            }, { it.printStackTrace() })
            .keep(compositeDisposable)
    }

    override fun detachView(view: StartFragmentContract.View?) {
        super.detachView(view)
        compositeDisposable.dispose()
    }

    override fun checkPermission() {
        with(permissionsManager) {
            // Blocked mode needs both conditions: a permission that is denied but not BLOCKED
            // yields false and keeps the normal screen.
            val storagePermissionIsGranted = permissionInfoProvider().hasStoragePermission()
            val storagePermissionState = permissionInfoProvider().storagePermissionState
            viewState.setNoStoragePermissionMode(
                !storagePermissionIsGranted && storagePermissionState == PermissionState.BLOCKED,
                ANIMATION_START_DELAY
            )
        }
    }

    override fun onOpenImageClick() {
        with(permissionsManager) {
            // When not granted, the picker opens later from onRequestPermissionsResult if the user
            // allows it.
            if (permissionInfoProvider().hasStoragePermission()) {
                selectImage()
            } else {
                permissionRequester().requestStoragePermission()
            }
        }
    }

    override fun onOpenSystemAppSettingsClick() {
        systemAppSettingsShortcut.openAppSettings()
        AnalyticUtil.onRequestPermission(true, true)
    }

    override fun onOpenPaywallClick() {
        viewState.openPaywall()
    }

    override fun onOpenAppSettingsClick() {
        viewState.openAppSettings()
    }

    override fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        with(permissionsManager) {
            // Granted opens the picker straight away; a refusal falls through to the BLOCKED check
            // below.
            val result = permissionInfoProvider().isStoragePermissionGranted(requestCode, grantResults)
            AnalyticUtil.onRequestPermission(result, false)
            if (result) {
                selectImage()
            } else {
                val showNoStoragePermissionMode =
                    permissionInfoProvider().storagePermissionState == PermissionState.BLOCKED
                viewState.setNoStoragePermissionMode(
                    showNoStoragePermissionMode,
                    ANIMATION_START_DELAY
                )
            }
        }
    }

    override fun onImageSelected(uri: Uri) {
        viewState.editImage(uri)
    }

    override fun onOpenInterstitialAdClick() {
        // This dialog is closed by onOpened, onFailLoaded or the timeout below, whichever comes
        // first.
        viewState.openLoadingAdDialog()

        AnalyticUtil.onStartScreenAdButtonClicked()

        // Stop waiting for the ad if it has not opened within the delay
        loadingAdScope.launch {
            delay(LOAD_INTERSTITIAL_AD_DELAY)
            // Reached only if no other path cancelled this coroutine within 3000 ms; it hands the
            // loader the same listener it was given.
            adCloseListener?.onLoadingCanceled(adLoadListener)
            viewState.closeLoadingAdDialog()
        }
        adLoader.showStartInterstitialAd(adLoadListener)
    }

    override fun onCancelLoadingAdDialog() {
        // The user dismissed the dialog, so the timeout is dropped before the loader is told to
        // stop.
        cancelAdLoadingJob.cancelChildren()
        adCloseListener?.onLoadingCanceled(adLoadListener)
    }

    private fun showOnboardingIfNeed() {
        if (!needToShowOnboarding()) return

        viewState.openOnboarding()

        // Storing 1 makes needToShowOnboarding false from now on.
        preferencesManager.lastShownOnboardingVersion = 1
    }

    private fun needToShowOnboarding(): Boolean {
        return preferencesManager.lastShownOnboardingVersion < 1
                && planManager.plan.isFree
    }

    private fun selectImage() {
        // The chosen image comes back through onImageSelected.
        viewState.selectImage()

        AnalyticUtil.onGalleryOpened()
    }

    /**
     * A single instance is used for every request, so onLoadingCanceled always receives the object
     * that showStartInterstitialAd received.
     */
    private val adLoadListener = object : IAdLoader.IInterstitialAdListener {
        override fun onStartLoading(closeListener: IAdLoader.IInterstitialAdLoadingCanceledListener) {
            adCloseListener = closeListener
        }

        override fun onOpened() {
            // This stops the timeout, so it does not cancel an ad that is already showing.
            cancelAdLoadingJob.cancelChildren()
            viewState.closeLoadingAdDialog()
        }

        override fun onFailLoaded() {
            cancelAdLoadingJob.cancelChildren()
            viewState.closeLoadingAdDialog()
        }
    }
}
