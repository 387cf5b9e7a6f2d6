/*
 * Drives the overlays bottom toolbar by wrapping the effects source in OverlaySourceWrapper and
 * passing it with the interactor and managers to the shared grouped-effects presenter. It mirrors
 * the edit screen state from the interactor's observable, so it can tell whether the overlays
 * screen is still showing. While a view is attached, a gesture listener moves, scales, rotates and
 * flips the current overlay by reading its params, changing them and writing them back through the
 * interactor. Picking an overlay either clears it at once for the none effect or loads its texture
 * asynchronously before applying it.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays

import android.accounts.NetworkErrorException
import android.graphics.PointF

import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.core.OverlayEffectParams
import com.pritetia.photoeditor.core.baseeffects.EffectStateListener
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader
import com.pritetia.photoeditor.editscreen.EditScreenAction
import com.pritetia.photoeditor.editscreen.EditScreenState
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.BaseBottomToolbarEffectsPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsView
import com.pritetia.photoeditor.uibase.BaseGestureListener
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.FavouriteOverlaysManager
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager

import javax.inject.Inject
import javax.inject.Named

import moxy.InjectViewState

@InjectViewState
class BottomToolbarOverlaysFragmentPresenter @Inject constructor(
    @Named("EffectsSource") overlaysSource: IEffectsSource,
    planManager: IPlanManager,
    favouriteEffectsManager: FavouriteOverlaysManager,
    preferencesManager: IPreferencesManager,
    private val editScreenInteractor: IEditScreenInteractor,
    private val interactor: IBottomToolbarOverlaysFragmentInteractor,
    @Named("EffectsLoader") private val effectLoader: IEffectTextureLoader
) : BaseBottomToolbarEffectsPresenter<OverlayEffect, OverlayEffectsGroup, OverlaySourceWrapper>(
    OverlaySourceWrapper(overlaysSource), interactor, planManager, favouriteEffectsManager, preferencesManager
) {

    /**
     * Set only by the subscription in onFirstViewAttach, so isOverlayScreen must not run before
     * the first state arrives, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var screenState: EditScreenState

    override val groupNone = OverlayEffectsGroup.NONE
    override val effectRewardedAction = EditScreenAction.CURRENT_OVERLAY_REWARDED
    override val groupFavourites = OverlayEffectsGroup.FAVOURITES
    override fun isEffectFlipEnabled() = true

    /**
     * Start values are captured when a gesture begins, so each event sets params relative to that
     * start instead of adding up per-event deltas.
     */
    private val gestureListener = object : BaseGestureListener() {

        private var startScale = 1f
        private var startRotate = 0f
        private var startXShift = 0f
        private var startYShift = 0f

        override fun onDragStart() {
            // Drag analytics is logged even when no overlay is selected, because it comes before
            // the none check.
            AnalyticUtil.onDrag()
            if (interactor.currentOverlayEffect.isNone) return
            // An overlay that is not none must have params here, otherwise checkNotNull throws
            // IllegalStateException.
            val params = checkNotNull(interactor.overlayEffectParams)
            startXShift = params.shiftX
            startYShift = params.shiftY
        }

        override fun onDrag(xShiftPercent: Float, yShiftPercent: Float) {
            if (interactor.currentOverlayEffect.isNone) return
            val params = checkNotNull(interactor.overlayEffectParams)
            params.shiftX = startXShift + xShiftPercent
            // The y delta is subtracted. For example, start (0.1, 0.1) and a drag of (0.2, 0.05)
            // give shiftX 0.3 and shiftY 0.05.
            params.shiftY = startYShift - yShiftPercent
            // Params are assigned back through the interactor's setter rather than only mutated in
            // place.
            interactor.overlayEffectParams = params
        }

        override fun on2FGestureStart() {
            if (interactor.currentOverlayEffect.isNone) return
            onRotatePinchStart()
            AnalyticUtil.onPinch()
        }

        override fun on2FGestureContinue() {
            if (interactor.currentOverlayEffect.isNone) return
            // The start scale and rotation are captured again, so later on2FGesture values count
            // from this point.
            onRotatePinchStart()
        }

        override fun on2FGesture(
            scale: Float,
            centerPercent: PointF,
            xShiftPercent: Float,
            yShiftPercent: Float,
            angle: Float
        ) {
            if (interactor.currentOverlayEffect.isNone) return
            val params = checkNotNull(interactor.overlayEffectParams)
            // Scale multiplies the start value, so a start of 1.5 with a pinch factor of 2 gives
            // 3.
            params.scale = startScale * scale
            params.rotation = (startRotate + angle).let {
                when {
                    // A single wrap keeps the result within 0..360 when the sum lies between -360
                    // and 720. For example, 350 + 20 becomes 10 and 10 - 40 becomes 330.
                    it < 0 -> it + 360
                    it > 360 -> it - 360
                    else -> it
                }
            }
            interactor.overlayEffectParams = params
        }

        private fun onRotatePinchStart() {
            checkNotNull(interactor.overlayEffectParams).also {
                startScale = it.scale
                startRotate = it.rotation
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The subscription is kept in the base presenter's compositeDisposable, which ties its
        // lifetime to that container.
        editScreenInteractor.stateObservable
            .subscribe { state ->
                screenState = state
            }
            .keep(compositeDisposable)
    }

    override fun attachView(view: IEffectsView<OverlayEffect, OverlayEffectsGroup>?) {
        super.attachView(view)
        // The listener is added on each attach and removed on each detach, so gestures affect the
        // overlay only while a view is attached.
        interactor.addGestureListener(gestureListener)
    }

    override fun detachView(view: IEffectsView<OverlayEffect, OverlayEffectsGroup>?) {
        super.detachView(view)
        interactor.removeGestureListener(gestureListener)
    }

    /**
     * Each read wraps the interactor's EffectInfo in a new OverlayEffect, and OverlayEffect
     * equality goes by that EffectInfo.
     */
    override var currentEffect: OverlayEffect get() = OverlayEffect(interactor.currentOverlayEffect)

    set(effect) {
        if (effect.effect.isNone) {
            // The none effect needs no texture, so it is applied straight away without loading
            // callbacks.
            interactor.setOverlayEffect(effect.effect)
        } else {
            val stateListener = EffectStateListener(
                onStartLoading = {
                    logOnResourceDownloadStarted(effect)
                    interactor.onOverlayLoadingStart()
                    viewState.setLoadingState(effect, true)
                },
                onSuccess = { isDownloaded ->
                    if (isDownloaded) {
                        logOnResourceDownloadSuccessfullyFinished(effect)
                    }
                    if (effect == selectedEffect && isOverlayScreen()) {
                        interactor.onOverlayLoadingFinish()
                        effect.effect.also {
                            // New params reset any earlier shift, scale, rotation or flip for the
                            // newly applied overlay.
                            it.params = OverlayEffectParams()
                            interactor.setOverlayEffect(it)
                        }
                    }
                    viewState.setLoadingState(effect, false)
                },
                onFailure = { throwable, isDownloaded ->
                    if (isDownloaded) {
                        logOnResourceDownloadFailed(effect, throwable)
                    }
                    if (throwable is NetworkErrorException) {
                        logOnDownloadFailedNoInternet()
                    }
                    if (effect == selectedEffect) {
                        interactor.onOverlayLoadingFinish()
                        viewState.showError(throwable)
                    }
                    viewState.setLoadingState(effect, false)
                }
            )

            // The loader decides whether a download is needed, and its isDownloaded flag makes the
            // download analytics fire only when one happened.
            effectLoader.checkTextureLocationAndLoadAsyncIfNeed(
                effectInfo = effect.effect,
                stateListener = stateListener
            )
        }
    }

    /**
     * All enum values are listed in declaration order, including NONE and FAVOURITES.
     */
    override val groupsList get() = OverlayEffectsGroup.values().toList()

    override fun needShowEffectControllers(effect: OverlayEffect) = !isNone(effect)

    override fun setIntensity(intensity: Float) {
        interactor.setOverlayEffectIntensity(intensity)
    }

    override fun isNone(effect: OverlayEffect) = effect.effect.isNone

    override fun onFlipEffectClick() {
        super.onFlipEffectClick()
        // Flip toggles the stored flag and throws if the current overlay has no params.
        val params = checkNotNull(interactor.overlayEffectParams)
        params.isFlipped = !params.isFlipped
        interactor.overlayEffectParams = params
    }

    /**
     * All four overlay states count, so a load that finishes while a premium lock is shown is
     * still applied.
     */
    private fun isOverlayScreen() = screenState == EditScreenState.OVERLAYS
            || screenState == EditScreenState.OVERLAYS_LOADING
            || screenState == EditScreenState.OVERLAYS_PREMIUM_LOCK
            || screenState == EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK
}
