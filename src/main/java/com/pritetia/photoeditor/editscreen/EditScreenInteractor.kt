/*
 * Runs the photo edit screen as one state machine that many toolbar, preview and export interfaces
 * share. The current EditScreenState lives in `state` and is published through a BehaviorSubject,
 * while one-off events such as lock notices, save results and watermark updates go through a
 * PublishSubject. Edits are forwarded to IImageEditor, which keeps the settings snapshots that
 * tool open, back, apply and the before/after preview save and restore. An inner gesture listener
 * keeps the zoom and pan of the preview and hides the watermark while zoomed. `initialize` must
 * succeed before `setEditPhotoView` wires the view, and the view must be set before crop, blur or
 * zoom paths run, because those dereference it.
 */
package com.pritetia.photoeditor.editscreen

import android.graphics.PointF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.core.IImageEditor
import com.pritetia.photoeditor.core.OverlayEffectParams
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.IEffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.editscreen.bottomtools.IBottomMainToolbarFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.ImageAdjustmentsStateStorage
import com.pritetia.photoeditor.editscreen.bottomtools.ImageToolsChangesChecker
import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.IBottomToolbarFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.editscreen.bottomtools.crop.IBottomToolbarCropFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropMode
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropModeType
import com.pritetia.photoeditor.editscreen.bottomtools.filters.IBottomToolbarFiltersFragmentInteractor
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.IBottomToolbarOverlaysFragmentInteractor
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.IBottomToolbarRotateFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.IBottomToolbarTexturesFragmentInteractor
import com.pritetia.photoeditor.editscreen.di.ImageEditorScope
import com.pritetia.photoeditor.exportscreen.IExportScreen
import com.pritetia.photoeditor.exportscreen.IExportScreenPresenter
import com.pritetia.photoeditor.uibase.BaseGestureListener
import com.pritetia.photoeditor.uibase.IGestureListener
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.ISharingDelegate
import com.pritetia.photoeditor.utils.IUserInfoManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * One instance per ImageEditorScope backs every listed interface, so all toolbars, the preview and
 * the export screen read and change the same state and subject streams.
 */
@ImageEditorScope
class EditScreenInteractor @Inject constructor(
    private val imageEditor: IImageEditor,
    private val sharingDelegate: ISharingDelegate,
    internal val planManager: IPlanManager,
    internal val userInfoManager: IUserInfoManager,
    internal val adLoader: IAdLoader,
    private val rewardedAdManager: IRewardedAdManager
) : IEditScreenInteractor,
    IEditPhotoFragmentPresenter,
    IBottomMainToolbarFragmentPresenter,
    IBottomToolbarCropFragmentPresenter,
    IBottomToolbarFiltersFragmentInteractor,
    IBottomToolbarTexturesFragmentInteractor,
    IBottomToolbarOverlaysFragmentInteractor,
    IBottomToolbarRotateFragmentPresenter,
    IExportScreenPresenter,
    IBottomToolbarFragmentPresenter {

    companion object {
        /**
         * Lower bound for how long the SAVING or SHARING state stays up: a save that finishes in
         * 200 ms has its success callback posted 450 ms later.
         */
        private const val MIN_SAVING_TIME_MS = 650L
    }

    /**
     * Null until `setEditPhotoView` is called; crop, blur and apply-crop paths use `!!` and the
     * zoom helpers use `checkNotNull`, so those throw if reached without a view.
     */
    private var editPhotoView: IEditPhotoView? = null
    /**
     * Assigned only when `initialize` succeeds; after a load failure it stays unset, which is why
     * the tools-change methods return early in PHOTO_LOADING_ERROR.
     */
    private lateinit var imageToolsChangesChecker: ImageToolsChangesChecker
    /**
     * Holds the plan subscription made on each export click so the next click can dispose it
     * before subscribing again.
     */
    private var planAdDisposable: Disposable? = null
    /**
     * Collects the export screen's subscriptions; `prepareView` clears it before subscribing again
     * and `onExit` clears it on close.
     */
    private val exportViewDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The setter drives preview side effects but does not publish; every caller pairs it with
     * `stateObservable.onNext` when the UI must hear about it. Going to MAIN from CROP or BLUR
     * closes that mode, and any assignment of BLUR, including BLUR again or a return from
     * SHOW_PHOTO_BEFORE_BLUR, calls openBlurMode.
     */
    override var state: EditScreenState = EditScreenState.MAIN
        private set(value) {
            val previousState = field
            field = value
            when (value) {
                EditScreenState.MAIN ->
                    when (previousState) {
                        EditScreenState.CROP -> editPhotoView!!.exitCropMode()
                        EditScreenState.BLUR -> editPhotoView!!.exitBlurMode()
                        else -> {
                        }
                    }
                EditScreenState.BLUR -> editPhotoView!!.openBlurMode()
                else -> {
                }
            }
        }

    /**
     * Compared against the changes checker in `onAdjustmentChanged`;
     * `refreshAdjustmentStateStorage` swaps in a fresh instance so comparisons restart from an
     * empty record.
     */
    private var imageAdjustmentsStateStorage: ImageAdjustmentsStateStorage = ImageAdjustmentsStateStorage()

    /**
     * Holds the plan-change subscription from `initialize`; cleared on each `initialize` and on
     * `onExit`.
     */
    internal var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * PublishSubject, so an event reaches only the observers subscribed at that moment and is not
     * replayed to later ones.
     */
    override val actionObservable: PublishSubject<EditScreenAction> = PublishSubject.create()
    /**
     * BehaviorSubject, so each new subscriber first receives the latest published state; it stays
     * empty until the first `onNext`.
     */
    override val stateObservable: BehaviorSubject<EditScreenState> = BehaviorSubject.create()

    /**
     * When a state has been published, the handler gets it synchronously and the returned stream
     * skips the value the subject would replay on subscribe, so the caller handles the current
     * state exactly once. With no value yet, the subject is returned hidden behind an Observable
     * and nothing is skipped.
     */
    override fun getStateObservableAndSkipValueIfHas(skippedValueHandler: (EditScreenState) -> Unit): Observable<EditScreenState> {
        return if (stateObservable.hasValue()) {
            skippedValueHandler(stateObservable.value!!)
            stateObservable.skip(1)
        } else stateObservable.hide()
    }

    /**
     * Keeps the preview zoom: scale is held in [1, 2] and the shift is a fraction of the image,
     * reset to zero whenever the scale is back at 1.
     */
    private val editPhotoViewGestureListener = object : BaseGestureListener() {

        override fun onLongPressStart() {
            openShowOriginalState()
        }

        override fun onLongPressEnd() {
            exitShowOriginalState()
            AnalyticUtil.onLongPressed()
        }

        override fun onDoubleTap(position: PointF) {
            // Zoom gestures are ignored in the states listed in `isZoomAvailable`, such as crop,
            // rotate, blur and overlays.
            if (!isZoomAvailable(state)) return

            // Double tap toggles between 1x and 2x; any in-between pinch scale goes back to 1x.
            scale = if (scale == 1f) 2f else 1f
            setPreviewScale(scale)
            if (scale == 1f) {
                clearShift()
            }
            // Sent on every zoom change because `isWatermarkShowing` depends on the scale being
            // exactly 1.
            actionObservable.onNext(EditScreenAction.UPDATE_WATERMARK_VISIBILITY)
            AnalyticUtil.onZoomDoubleTap()
        }

        // The scale at pinch start, so the pinch factor is applied to it rather than compounding
        // on every event.
        private var scaleStart: Float = 1f
        private var scale: Float = 1f
        override fun on2FGestureStart() {
            if (!isZoomAvailable(state)) return

            // Both baselines are captured here, so a two-finger pan measures from the shift at
            // gesture start, like a one-finger drag.
            scaleStart = scale
            shiftStart = xShift to yShift
            AnalyticUtil.onZoomPinch()
            AnalyticUtil.onZoomDrag2F()
        }

        override fun on2FGesture(
            scalePercent: Float,
            centerPercent: PointF,
            xShiftPercent: Float,
            yShiftPercent: Float,
            angle: Float
        ) {
            if (!isZoomAvailable(state)) return

            // Example: starting at 1.5 with a pinch factor of 1.6 gives 2.4, which is clamped to
            // 2; a factor of 0.5 gives 0.75, clamped to 1, and the shift is then cleared.
            scale = scaleStart * scalePercent
            when {
                scale > 2f -> scale = 2f
                scale < 1f -> scale = 1f
            }
            setPreviewScale(scale)
            if (scale == 1f) {
                clearShift()
            } else {
                addShift(xShiftPercent, yShiftPercent)
            }
            actionObservable.onNext(EditScreenAction.UPDATE_WATERMARK_VISIBILITY)
        }

        // The shift at drag start; `addShift` adds the gesture offset to this rather than to the
        // running value.
        private var shiftStart: Pair<Float, Float> = 0f to 0f
        private var xShift = 0f
        private var yShift = 0f
        override fun onDragStart() {
            if (!isZoomAvailable(state)) return

            shiftStart = xShift to yShift
            AnalyticUtil.onZoomDrag()
        }

        override fun onDrag(xShiftPercent: Float, yShiftPercent: Float) {
            if (!isZoomAvailable(state)) return

            addShift(xShiftPercent, yShiftPercent)
        }

        // Does nothing when already at 1x with no shift, so callers such as `exitToMainState` need
        // no view and send no watermark event in the common case.
        fun clearZoom() {
            if (!isZoomChanged()) return

            scale = 1f
            setPreviewScale(scale)
            clearShift()
            actionObservable.onNext(EditScreenAction.UPDATE_WATERMARK_VISIBILITY)
        }

        // Only the scale matters here, because the shift is always reset to zero when the scale
        // returns to 1.
        fun isWatermarkAllowed(): Boolean {
            return scale == 1f
        }

        private fun isZoomChanged(): Boolean {
            return scale != 1f || xShift != 0f || yShift != 0f
        }

        private fun setPreviewScale(scale: Float) {
            checkNotNull(editPhotoView).setPreviewScale(scale)
        }

        private fun addShift(xShiftPercent: Float, yShiftPercent: Float) {
            // At 1x the shift is always zero, so this returns and panning an unzoomed preview has
            // no effect.
            if (!isZoomChanged()) return

            // Dividing by the scale keeps pan speed in image terms: at 2x a 0.2 finger move shifts
            // 0.1. The y offset is subtracted, opposite in sign to x.
            xShift = shiftStart.first + xShiftPercent / scale
            yShift = shiftStart.second - yShiftPercent / scale
            // Keep the zoomed preview inside the image bounds
            val offsetLimitInBasePart = (1 - 1 / scale) / 2
            // Example: at 2x the limit is (1 − 0.5) / 2 = 0.25, so a shift of 0.4 becomes 0.25; at
            // 1x the limit is 0 and the shift is pinned to zero.
            xShift = max(-offsetLimitInBasePart, min(offsetLimitInBasePart, xShift))
            yShift = max(-offsetLimitInBasePart, min(offsetLimitInBasePart, yShift))
            setPreviewShift(xShift, yShift)
        }

        private fun clearShift() {
            xShift = 0f
            yShift = 0f
            setPreviewShift(0f, 0f)
        }

        private fun setPreviewShift(xShift: Float, yShift: Float) {
            checkNotNull(editPhotoView).setPreviewShift(xShift, yShift)
        }
    }

    /**
     * Forwards to the current view; with no view attached the listener is silently not registered.
     */
    override fun addGestureListener(listener: IGestureListener) {
        editPhotoView?.addGestureListener(listener)
    }

    override fun removeGestureListener(listener: IGestureListener) {
        editPhotoView?.removeGestureListener(listener)
    }

    /**
     * Marks the selected effect of the given kind as rewarded, announces it, and moves from its
     * lock state to the unlocked tool state, then publishes. The flag is set on the effect object
     * the editor returns, so a later `setFilter`/`setTextureEffect`/`setOverlayEffect` with that
     * object is not locked again.
     */
    override fun makeCurrentEffectRewarded(effectType: EffectType) {
        when (effectType) {
            EffectType.FILTER -> {
                imageEditor.currentFilter.isReward = true
                actionObservable.onNext(EditScreenAction.CURRENT_FILTER_REWARDED)
                state = EditScreenState.FILTERS
            }
            EffectType.TEXTURE -> {
                imageEditor.currentTextureEffect.isReward = true
                actionObservable.onNext(EditScreenAction.CURRENT_TEXTURE_REWARDED)
                state = EditScreenState.TEXTURES
            }
            EffectType.EFFECT -> {
                imageEditor.currentOverlayEffect.isReward = true
                actionObservable.onNext(EditScreenAction.CURRENT_OVERLAY_REWARDED)
                state = EditScreenState.OVERLAYS
            }
        }
        stateObservable.onNext(state)
    }

    /**
     * The watermark is drawn into saved images only for a non-premium plan without a rewarded
     * watermark.
     */
    internal val drawWatermark: Boolean
        get() = !planManager.plan.isPremium && !rewardedAdManager.isWatermarkRewarded

    /**
     * The on-screen watermark also needs an unzoomed preview, unlike `drawWatermark`, which is
     * used for export.
     */
    override fun isWatermarkShowing(): Boolean =
        drawWatermark && isWatermarkAllowedToUi()

    override fun onWatermarkRewarded() {
        actionObservable.onNext(EditScreenAction.WATERMARK_REWARDED)
    }

    /**
     * Both dialog outcomes lead to the same call on the user info manager.
     */
    override fun onActiveUsersDialogDontShowAgain() {
        userInfoManager.muteActiveUserDialog()
    }

    override fun onActiveUsersDialogNext() {
        userInfoManager.muteActiveUserDialog()
    }

    /**
     * Leaves a before/after preview first, because that restores the editor's last session before
     * the unsaved-settings check runs; the check then picks between the confirming and the direct
     * exit action.
     */
    override fun onExitClick() {
        if (isShowOriginalState())
            exitShowOriginalState()
        val hasNotSavedImageSettings = imageEditor.hasNotSavedImageSettings()
        if (hasNotSavedImageSettings) {
            actionObservable.onNext(EditScreenAction.EXIT_WITH_CONFIRMATION)
        } else {
            actionObservable.onNext(EditScreenAction.EXIT)
        }
        AnalyticUtil.onMainScreenCloseClicked(hasNotSavedImageSettings)
    }

    /**
     * Clears the rewarded watermark, releases the editor and drops all subscriptions. In the
     * load-error case it publishes MAIN and returns early, skipping the component release and the
     * close analytics.
     */
    override fun onExit() {
        rewardedAdManager.clearRewardedWatermark()
        imageEditor.release()
        compositeDisposable.clear()
        exportViewDisposable.clear()
        if (stateObservable.value == EditScreenState.PHOTO_LOADING_ERROR) {
            stateObservable.onNext(EditScreenState.MAIN)
            return
        }
        App.instance.injector.releaseImageEditorComponent()
        AnalyticUtil.onPhotoClosed(imageEditor.imageSettingsInfo)
    }

    /**
     * Export opens only from MAIN, with zoom reset so the export preview starts unzoomed; the
     * interstitial check runs before the EXPORT state is published.
     */
    override fun onExportClick() {
        if (state != EditScreenState.MAIN)
            return
        if (isShowOriginalState())
            exitShowOriginalState()
        clearPreviewZoom()
        userInfoManager.incrementExportScreenOpenedCounter()
        showExportInterstitialAd()
        state = EditScreenState.EXPORT
        stateObservable.onNext(state)
        AnalyticUtil.onExportScreenOpened()
    }

    /**
     * Cancels the current tool. For tools that change editor settings, the snapshot saved by
     * `saveCurrentSettings` in `onToolSelected` is restored; other states, such as CROP, MAGIC or
     * EXPORT, just return to MAIN.
     */
    override fun onBackClick() {
        if (isShowOriginalState())
            exitShowOriginalState()
        AnalyticUtil.setImageSettingsInfo(imageEditor.imageSettingsInfo)
        AnalyticUtil.onToolCanceled(
            state,
            imageEditor.imageSettingsInfo
        )
        // Lock states are included, so backing out of a locked premium effect also drops that
        // effect from the preview.
        when (state) {
            EditScreenState.ROTATE,
            EditScreenState.ADJUST,
            EditScreenState.SHARPEN,
            EditScreenState.BLUR,
            EditScreenState.FILTERS,
            EditScreenState.FILTERS_PREMIUM_LOCK,
            EditScreenState.FILTERS_SUPER_PREMIUM_LOCK,
            EditScreenState.TEXTURES,
            EditScreenState.TEXTURES_PREMIUM_LOCK,
            EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK,
            EditScreenState.OVERLAYS,
            EditScreenState.OVERLAYS_PREMIUM_LOCK,
            EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK -> {
                imageEditor.restoreSavedSettings()
            }
            else -> {}
        }
        exitToMainState()
    }

    /**
     * On MAIN, back acts as close; during SAVING and SHARING it is swallowed so the save callback
     * can finish; everywhere else it cancels the tool.
     */
    override fun onBackPressed() =
        when (state) {
            EditScreenState.MAIN -> onExitClick()
            EditScreenState.SAVING,
            EditScreenState.SHARING -> Unit
            else -> onBackClick()
        }

    /**
     * Commits the current tool and returns to MAIN, except that locked effects only emit an
     * APPLY_LOCKED_* action and stay in their lock state, and loading states ignore the tap
     * entirely.
     */
    override fun onApplyClick() {
        if (isShowOriginalState())
            exitShowOriginalState()
        when (state) {
            // Crop is applied here from the rectangle in the view, so the view must be attached
            // when applying in CROP.
            EditScreenState.CROP -> imageEditor.cropImage(editPhotoView!!.getCropRect())
            EditScreenState.ADJUST,
            EditScreenState.SHARPEN,
            EditScreenState.FILTERS -> AnalyticUtil.setImageSettingsInfo(
                imageEditor.imageSettingsInfo
            )
            // Returning before `cacheCurrentSettings` keeps a locked premium effect from being
            // committed.
            EditScreenState.FILTERS_PREMIUM_LOCK,
            EditScreenState.FILTERS_SUPER_PREMIUM_LOCK -> {
                actionObservable.onNext(EditScreenAction.APPLY_LOCKED_FILTER)
                AnalyticUtil.onTryApplyPremiumEffect(
                    imageEditor.currentFilter as IEffectInfo,
                    EffectType.FILTER
                )
                return
            }
            EditScreenState.TEXTURES_PREMIUM_LOCK,
            EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK -> {
                actionObservable.onNext(EditScreenAction.APPLY_LOCKED_TEXTURE)
                AnalyticUtil.onTryApplyPremiumEffect(
                    imageEditor.currentTextureEffect as IEffectInfo,
                    EffectType.TEXTURE
                )
                return
            }
            EditScreenState.OVERLAYS_PREMIUM_LOCK,
            EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK -> {
                actionObservable.onNext(EditScreenAction.APPLY_LOCKED_OVERLAY)
                AnalyticUtil.onTryApplyPremiumEffect(
                    imageEditor.currentOverlayEffect as IEffectInfo,
                    EffectType.EFFECT
                )
                return
            }
            // Applying while a texture or overlay is still loading is ignored; the matching
            // loading-finish call moves back to the tool state.
            EditScreenState.TEXTURES_LOADING,
            EditScreenState.OVERLAYS_LOADING -> return
            else -> {}
        }
        // Reached by every state the `when` above did not return from, including CROP after
        // cropping and ADJUST/SHARPEN/FILTERS after the analytics snapshot.
        AnalyticUtil.onToolApplied(state, imageEditor.imageSettingsInfo)
        imageEditor.cacheCurrentSettings()
        exitToMainState()
    }

    /**
     * Blur and the overlay states have their own preview states that remember which tool, and
     * which lock, to return to; every other state goes through `openShowOriginalState`, which
     * publishes by itself, hence the early return.
     */
    override fun onBeforeAfterButtonPressStart() {
        when (state) {
            EditScreenState.BLUR -> {
                imageEditor.restoreSettingsWithNoBlur()
                state = EditScreenState.SHOW_PHOTO_BEFORE_BLUR
            }
            EditScreenState.OVERLAYS -> {
                imageEditor.restoreSettingsWithNoOverlayEffect()
                state = EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY
            }
            EditScreenState.OVERLAYS_PREMIUM_LOCK -> {
                imageEditor.restoreSettingsWithNoOverlayEffect()
                state = EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY_PREMIUM_LOCK
            }
            EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK -> {
                imageEditor.restoreSettingsWithNoOverlayEffect()
                state = EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY_SUPER_PREMIUM_LOCK
            }
            else -> {
                openShowOriginalState()
                return
            }
        }
        stateObservable.onNext(state)
    }

    /**
     * `exitShowOriginalState` returns without effect when not in a preview state, so a stray
     * release is harmless apart from the analytics call.
     */
    override fun onBeforeAfterButtonPressEnd() {
        exitShowOriginalState()
        AnalyticUtil.onBeforeAfterButtonPressed()
    }

    /**
     * On success, builds the changes checker from the default settings, requests a tools sync and
     * publishes MAIN. Any Throwable instead publishes PHOTO_LOADING_ERROR, which later methods
     * check for. The plan subscription is set up in both cases.
     */
    override fun initialize(imageUri: Uri, externalSource: Boolean) {
        try {
            imageEditor.initialize(imageUri)
            imageToolsChangesChecker = ImageToolsChangesChecker(imageEditor.defaultImageSettingsInfo)
            syncToolsChanges()
            exitToMainState()
            AnalyticUtil.onPhotoOpened(
                App.instance,
                imageUri,
                imageEditor.imageSettingsInfo,
                externalSource
            )
        } catch (e: Throwable) {
            AnalyticUtil.onPhotoLoadingError(e)
            state = EditScreenState.PHOTO_LOADING_ERROR
            stateObservable.onNext(state)
        }
        // Cleared first so that calling `initialize` again does not stack plan subscriptions;
        // `distinctUntilChanged` keeps a repeated equal plan from re-running `updateEffectsState`.
        compositeDisposable.clear()
        planManager.onPlanObtained()
            .distinctUntilChanged()
            .subscribe(
                { updateEffectsState() },
                Throwable::printStackTrace
            )
            .keep(compositeDisposable)
    }

    /**
     * The view reference is stored even after a load failure, but the editor and gesture listener
     * are wired only when the published state is not PHOTO_LOADING_ERROR; this reflects the load
     * outcome only if `initialize` has already run.
     */
    override fun setEditPhotoView(view: IEditPhotoView?) {
        editPhotoView = view
        if (stateObservable.value == EditScreenState.PHOTO_LOADING_ERROR) return
        imageEditor.setEditPhotoView(view)
        view?.addGestureListener(editPhotoViewGestureListener)
    }

    /**
     * Runs on each distinct plan emission. Unlocked tool states are re-checked for a premium
     * effect that must be locked, and lock states are released when the plan is premium; all other
     * states are left as they are.
     */
    override fun updateEffectsState() {
        when (state) {
            EditScreenState.FILTERS -> lockEffectIfFreePlan(EffectType.FILTER)
            EditScreenState.TEXTURES -> lockEffectIfFreePlan(EffectType.TEXTURE)
            EditScreenState.OVERLAYS -> lockEffectIfFreePlan(EffectType.EFFECT)
            EditScreenState.FILTERS_PREMIUM_LOCK,
            EditScreenState.FILTERS_SUPER_PREMIUM_LOCK -> unlockEffectIfPremiumPlan(EffectType.FILTER)
            EditScreenState.TEXTURES_PREMIUM_LOCK,
            EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK -> unlockEffectIfPremiumPlan(EffectType.TEXTURE)
            EditScreenState.OVERLAYS_PREMIUM_LOCK,
            EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK -> unlockEffectIfPremiumPlan(EffectType.EFFECT)
            else -> {}
        }
    }

    override fun refreshPlan() {
        planManager.refreshPlan()
    }

    private fun isWatermarkAllowedToUi(): Boolean =
        editPhotoViewGestureListener.isWatermarkAllowed()

    override fun getParam(adjustment: Adjustment): Float =
        imageEditor.getParam(adjustment)

    /**
     * Every parameter change goes through `onAdjustmentChanged` so the adjustment toolbar can
     * refresh.
     */
    override fun setParam(adjustment: Adjustment, param: Float) {
        imageEditor.setParam(adjustment, param)
        onAdjustmentChanged()
    }

    /**
     * Skipped after a load failure because the changes checker was never created. Otherwise the
     * checker is refreshed from the current settings, and the action fires only when the stored
     * adjustments state reports a change.
     */
    override fun onAdjustmentChanged() {
        if (state == EditScreenState.PHOTO_LOADING_ERROR) return
        imageToolsChangesChecker.refresh(imageEditor.imageSettingsInfo)
        if (imageAdjustmentsStateStorage.isAdjustmentsStateChanged(imageToolsChangesChecker)) {
            actionObservable.onNext(EditScreenAction.ADJUSTMENT_STATE_CHANGED)
        }
    }

    /**
     * Emits TOOL_GROUP_CHANGED_SYNC once per applied group: with three groups applied, three
     * identical events go out; with none, nothing is sent.
     */
    override fun checkToolsChanges() {
        if (state == EditScreenState.PHOTO_LOADING_ERROR) return
        imageToolsChangesChecker.refresh(imageEditor.imageSettingsInfo)
        for (toolGroup in ToolGroup.values()) {
            if (imageToolsChangesChecker.isToolApplied(toolGroup)) {
                actionObservable.onNext(EditScreenAction.TOOL_GROUP_CHANGED_SYNC)
            }
        }
    }

    /**
     * Unlike `checkToolsChanges`, this emits one sync event without checking any group.
     */
    override fun syncToolsChanges() {
        actionObservable.onNext(EditScreenAction.TOOL_GROUP_CHANGED_SYNC)
    }

    /**
     * Throws UninitializedPropertyAccessException if read before `initialize` has succeeded.
     */
    override val toolsChangesChecker: ImageToolsChangesChecker get() = imageToolsChangesChecker

    override fun onPaywallButtonClicked() {
        actionObservable.onNext(EditScreenAction.OPEN_PAYWALL_FROM_MAIN_BOTTOM_TOOLS)
    }

    override fun refreshAdjustmentStateStorage() {
        imageAdjustmentsStateStorage = ImageAdjustmentsStateStorage()
    }

    /**
     * Tools open only from MAIN. The editor snapshot taken here is what `onBackClick` restores on
     * cancel, and zoom is reset before the new state is published; assigning BLUR opens blur mode
     * through the state setter.
     */
    override fun onToolSelected(toolGroup: ToolGroup) {
        if (state != EditScreenState.MAIN)
            return
        if (isShowOriginalState())
            exitShowOriginalState()
        state = when (toolGroup) {
            ToolGroup.MAGIC -> EditScreenState.MAGIC
            ToolGroup.CROP -> EditScreenState.CROP
            ToolGroup.FILTERS -> EditScreenState.FILTERS
            ToolGroup.ROTATE -> EditScreenState.ROTATE
            ToolGroup.ADJUST -> EditScreenState.ADJUST
            ToolGroup.SHARPEN -> EditScreenState.SHARPEN
            ToolGroup.BLUR -> EditScreenState.BLUR
            ToolGroup.TEXTURES -> EditScreenState.TEXTURES
            ToolGroup.OVERLAYS -> EditScreenState.OVERLAYS
        }
        imageEditor.saveCurrentSettings()
        clearPreviewZoom()
        stateObservable.onNext(state)
    }

    override fun getCurrentFilter(): FilterInfo =
        imageEditor.currentFilter

    /**
     * An effect is locked when it is premium, not rewarded, and the plan is not premium;
     * `rewardable` then picks PREMIUM_LOCK over SUPER_PREMIUM_LOCK. Example: a premium,
     * non-rewardable filter on a free plan gives FILTERS_SUPER_PREMIUM_LOCK, the filter is still
     * shown in the preview, and FILTER_LOCKED is emitted after it has been set.
     */
    override fun setFilter(filter: FilterInfo) {
        val isPremiumLocked =
            filter.isPremium && !filter.isReward && !planManager.plan.isPremium
        state = if (isPremiumLocked) {
            getPremiumLockState(filter.rewardable, EffectType.FILTER)
        } else {
            EditScreenState.FILTERS
        }
        // Published only on change, so switching between two unlocked filters does not re-emit
        // FILTERS.
        if (stateObservable.value != state) {
            stateObservable.onNext(state)
        }
        imageEditor.setFilter(filter)
        if (isPremiumLocked && isEffectLockState(EffectType.FILTER)) {
            actionObservable.onNext(EditScreenAction.FILTER_LOCKED)
        }
    }

    override fun setFilterIntensity(value: Float) {
        imageEditor.setFilterIntensity(value)
    }

    override fun getCurrentTextureEffect(): EffectInfo =
        imageEditor.currentTextureEffect

    /**
     * Same locking rule as `setFilter`, with texture states and TEXTURE_LOCKED.
     */
    override fun setTextureEffect(effect: EffectInfo) {
        val isPremiumLocked = effect.isPremium && !effect.isReward && !planManager.plan.isPremium
        state = if (isPremiumLocked) {
            getPremiumLockState(effect.rewardable, EffectType.TEXTURE)
        } else {
            EditScreenState.TEXTURES
        }
        if (stateObservable.value != state) {
            stateObservable.onNext(state)
        }
        imageEditor.setTextureEffect(effect)
        if (isPremiumLocked && isEffectLockState(EffectType.TEXTURE)) {
            actionObservable.onNext(EditScreenAction.TEXTURE_LOCKED)
        }
    }

    override fun setTextureEffectIntensity(value: Float) {
        imageEditor.setTextureEffectIntensity(value)
    }

    /**
     * While in TEXTURES_LOADING, `onApplyClick` ignores taps.
     */
    override fun onTextureLoadingStart() {
        state = EditScreenState.TEXTURES_LOADING
        stateObservable.onNext(state)
    }

    override fun onTextureLoadingFinish() {
        // Reverts only if still loading, so a state change made meanwhile, such as back to MAIN,
        // is not overwritten when loading ends.
        if (state == EditScreenState.TEXTURES_LOADING) {
            state = EditScreenState.TEXTURES
            stateObservable.onNext(state)
        }
    }

    override val currentOverlayEffect: EffectInfo get() =
        imageEditor.currentOverlayEffect

    /**
     * Same locking rule as `setFilter`, with overlay states and OVERLAY_LOCKED.
     */
    override fun setOverlayEffect(effect: EffectInfo) {
        val isPremiumLocked = effect.isPremium && !effect.isReward && !planManager.plan.isPremium
        state = if (isPremiumLocked) {
            getPremiumLockState(effect.rewardable, EffectType.EFFECT)
        } else {
            EditScreenState.OVERLAYS
        }
        if (stateObservable.value != state) {
            stateObservable.onNext(state)
        }
        imageEditor.setOverlayEffect(effect)
        if (isPremiumLocked && isEffectLockState(EffectType.EFFECT)) {
            actionObservable.onNext(EditScreenAction.OVERLAY_LOCKED)
        }
    }

    override fun setOverlayEffectIntensity(value: Float) {
        imageEditor.setOverlayEffectIntensity(value)
    }

    override var overlayEffectParams: OverlayEffectParams?
        get() = imageEditor.overlayEffectParams
        set(params) {
            // The property is nullable for reading, but assigning null throws
            // IllegalStateException through `checkNotNull`.
            imageEditor.setOverlayEffectParams(checkNotNull(params))
        }

    override fun onOverlayLoadingStart() {
        state = EditScreenState.OVERLAYS_LOADING
        stateObservable.onNext(state)
    }

    override fun onOverlayLoadingFinish() {
        // As with textures, a state changed during loading is left alone.
        if (state == EditScreenState.OVERLAYS_LOADING) {
            state = EditScreenState.OVERLAYS
            stateObservable.onNext(state)
        }
    }

    /**
     * The ORIGINAL mode carries no usable ratio, so it is rebuilt with the image's own size ratio
     * before the view opens crop mode.
     */
    override fun onCropModeSelected(cropMode: CropMode) {
        val actualCropMode = if (cropMode.type == CropModeType.ORIGINAL) {
            CropMode(cropMode.type, imageEditor.imageSize.ratio)
        } else {
            cropMode
        }
        editPhotoView!!.openCropMode(actualCropMode)
    }

    /**
     * Rotation and flip go straight to the editor; the analytics angle is −90 for left and 90 for
     * right.
     */
    override fun onRotateLeftClicked() {
        imageEditor.rotateImageLeft90()
        AnalyticUtil.onRotate(-90)
    }

    override fun onRotateRightClicked() {
        imageEditor.rotateImageRight90()
        AnalyticUtil.onRotate(90)
    }

    override fun onFlipVerticalClicked() {
        imageEditor.flipImageVertical()
        AnalyticUtil.onFlipVertical()
    }

    override fun onFlipHorizontalClicked() {
        imageEditor.flipImageHorizontal()
        AnalyticUtil.onFlipHorizontal()
    }

    /**
     * Requests the current preview bitmap for the export view, then replaces any earlier export
     * subscriptions. The watermark is re-evaluated on WATERMARK_REWARDED, and the save and share
     * buttons follow IsExportStateMapper for every state; the BehaviorSubject replays the current
     * state, so the buttons are set at once.
     */
    override fun prepareView(exportScreenView: IExportScreen) {
        imageEditor.getCurrentPreviewBitmap(PrepareViewBitmapHandler(this, exportScreenView))
        exportViewDisposable.clear()
        actionObservable.subscribe {
            if (it == EditScreenAction.WATERMARK_REWARDED) {
                exportScreenView.setWatermarkVisibility(drawWatermark)
            }
        }.keep(exportViewDisposable)
        stateObservable
            .map(IsExportStateMapper)
            .subscribe { isExport ->
                exportScreenView.setSaveButtonEnabled(isExport)
                exportScreenView.setShareButtonEnabled(isExport)
            }.keep(exportViewDisposable)
    }

    /**
     * EXPORT is not among the states `onBackClick` restores, so closing export only returns to
     * MAIN and keeps the edits.
     */
    override fun onCloseClick() {
        onBackClick()
        AnalyticUtil.onExportScreenBackClicked()
    }

    /**
     * SAVING blocks back presses until a callback runs. On success, the active-user dialog
     * decision is read after the total saves counter is incremented but before the active-user
     * counter is, and that counter is cleared when the dialog is to be shown.
     */
    override fun onSaveClick() {
        state = EditScreenState.SAVING
        stateObservable.onNext(state)
        AnalyticUtil.onPhotoSavingStarted()
        saveImage(
            { _ ->
                exitToMainState()
                userInfoManager.incrementSavesCounter()
                val needShowActiveUserDialog = userInfoManager.needShowActiveUserDialog()
                userInfoManager.incrementSavesCounterForActiveUserIfNeed()
                if (needShowActiveUserDialog) {
                    userInfoManager.clearSavesCountForActiveUser()
                }
                val action = if (needShowActiveUserDialog) {
                    EditScreenAction.SAVING_SUCCESS_WITH_ACTIVE_USER_DIALOG
                } else {
                    EditScreenAction.SAVING_SUCCESS
                }
                actionObservable.onNext(action)
                AnalyticUtil.onPhotoSaved(imageEditor.imageSettingsInfo, planManager.plan, drawWatermark)
            },
            {
                exitToMainState()
                AnalyticUtil.onPhotoSavingError()
                actionObservable.onNext(EditScreenAction.SAVING_ERROR)
            }
        )
    }

    /**
     * SHARING blocks back like SAVING; on success the screen returns to MAIN before the share is
     * started, and the counters are updated without the active-user dialog check.
     */
    override fun onShareClick() {
        state = EditScreenState.SHARING
        stateObservable.onNext(state)
        AnalyticUtil.onPhotoSavingStarted()
        saveImage(
            { uri ->
                exitToMainState()
                sharingDelegate.share(uri)
                userInfoManager.incrementSavesCounter()
                userInfoManager.incrementSavesCounterForActiveUserIfNeed()
                AnalyticUtil.onPhotoShared(imageEditor.imageSettingsInfo, planManager.plan, drawWatermark)
            },
            {
                exitToMainState()
                AnalyticUtil.onPhotoSavingError()
                actionObservable.onNext(EditScreenAction.SAVING_ERROR)
            }
        )
    }

    /**
     * Measures elapsed uptime and, when the save was faster than MIN_SAVING_TIME_MS, posts success
     * to the main looper for the remainder: a save of 800 ms calls back at once, one of 300 ms
     * waits 350 ms. Errors are passed through with no delay.
     */
    private fun saveImage(
        onSuccess: (Uri) -> Unit,
        onError: () -> Unit
    ) {
        val zeroTime = SystemClock.uptimeMillis()
        imageEditor.saveImage(
            drawWatermark,
            { imageUri ->
                // Keep the saving state visible for at least MIN_SAVING_TIME_MS
                val savingTime = SystemClock.uptimeMillis() - zeroTime
                val timeToWait = MIN_SAVING_TIME_MS - savingTime
                if (timeToWait > 0) {
                    Handler(Looper.getMainLooper())
                        .postDelayed({ onSuccess(imageUri) }, timeToWait)
                } else {
                    onSuccess(imageUri)
                }
            },
            onError
        )
    }

    /**
     * Disposes the previous export subscription and shows the interstitial whenever the plan
     * stream reports a free plan. With `distinctUntilChanged`, repeated free emissions show it
     * once, while a later free → premium → free sequence in the same subscription shows it again.
     */
    private fun showExportInterstitialAd() {
        planAdDisposable?.dispose()
        planManager.onPlanObtained()
            .map { it.isFree }
            .distinctUntilChanged()
            .subscribe(
                { isFree ->
                    when {
                        !isFree -> return@subscribe
                        else -> adLoader.showExportInterstitialAd()
                    }
                },
                Throwable::printStackTrace
            ).apply {
                planAdDisposable = this
            }
    }

    internal fun isTimeToRequestFeedback(): Boolean =
        userInfoManager.needToShowRequestFeedbackPane

    /**
     * Zoom is cleared before MAIN is assigned, and the setter closes crop or blur mode depending
     * on the state being left.
     */
    private fun exitToMainState() {
        clearPreviewZoom()
        state = EditScreenState.MAIN
        stateObservable.onNext(state)
    }

    /**
     * True only for the main, adjust and sharpen preview states; the filter, texture, blur and
     * overlay preview states do not count here.
     */
    private fun isShowOriginalState(): Boolean = when (state) {
        EditScreenState.SHOW_ORIGINAL_PHOTO,
        EditScreenState.SHOW_PHOTO_BEFORE_ADJUST,
        EditScreenState.SHOW_PHOTO_BEFORE_SHARPEN -> true
        else -> false
    }

    /**
     * Shows the photo without the current tool's changes: MAIN hides all adjustments, ADJUST and
     * SHARPEN show the settings before adjustments, and filter or texture states hide that effect.
     * Each lock variant maps to its own preview state so that release returns to the same lock.
     * Any other state returns without publishing.
     */
    private fun openShowOriginalState() {
        when (state) {
            EditScreenState.MAIN -> {
                imageEditor.restoreSettingsWithNoAdjustments()
                state = EditScreenState.SHOW_ORIGINAL_PHOTO
            }
            EditScreenState.ADJUST -> {
                imageEditor.restoreSettingsBeforeAdjustments()
                state = EditScreenState.SHOW_PHOTO_BEFORE_ADJUST
            }
            EditScreenState.SHARPEN -> {
                imageEditor.restoreSettingsBeforeAdjustments()
                state = EditScreenState.SHOW_PHOTO_BEFORE_SHARPEN
            }
            EditScreenState.FILTERS -> {
                imageEditor.restoreSettingsWithNoFilter()
                state = EditScreenState.SHOW_PHOTO_BEFORE_FILTER
            }
            EditScreenState.TEXTURES -> {
                imageEditor.restoreSettingsWithNoTextureEffect()
                state = EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE
            }
            EditScreenState.FILTERS_PREMIUM_LOCK -> {
                imageEditor.restoreSettingsWithNoFilter()
                state = EditScreenState.SHOW_PHOTO_BEFORE_FILTER_PREMIUM_LOCK
            }
            EditScreenState.FILTERS_SUPER_PREMIUM_LOCK -> {
                imageEditor.restoreSettingsWithNoFilter()
                state = EditScreenState.SHOW_PHOTO_BEFORE_FILTER_SUPER_PREMIUM_LOCK
            }
            EditScreenState.TEXTURES_PREMIUM_LOCK -> {
                imageEditor.restoreSettingsWithNoTextureEffect()
                state = EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE_PREMIUM_LOCK
            }
            EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK -> {
                imageEditor.restoreSettingsWithNoTextureEffect()
                state = EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE_SUPER_PREMIUM_LOCK
            }
            else -> return
        }
        stateObservable.onNext(state)
    }

    /**
     * Maps each preview state back to the tool state it came from, has the editor restore its last
     * session and publishes. A non-preview state returns before touching the editor.
     */
    private fun exitShowOriginalState() {
        state = when (state) {
            EditScreenState.SHOW_ORIGINAL_PHOTO -> EditScreenState.MAIN
            EditScreenState.SHOW_PHOTO_BEFORE_BLUR -> EditScreenState.BLUR
            EditScreenState.SHOW_PHOTO_BEFORE_ADJUST -> EditScreenState.ADJUST
            EditScreenState.SHOW_PHOTO_BEFORE_SHARPEN -> EditScreenState.SHARPEN
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY -> EditScreenState.OVERLAYS
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY_PREMIUM_LOCK -> EditScreenState.OVERLAYS_PREMIUM_LOCK
            EditScreenState.SHOW_PHOTO_BEFORE_OVERLAY_SUPER_PREMIUM_LOCK -> EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER -> EditScreenState.FILTERS
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER_PREMIUM_LOCK -> EditScreenState.FILTERS_PREMIUM_LOCK
            EditScreenState.SHOW_PHOTO_BEFORE_FILTER_SUPER_PREMIUM_LOCK -> EditScreenState.FILTERS_SUPER_PREMIUM_LOCK
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE -> EditScreenState.TEXTURES
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE_PREMIUM_LOCK -> EditScreenState.TEXTURES_PREMIUM_LOCK
            EditScreenState.SHOW_PHOTO_BEFORE_TEXTURE_SUPER_PREMIUM_LOCK -> EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK
            else -> return
        }
        imageEditor.restoreLastSession()
        stateObservable.onNext(state)
    }

    /**
     * A premium plan returns at once. Otherwise a premium, non-rewarded current effect moves the
     * tool to its lock state. The state is published even when it did not change, for example for
     * a free filter that stays in FILTERS.
     */
    private fun lockEffectIfFreePlan(effectType: EffectType) {
        if (planManager.plan.isPremium) return
        when (effectType) {
            EffectType.FILTER -> {
                if (getCurrentFilter().isPremium && !getCurrentFilter().isReward)
                    state = getPremiumLockState(getCurrentFilter().rewardable, effectType)
            }
            EffectType.TEXTURE -> {
                if (getCurrentTextureEffect().isPremium && !getCurrentTextureEffect().isReward)
                    state = getPremiumLockState(
                        getCurrentTextureEffect().rewardable,
                        effectType
                    )
            }
            EffectType.EFFECT -> {
                if (currentOverlayEffect.isPremium && !currentOverlayEffect.isReward)
                    state = getPremiumLockState(
                        currentOverlayEffect.rewardable,
                        effectType
                    )
            }
        }
        stateObservable.onNext(state)
    }

    /**
     * A free plan returns at once; otherwise the lock state is replaced by the plain tool state
     * for that effect kind and published.
     */
    private fun unlockEffectIfPremiumPlan(effectType: EffectType) {
        if (planManager.plan.isFree) return
        val nextState = when (effectType) {
            EffectType.FILTER -> EditScreenState.FILTERS
            EffectType.TEXTURE -> EditScreenState.TEXTURES
            EffectType.EFFECT -> EditScreenState.OVERLAYS
        }
        state = nextState
        stateObservable.onNext(state)
    }

    /**
     * Rewardable effects get the PREMIUM_LOCK state; non-rewardable ones get SUPER_PREMIUM_LOCK.
     */
    private fun getPremiumLockState(rewardable: Boolean, effectType: EffectType): EditScreenState =
        when (effectType) {
            EffectType.FILTER ->
                if (rewardable) EditScreenState.FILTERS_PREMIUM_LOCK
                else EditScreenState.FILTERS_SUPER_PREMIUM_LOCK
            EffectType.TEXTURE ->
                if (rewardable) EditScreenState.TEXTURES_PREMIUM_LOCK
                else EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK
            EffectType.EFFECT ->
                if (rewardable) EditScreenState.OVERLAYS_PREMIUM_LOCK
                else EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK
        }

    /**
     * True when the current state is either lock variant for the given effect kind.
     */
    private fun isEffectLockState(effectType: EffectType): Boolean =
        when (effectType) {
            EffectType.FILTER -> state == EditScreenState.FILTERS_PREMIUM_LOCK ||
                state == EditScreenState.FILTERS_SUPER_PREMIUM_LOCK
            EffectType.TEXTURE -> state == EditScreenState.TEXTURES_PREMIUM_LOCK ||
                state == EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK
            EffectType.EFFECT -> state == EditScreenState.OVERLAYS_PREMIUM_LOCK ||
                state == EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK
        }

    /**
     * Zoom is blocked in rotate, crop, blur and every overlay state; all other states, including
     * MAIN and filters, allow it.
     */
    private fun isZoomAvailable(state: EditScreenState): Boolean =
        when (state) {
            EditScreenState.ROTATE,
            EditScreenState.CROP,
            EditScreenState.OVERLAYS,
            EditScreenState.OVERLAYS_PREMIUM_LOCK,
            EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK,
            EditScreenState.BLUR -> false
            else -> true
        }

    private fun clearPreviewZoom() {
        editPhotoViewGestureListener.clearZoom()
    }
}
