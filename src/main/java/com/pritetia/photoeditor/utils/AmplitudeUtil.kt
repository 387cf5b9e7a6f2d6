/*
 * Turns user actions in the photo editor into Amplitude events and user properties, building each
 * event's properties as a JSONObject. Screens call the public on* methods as things happen. Most
 * of them log one event at once. Gesture, crop, rotate and flip hooks only update state held in
 * this object: global counters and zoom gestures that live from one photo open to the next,
 * in-tool ones cleared when a tool starts, and rotate, crop and watermark-dialog fields. Exit
 * events such as tool applied or cancelled read that state and some reset it, so a tool must be
 * started before its gestures, and the dialog mode or settings info must be set before the events
 * that read them.
 */
package com.pritetia.photoeditor.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.pritetia.coreutils.UtmPropertiesSource
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.core.BlurParams
import com.pritetia.photoeditor.core.ImageSettingsInfo
import com.pritetia.photoeditor.core.OverlayEffectParams
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.IEffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.pritetia.photoeditor.editscreen.EditScreenState
import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffect
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsGroup
import com.pritetia.photoeditor.editscreen.bottomtools.filters.FilterEffectsGroup
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.OverlayEffectsGroup
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.TextureEffectsGroup
import com.pritetia.photoeditor.paywallscreen.PaywallFragment
import com.pritetia.photoeditor.rwdialog.RemoveWatermarkBannerType
import com.pritetia.photoeditor.startscreen.PrivacyPolicyButtons
import com.pritetia.photoeditor.startscreen.PrivacyPolicyDialogType
import com.pritetia.photoeditor.trycontent.PresetType
import com.google.android.play.core.install.model.AppUpdateType
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.round
import org.json.JSONException
import org.json.JSONObject

/**
 * Scales a blur intensity into a whole reported value, truncating the result: an intensity of
 * 0.456 is logged as 45.
 */
private const val BLUR_INTENSITY_RANGE_MAX = 100

/**
 * Scales an effect intensity the same way for the "value" property, so 0.8 is reported as 80.
 */
private const val EFFECT_INTENSITY_RANGE_MAX = 100

object AmplitudeUtil {
    /**
     * Counts per gesture for the whole time a photo is open. These are cleared only in
     * onPhotoOpened and are read by onExportScreenOpened. A counter that was never incremented
     * reads as 0 through getCounter.
     */
    private val countersGlobal = mutableMapOf<Counter, Int>()
    /**
     * Cleared by clearInToolInfo when a tool starts. The crop, rotate, blur, effect and adjust
     * exit events read them, so they only hold gestures made since the current tool began.
     */
    private val countersInTool = mutableMapOf<Counter, Int>() //счетчик жестов внутри инструмента
    /**
     * A set, so each zoom gesture is recorded once however often it is repeated. It is cleared on
     * photo open and reported on the export screen and on photo close.
     */
    private val zoomGesturesGlobal = mutableSetOf<ZoomGesture>()
    /**
     * The per-tool twin of zoomGesturesGlobal, cleared when a tool starts and read by
     * onSettingParamsExit and mapGestures.
     */
    private val zoomGesturesInTool = mutableSetOf<ZoomGesture>()

    /**
     * Set by onCropSelected and cleared at tool start. While it is null, the "type" property is
     * left out of crop events, because a null value removes the key.
     */
    private var selectedCropRectTag: String? = null
    /**
     * Running rotation in degrees, kept in range by onRotate. It is 0 only while no rotation has
     * been made since the last rotate event reset it.
     */
    private var rotateAngle: Int = 0
    private var flippedHorizontal = false
    private var flippedVertical = false
    /**
     * Handed in by setImageSettingsInfo and used once by onSettingParamsExit, which then clears
     * it. Adjust and sharpness exits therefore need it set again each time.
     */
    private var imageSettingsInfo: ImageSettingsInfo? = null
    /**
     * Must be set through setRemoveWatermarkFromOpenMode before onRemoveWatermarkDialogOpen runs;
     * reading a lateinit property before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var removeWatermarkFromOpen: RemoveWatermarkFromOpenMode
    /**
     * Updated while the dialog is shown. It is reported and then set back to MAIN by
     * onRemoveWatermarkDialogClosed.
     */
    private var removeWatermarkScreenStatus: RemoveWatermarkScreenStatus =
        RemoveWatermarkScreenStatus.MAIN
    /**
     * Both counters grow with every save or share and are reset only in onPhotoClosed, not when a
     * photo is opened.
     */
    private var photoSavingCounter: Int = 0 // количество сохранений за текущее открытие фото
    private var photoSharingCounter: Int = 0 // количество поделиться фото из сохранеий за текущее открытие фото

    /**
     * Logs either the first-launch event or a session start, never both in one call.
     */
    fun onStart(startedFromPush: Boolean, pushId: String? = null) {
        val preferencesManager = App.getInstance().appComponent.preferencesManager
        if (preferencesManager.isFirstStart) {
            // The flag is cleared before anything is logged, so later calls take the session
            // branch.
            preferencesManager.isFirstStart = false
            setFirstStartDateProperty()
            Amplitude.getInstance().logEvent("Launch first time")
        } else {
            // A missing pushId is reported as "none", so "push_id" is always present; a null value
            // would drop the key instead.
            val json =
                getEventsPropertiesJson(
                    "start_from_push" to startedFromPush.toYesNoString(),
                    "push_id" to (pushId ?: "none")
                )
            Amplitude.getInstance().logEvent("Session start", json)
        }
    }

    fun onPushNotification(pushType: PushType, pushId: String) {
        val json = getEventsPropertiesJson("type" to pushType.id, "push_id" to pushId)
        Amplitude.getInstance().logEvent("Push notification", json)
    }

    /**
     * A call from the options screen logs "yes_options" whatever the grant flag says. Otherwise
     * the flag is logged as "yes" or "no".
     */
    fun onRequestPermission(isStoragePermissionGranted: Boolean, fromOptions: Boolean = false) {
        val json = getEventsPropertiesJson(
            "access" to
                    if (fromOptions) "yes_options" else isStoragePermissionGranted.toYesNoString()
        )
        Amplitude.getInstance().logEvent("Access media", json)
    }

    fun onGalleryOpened() {
        Amplitude.getInstance().logEvent("Gallery screen opened")
    }

    fun onSettingsOpened() {
        Amplitude.getInstance().logEvent("Options screen opened")
    }

    fun onSettingsClosed() {
        Amplitude.getInstance().logEvent("Options screen closed")
    }

    fun onPhotoOpened(
        context: Context,
        uri: Uri,
        info: ImageSettingsInfo,
        externalSource: Boolean = false
    ) {
        // Content URIs take their extension from the MIME type reported by the content resolver.
        // Any other URI is turned into a file URI built from its path, and the suffix is read from
        // that. If no extension is found, the null value leaves "extension" out of the event.
        val extension =
            if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.contentResolver.getType(uri))
            } else {
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
            }
        // Orientation comes from the width-to-height ratio, rounded to two decimals in
        // getOrientationByRatio.
        val orientationType = getOrientationByRatio(info.ratio)
        val json =
            getEventsPropertiesJson(
                "extension" to extension,
                "orientation" to orientationType,
                "external_source" to externalSource.toYesNoString()
            )
        // The global counters and gestures are cleared here so that the export-screen and
        // photo-closed events of this photo do not include gestures made on the previous one.
        clearGlobalCounters() //обнуляем счетчики жестов(зажатие и оригинальное фото)
        Amplitude.getInstance().logEvent("Photo opened", json)
        // Adds 1 to the user's "photos_opened" property on every open, including opens from
        // external sources.
        incrementOpenedPhotosProperty()
    }

    fun onExportScreenOpened() {
        // Reports the long presses, before/after presses and zoom gestures gathered since the
        // photo was opened.
        val json = getEventsPropertiesJson(
            "long_press_count" to getGlobalCounter(Counter.LONG_PRESS),
            "before_after_button_count" to getGlobalCounter(Counter.BEFORE_AFTER_BUTTON),
            "gestures" to getGesturesString(zoomGesturesGlobal)
        )
        Amplitude.getInstance().logEvent("Export screen opened", json)
    }

    fun onExportScreenBackClicked() {
        Amplitude.getInstance().logEvent("Export screen back clicked")
    }

    fun onPaywallOpened(openedFrom: Int?) {
        // Maps the paywall's source code to an event label. A null code, or any code not listed,
        // is reported as "unknown".
        val source = when (openedFrom) {
            PaywallFragment.START_SCREEN -> "start_screen"
            PaywallFragment.SETTINGS_SCREEN -> "menu"
            PaywallFragment.SETTINGS_SCREEN_AD -> "menu_ads"
            PaywallFragment.EDIT_SCREEN_PREMIUM_FILTERS -> "filters_screen"
            PaywallFragment.EDIT_SCREEN_SUPER_PREMIUM_FILTERS -> "filters_superpremium_screen"
            PaywallFragment.EDIT_SCREEN_PREMIUM_EFFECTS -> "effects_screen"
            PaywallFragment.EDIT_SCREEN_SUPER_PREMIUM_EFFECTS -> "effects_superpremium_screen"
            PaywallFragment.EDIT_SCREEN_PREMIUM_TEXTURES -> "textures_screen"
            PaywallFragment.EDIT_SCREEN_SUPER_PREMIUM_TEXTURES -> "textures_superpremium_screen"
            PaywallFragment.REWARDED_AD_DIALOG -> "rewarded_ads_watermark"
            PaywallFragment.EDIT_SCREEN -> "main_screen_toolbar"
            else -> "unknown"
        }
        val json = getEventsPropertiesJson("source" to source)
        Amplitude.getInstance().logEvent("Purchase screen opened", json)
    }

    /**
     * Carries only the effect's identity and premium fields; intensity and gestures are left out
     * because the optional flags stay false.
     */
    fun onContentRewardedAdsClicked(effect: IEffectInfo, effectType: EffectType) {
        val json = mapEventPropertiesForEffectEvent(effect, effectType)
        Amplitude.getInstance().logEvent("Content rewarded ads clicked", json)
    }

    fun onContentRewardedAdsNotFound(effectType: EffectType) {
        // Uses the enum name in lower case (FILTER becomes "filter"), which differs from the
        // plural tool names produced by getEffectToolName.
        val json = getEventsPropertiesJson("tool" to effectType.name.lowercase())
        Amplitude.getInstance().logEvent("Content rewarded ads not found", json)
    }

    fun onContentRewardedAdsWatched(effectType: EffectType, wasRewarded: Boolean) {
        val eventPropValue = if (wasRewarded) "success" else "failed"
        val json = getEventsPropertiesJson("tool" to effectType.name.lowercase(),
            "result" to eventPropValue)
        Amplitude.getInstance().logEvent("Content rewarded ads watched", json)
    }

    fun onRemoveWatermarkPremiumButtonClick(bannerType: RemoveWatermarkBannerType) {
        Amplitude.getInstance()
            .logEvent(
                "Rewarded ads for watermark buynow clicked",
                mapEventPropertiesForBannerType(bannerType)
            )
    }

    fun onRemoveWatermarkOpenAdButtonClick(bannerType: RemoveWatermarkBannerType) {
        Amplitude.getInstance()
            .logEvent(
                "Rewarded ads for watermark ads button clicked",
                mapEventPropertiesForBannerType(bannerType)
            )
    }

    fun onRemoveWatermarkRetryButtonClick(bannerType: RemoveWatermarkBannerType) {
        Amplitude.getInstance()
            .logEvent(
                "Rewarded ads for watermark retry button clicked",
                mapEventPropertiesForBannerType(bannerType)
            )
    }

    fun onRemoveWatermarkRewardedAdWatched(isSuccess: Boolean) {
        val adResultString = if (isSuccess) "success" else "failed"
        val json = getEventsPropertiesJson("type" to adResultString)
        Amplitude.getInstance().logEvent("Rewarded ads for watermark watched", json)
    }

    /**
     * The screen status is reported and then set back to MAIN, so the next opening of the dialog
     * starts from the main state unless a new status is set.
     */
    fun onRemoveWatermarkDialogClosed(bannerType: RemoveWatermarkBannerType) {
        val json = mapEventPropertiesForBannerType(bannerType)
        val statusString = when (removeWatermarkScreenStatus) {
            RemoveWatermarkScreenStatus.MAIN -> "main"
            RemoveWatermarkScreenStatus.WAITING -> "waiting"
            RemoveWatermarkScreenStatus.FAIL -> "fail"
            RemoveWatermarkScreenStatus.GIFT -> "gift"
        }
        // Adds the status to the banner JSON that mapEventPropertiesForBannerType built for this
        // event.
        json.put("screen_status", statusString)
        Amplitude.getInstance().logEvent("Rewarded ads for watermark screen closed", json)
        removeWatermarkScreenStatus = RemoveWatermarkScreenStatus.MAIN
    }

    fun onRemoveWatermarkDialogOpen(bannerType: RemoveWatermarkBannerType) {
        val json = mapEventPropertiesForBannerType(bannerType)
        // Reads the lateinit open mode, so setRemoveWatermarkFromOpenMode must have been called
        // first.
        val sourceString = when (removeWatermarkFromOpen) {
            RemoveWatermarkFromOpenMode.MAIN_SCREEN -> "main_screen"
            RemoveWatermarkFromOpenMode.EXPORT_SCREEN_PREVIEW -> "export_screen_preview"
            RemoveWatermarkFromOpenMode.EXPORT_SCREEN_LINK -> "export_screen_link"
        }
        json.put("source", sourceString)
        Amplitude.getInstance().logEvent("Rewarded ads for watermark screen opened", json)
    }

    fun setRemoveWatermarkScreenStatus(status: RemoveWatermarkScreenStatus) {
        removeWatermarkScreenStatus = status
    }

    fun setRemoveWatermarkFromOpenMode(from: RemoveWatermarkFromOpenMode) {
        removeWatermarkFromOpen = from
    }

    /**
     * Purchase events carry the product id and whether the subscription has a trial, both built by
     * mapPurchaseSubscriptionsEvent.
     */
    fun onSubscribeClicked(subscription: Subscription) {
        Amplitude.getInstance()
            .logEvent("Purchase screen continue clicked", mapPurchaseSubscriptionsEvent(subscription))
    }

    fun onSubscriptionPurchased(subscription: Subscription) {
        Amplitude.getInstance()
            .logEvent("In app purchase", mapPurchaseSubscriptionsEvent(subscription))
    }

    fun onPhotoSavingStarted() {
        Amplitude.getInstance().logEvent("Photo saving started")
    }

    /**
     * Logs the full image-settings summary plus the watermark state. It then adds to the user's
     * saved-photos property and to the per-photo save counter that onPhotoClosed reports.
     */
    fun onPhotoSaved(
        info: ImageSettingsInfo,
        plan: Plan,
        drawWatermark: Boolean
    ) {
        val json =
            mapEventPropertiesForSaveEvent(info, plan, drawWatermark)
        Amplitude.getInstance().logEvent("Photo saved", json)
        incrementSavedPhotosProperty()
        photoSavingCounter++
    }

    /**
     * The share twin of onPhotoSaved. It feeds photoSharingCounter and the "photos_shared" user
     * property.
     */
    fun onPhotoShared(info: ImageSettingsInfo, plan: Plan, drawWatermark: Boolean) {
        val json = mapEventPropertiesForSaveEvent(info, plan, drawWatermark)
        Amplitude.getInstance().logEvent("Photo shared", json)
        incrementSharedPhotosProperty()
        photoSharingCounter++
    }

    fun onPhotoSavingError() {
        Amplitude.getInstance().logEvent("Photo saving failed")
    }

    fun onMainScreenCloseClicked(withConfirmDialog: Boolean) {
        val json =
            getEventsPropertiesJson(
                "confirm_dialog" to withConfirmDialog.toYesNoString()
            )
        Amplitude.getInstance().logEvent("Main screen close clicked", json)
    }

    /**
     * Summarises the closed photo with its settings, its save and share counts and its global zoom
     * gestures. Only the save and share counters are reset here; the global gesture data is reset
     * on the next photo open.
     */
    fun onPhotoClosed(info: ImageSettingsInfo) {
        val json = mapImageSettingsToEventJson(info)
        json.put("save_count", photoSavingCounter.toString())
        json.put("share_count", photoSharingCounter.toString())
        json.put("gestures", getGesturesString(zoomGesturesGlobal))
        Amplitude.getInstance().logEvent("Photo closed", json)
        photoSavingCounter = 0
        photoSharingCounter = 0
    }

    /**
     * The tag is kept until the next tool start and is attached to the crop applied, cancelled and
     * rotate-click events.
     */
    fun onCropSelected(tag: String?) {
        selectedCropRectTag = tag
    }

    fun onCropFrameResized() {
        incrementInToolCounter(Counter.CROP_FRAME_RESIZED)
    }

    fun onCropFrameMoved() {
        incrementInToolCounter(Counter.CROP_FRAME_MOVED)
    }

    /**
     * Long presses count in both scopes: the global count for the export screen and the in-tool
     * count for the current tool's exit event.
     */
    fun onLongPressed() {
        incrementGlobalCounter(Counter.LONG_PRESS)
        incrementInToolCounter(Counter.LONG_PRESS)
    }

    fun onBeforeAfterButtonPressed() {
        incrementGlobalCounter(Counter.BEFORE_AFTER_BUTTON)
        incrementInToolCounter(Counter.BEFORE_AFTER_BUTTON)
    }

    /**
     * Pinch, drag and single tap count only within the current tool, where blur and overlay events
     * read them.
     */
    fun onPinch() {
        incrementInToolCounter(Counter.PINCH)
    }

    fun onDrag() {
        incrementInToolCounter(Counter.DRAG_ONE_FINGER)
    }

    fun onSingleTap() {
        incrementInToolCounter(Counter.SINGLE_TAP)
    }

    /**
     * Each zoom gesture goes into both sets, so it shows up in the tool's exit event and in the
     * photo-wide reports.
     */
    fun onZoomPinch() {
        zoomGesturesGlobal += ZoomGesture.PINCH
        zoomGesturesInTool += ZoomGesture.PINCH
    }

    fun onZoomDoubleTap() {
        zoomGesturesGlobal += ZoomGesture.DOUBLE_TAP
        zoomGesturesInTool += ZoomGesture.DOUBLE_TAP
    }

    fun onZoomDrag() {
        zoomGesturesGlobal += ZoomGesture.DRAG_ONE_FINGER
        zoomGesturesInTool += ZoomGesture.DRAG_ONE_FINGER
    }

    fun onZoomDrag2F() {
        zoomGesturesGlobal += ZoomGesture.DRAG_TWO_FINGERS
        zoomGesturesInTool += ZoomGesture.DRAG_TWO_FINGERS
    }

    /**
     * Starts a new tool's tracking and logs its start event. The event name depends on the tool
     * group; filters, textures and overlays share "Tool started".
     */
    fun onToolStarted(tool: ToolGroup, isMiniOnboardingShown: Boolean) {
        // Clearing comes first, so the counts from the previous tool are never reported for this
        // one. This happens even when the tool is unsupported and the code below throws.
        clearInToolInfo()
        val json =
            getEventsPropertiesJson(
                "tool_version" to tool.version,
                "mini_onboarding" to isMiniOnboardingShown.toYesNoString()
            )
        // Tool groups not listed here throw IllegalArgumentException, so a new ToolGroup needs its
        // own event name before it can be started.
        val eventName = when (tool) {
            ToolGroup.FILTERS,
            ToolGroup.TEXTURES,
            ToolGroup.OVERLAYS,
            -> "Tool started"
            ToolGroup.CROP -> "Crop started"
            ToolGroup.ROTATE -> "Rotate started"
            ToolGroup.ADJUST -> "Adjust started"
            ToolGroup.SHARPEN -> "Sharpness started"
            ToolGroup.BLUR -> "Blur started"
            else -> throw IllegalArgumentException("Нет реализации для $tool")
        }

        // Only the three effect tools get a "tool" property; the ToolGroup overload of
        // getEffectToolName throws for every other group.
        when (tool) {
            ToolGroup.FILTERS,
            ToolGroup.OVERLAYS,
            ToolGroup.TEXTURES,
            -> {
                json.put("tool", getEffectToolName(tool))
            }
            else -> Unit
        }
        Amplitude.getInstance().logEvent(eventName, json)
    }

    /**
     * Loading and premium-lock states also count as cancelling their tool, so leaving a locked
     * preset still logs an event. Any other state logs nothing.
     */
    fun onToolCanceled(
        state: EditScreenState,
        imageSettingsInfo: ImageSettingsInfo
    ) {
        when (state) {
            EditScreenState.FILTERS, EditScreenState.FILTERS_PREMIUM_LOCK ->
                onFilterCanceled(imageSettingsInfo.filter)
            EditScreenState.TEXTURES, EditScreenState.TEXTURES_LOADING,
                EditScreenState.TEXTURES_PREMIUM_LOCK, EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK ->
                onTextureCanceled(imageSettingsInfo.textureEffect)
            EditScreenState.OVERLAYS, EditScreenState.OVERLAYS_LOADING,
                EditScreenState.OVERLAYS_PREMIUM_LOCK, EditScreenState.OVERLAYS_SUPER_PREMIUM_LOCK ->
                onEffectCancelled(imageSettingsInfo.overlayEffect)
            EditScreenState.BLUR -> onBlurCanceled(imageSettingsInfo.blurParams)
            EditScreenState.ADJUST -> onAdjustCanceled()
            EditScreenState.SHARPEN -> onSharpenCanceled()
            EditScreenState.ROTATE -> onRotateCanceled()
            EditScreenState.CROP -> onCropCanceled()
            else -> Unit
        }
    }

    /**
     * Unlike onToolCanceled, only the plain tool states are matched here; applying from a loading
     * or locked state logs nothing.
     */
    fun onToolApplied(
        state: EditScreenState,
        imageSettingsInfo: ImageSettingsInfo
    ) {
        when (state) {
            EditScreenState.FILTERS ->
                onFilterApplied(imageSettingsInfo.filter)
            EditScreenState.TEXTURES ->
                onTextureApplied(imageSettingsInfo.textureEffect)
            EditScreenState.OVERLAYS ->
                onEffectApplied(imageSettingsInfo.overlayEffect)
            EditScreenState.BLUR -> onBlurApplied(imageSettingsInfo.blurParams)
            EditScreenState.ADJUST -> onAdjustApplied()
            EditScreenState.SHARPEN -> onSharpenApplied()
            EditScreenState.ROTATE -> onRotateApplied()
            EditScreenState.CROP -> onCropApplied()
            else -> Unit
        }
    }

    fun onCropCanceled() {
        val json = mapEventPropertiesForCrop()
        Amplitude.getInstance().logEvent("Crop cancelled", json)
    }

    fun onCropApplied() {
        val json = mapEventPropertiesForCrop()
        Amplitude.getInstance().logEvent("Crop applied", json)
    }

    fun onCropRotateClick() {
        // A null tag leaves "type" out, because a null value removes the key.
        val json = getEventsPropertiesJson("type" to selectedCropRectTag)
        Amplitude.getInstance().logEvent("Crop rotate clicked", json)
    }

    /**
     * Accumulates the rotation and keeps it within 1..360 for the multiples of 90 reported later.
     * For example, 0 plus 90 gives 90; 0 minus 90 gives -90 and then 270; 270 plus 90 stays 360;
     * 360 plus 90 gives 450 and then 90.
     */
    fun onRotate(angle: Int) {
        rotateAngle += angle
        // A return to 0 is stored as 360, so a rotation back to the start is reported as "360"
        // rather than as "no" rotation.
        if (rotateAngle == 0) {
            rotateAngle = 360
        }
        // Only values beyond a full turn are reduced, so exactly 360 and -360 pass through
        // unchanged; -360 then becomes 0 in the next step.
        if (abs(rotateAngle) > 360) {
            rotateAngle %= 360
        }
        // Negative angles are moved into the positive range: -90 becomes 270, and -450 becomes -90
        // after the modulo and then 270.
        if (rotateAngle < 0) {
            rotateAngle += 360
        }
    }

    fun onFlipVertical() {
        flippedVertical = !flippedVertical
    }

    fun onFlipHorizontal() {
        flippedHorizontal = !flippedHorizontal
    }

    /**
     * The event is built before the reset, because getRotateEventProperties reads the flip and
     * angle fields that are cleared afterwards.
     */
    fun onRotateCanceled() {
        val json = getRotateEventProperties()
        Amplitude.getInstance().logEvent("Rotate cancelled", json)
        flippedVertical = false
        flippedHorizontal = false
        rotateAngle = 0
    }

    /**
     * Resets the same fields as onRotateCanceled after logging, so each rotate session starts from
     * no rotation and no mirroring.
     */
    fun onRotateApplied() {
        val json = getRotateEventProperties()
        Amplitude.getInstance().logEvent("Rotate applied", json)
        flippedVertical = false
        flippedHorizontal = false
        rotateAngle = 0
    }

    /**
     * Must be called before an adjust or sharpness exit for the image settings to be included; the
     * exit uses the value once and then clears it.
     */
    fun setImageSettingsInfo(info: ImageSettingsInfo) {
        imageSettingsInfo = info
    }

    /**
     * A drag on a parameter counts in the current tool and also adds 1 to the user's "total_drags"
     * property.
     */
    fun onParamChangeByDrag() {
        incrementInToolCounter(Counter.DRAG_ONE_FINGER)
        incrementTotalDragsProperty()
    }

    /**
     * Each slider change counts in the current tool and also adds 1 to the user's
     * "total_slidering" property.
     */
    fun onParamChanged() {
        incrementInToolCounter(Counter.SLIDERING)
        incrementTotalSlideringProperty()
    }

    /**
     * Taps on a slider are counted only within the tool. No user property is updated for them.
     */
    fun onParamChangeByTap() {
        incrementInToolCounter(Counter.SLIDER_TAPPED)
    }

    /**
     * Adjust exits report the adjustment flags and leave out sharpness, as selected by
     * ParamsGroup.ADJUSTMENTS in onSettingParamsExit.
     */
    fun onAdjustCanceled() {
        onSettingParamsExit("Adjust canceled", ParamsGroup.ADJUSTMENTS)
    }

    fun onAdjustApplied() {
        onSettingParamsExit("Adjust applied", ParamsGroup.ADJUSTMENTS)
    }

    /**
     * Sharpness exits report only the sharpness flag and the in-tool counters.
     */
    fun onSharpenCanceled() {
        onSettingParamsExit("Sharpness cancelled", ParamsGroup.SHARPNESS)
    }

    fun onSharpenApplied() {
        onSettingParamsExit("Sharpness applied", ParamsGroup.SHARPNESS)
    }

    fun onReportProblemClicked() {
        Amplitude.getInstance().logEvent("Report a problem clicked")
    }

    fun onRateApplicationClicked() {
        Amplitude.getInstance().logEvent("Rate application clicked")
    }

    fun onRequestFeatureClicked() {
        Amplitude.getInstance().logEvent("Request a feature clicked")
    }

    fun onRecommendToFriendClicked() {
        Amplitude.getInstance().logEvent("Recommend to a friend clicked")
    }

    fun onPrivacyPolicyClicked() {
        Amplitude.getInstance().logEvent("Privacy policy clicked")
    }

    fun onLicenseAgreemantClicked() {
        Amplitude.getInstance().logEvent("License agreement clicked")
    }

    fun onTermsOfServiceClicked() {
        Amplitude.getInstance().logEvent("Terms of service clicked")
    }

    fun onActiveUserDialogOpened() {
        Amplitude.getInstance().logEvent("active users screen opened")
    }

    fun onActiveUserDialogClosed(closeStatus: ActiveUsersCloseStatus) {
        val closeType = when (closeStatus) {
            ActiveUsersCloseStatus.SIMPLY_CLOSED -> "close"
            ActiveUsersCloseStatus.DONT_SHOW_MORE -> "dont_show_more"
        }
        val json = getEventsPropertiesJson("type" to closeType)
        Amplitude.getInstance().logEvent("active users screen closed", json)
    }

    fun onActiveUserDialogContinueClicked() {
        Amplitude.getInstance().logEvent("active users button clicked")
    }

    /**
     * The value is typed as IEffectInfo, but the FILTER branch of mapEventPropertiesForEffectEvent
     * casts it to FilterInfo, so it must be one.
     */
    fun onFilterCanceled(filterInfo: IEffectInfo) {
        onEffectAppliedOrCancelled(filterInfo, EffectType.FILTER, false)
    }

    fun onFilterApplied(filterInfo: FilterInfo) {
        onEffectAppliedOrCancelled(filterInfo, EffectType.FILTER, true)
    }

    fun onTextureCanceled(effectInfo: EffectInfo) {
        onEffectAppliedOrCancelled(effectInfo, EffectType.TEXTURE, false)
    }

    fun onTextureApplied(effectInfo: EffectInfo) {
        onEffectAppliedOrCancelled(effectInfo, EffectType.TEXTURE, true)
    }

    fun onEffectCancelled(effectInfo: EffectInfo) {
        onEffectAppliedOrCancelled(effectInfo, EffectType.EFFECT, false)
    }

    fun onEffectApplied(effectInfo: EffectInfo) {
        onEffectAppliedOrCancelled(effectInfo, EffectType.EFFECT, true)
    }

    /**
     * Logs which premium preset the user tried to apply, without intensity or gesture data.
     */
    fun onTryApplyPremiumEffect(effectInfo: IEffectInfo, type: EffectType) {
        val json = mapEventPropertiesForEffectEvent(effectInfo, type)
        Amplitude.getInstance().logEvent("Tool premium try apply", json)
    }

    /**
     * The effect type is derived from the effect itself by EffectType.getType, so callers pass
     * only the effect.
     */
    fun <EG : IEffectsGroup> onEffectClicked(effect: IEffect<EG>) {
        val json = mapEventPropertiesForEffectEvent(effect)
        Amplitude.getInstance().logEvent("Tool preset clicked", json)
    }

    fun onEffectGroupClicked(effectGroup: IEffectsGroup) {
        // The "none" group is reported as "all". Any other group is reported by its id in lower
        // case, using the default locale.
        val groupName = if (effectGroup.isNone) "all" else effectGroup.id.lowercase(Locale.getDefault())
        // Only the filter, overlay and texture groups are supported; any other IEffectsGroup
        // throws IllegalArgumentException.
        val effectType = when (effectGroup) {
            is FilterEffectsGroup -> EffectType.FILTER
            is OverlayEffectsGroup -> EffectType.EFFECT
            is TextureEffectsGroup -> EffectType.TEXTURE
            else -> throw IllegalArgumentException("Нет реализации для $effectGroup")
        }
        val json =
            getEventsPropertiesJson(
                "tool" to getEffectToolName(effectType),
                "group" to groupName
            )
        Amplitude.getInstance().logEvent("Tool group clicked", json)
    }

    fun <EG : IEffectsGroup> onResourceDownloadStarted(effect: IEffect<EG>) {
        val json = mapEventPropertiesForEffectEvent(effect)
        Amplitude.getInstance().logEvent("Resource download started", json)
    }

    fun <EG : IEffectsGroup> onResourceDownloadSuccessfullyFinished(effect: IEffect<EG>) {
        val json = mapEventPropertiesForEffectEvent(effect)
        Amplitude.getInstance().logEvent("Resource download successfully finished", json)
    }

    fun <EG : IEffectsGroup> onResourceDownloadFailed(effect: IEffect<EG>, exception: Exception) {
        val json = mapEventPropertiesForEffectEvent(effect)
        // A null exception message removes the key, so "error" may be absent.
        json.put("error", exception.message)

        Amplitude.getInstance().logEvent("Resource download failed", json)
    }

    fun onResourceDownLoadFailedNoInternet() {
        Amplitude.getInstance().logEvent("Resource download no internet")
    }

    fun <EG : IEffectsGroup> onFavouriteEffectButtonClicked(
        isFavourite: Boolean,
        effect: IEffect<EG>
    ) {
        val json = mapEventPropertiesForEffectEvent(effect)
        // Reports the favourite state as passed in: "on" when isFavourite is true.
        val favouriteModeString = if (isFavourite) "on" else "off"
        json.put("favourites_mode", favouriteModeString)
        Amplitude.getInstance().logEvent("Favourites button clicked", json)
    }

    fun onOnboardingStarted(version: Int) {
        val json = getEventsPropertiesJson("version" to version)
        Amplitude.getInstance().logEvent("Onboarding started", json)
    }

    fun onOnboardingOfferReceived(utmSource: String) {
        val json = getEventsPropertiesJson("offer" to utmSource)
        Amplitude.getInstance().logEvent("Onboarding offer received", json)
    }

    fun onOnboardingSlideChangedFromUser() {
        Amplitude.getInstance().logEvent("Onboarding slide changed")
    }

    /**
     * The slide number is logged as passed in; no shown code shifts it between zero- and
     * one-based.
     */
    fun onOnboardingCanceled(slideNumber: Int) {
        val json =
            getEventsPropertiesJson("slide" to slideNumber)
        Amplitude.getInstance().logEvent("Onboarding canceled", json)
    }

    fun onOnboardingContinueClicked(slideNumber: Int) {
        val json =
            getEventsPropertiesJson("slide" to slideNumber)
        Amplitude.getInstance().logEvent("Onboarding continue clicked", json)
    }

    fun onOnboardingExitConfirmationDialogOpened() {
        Amplitude.getInstance().logEvent("Refuse discount dialog opened")
    }

    fun onOnboardingExitConfirmationConfirmClicked() {
        onOnboardingExitConfirmationButtonClicked("refuse")
    }

    fun onOnboardingExitConfirmationCancelClicked() {
        onOnboardingExitConfirmationButtonClicked("keep_discount")
    }

    fun onPurchaseScreenClosed() {
        Amplitude.getInstance().logEvent("Purchase screen closed")
    }

    fun onTurnOffAdClicked() {
        Amplitude.getInstance().logEvent("Turn off ads")
    }

    fun onBlurCanceled(blurParams: BlurParams) {
        val json = mapEventPropertiesForBlurEvent(blurParams)
        Amplitude.getInstance().logEvent("Blur canceled", json)
    }

    fun onBlurApplied(blurParams: BlurParams) {
        val json = mapEventPropertiesForBlurEvent(blurParams)
        Amplitude.getInstance().logEvent("Blur applied", json)
    }

    fun onStartScreenAdButtonClicked() {
        Amplitude.getInstance().logEvent("Startscreen ads button clicked")
    }

    /**
     * Ad units not listed here return early, so no "Ads watched" event is logged for them.
     */
    fun onAdsWatched(adUnit: IAdLoader.AdUnit) {
        val id = when (adUnit) {
            IAdLoader.AdUnit.EXPORT_AD_UNIT -> "banner_export"
            IAdLoader.AdUnit.SETTINGS_AD_UNIT -> "banner_options"
            IAdLoader.AdUnit.START_INTERSTITIAL_AD_UNIT -> "inter_secretbutton"
            IAdLoader.AdUnit.EXPORT_INTERSTITIAL_STAT_AD_UNIT -> "inter_stat_export"
            IAdLoader.AdUnit.EXPORT_INTERSTITIAL_VIDEO_AD_UNIT -> "inter_video_export"
            else -> return
        }
        val json = getEventsPropertiesJson("id" to id)
        Amplitude.getInstance().logEvent("Ads watched", json)
    }

    /**
     * "product_id" is added only when a subscription is given; a null exception message leaves
     * "error" out.
     */
    fun onSubscriptionsListLoadingError(exception: Throwable, subscription: Subscription?) {
        val json = getEventsPropertiesJson("error" to exception.message)
        subscription?.let {
            json.put("product_id", it.sku)
        }
        Amplitude.getInstance().logEvent("Inapp receiving error", json)
    }

    fun onCancelSubscriptionInfo() {
        Amplitude.getInstance().logEvent("Options - How to cancel clicked")
    }

    fun onRequestFeedbackPaneShown() {
        Amplitude.getInstance().logEvent("Ask review banner opened")
    }

    fun onRequestFeedbackPaneLikeClicked() {
        onRequestFeedbackPaneClicked("like")
    }

    fun onRequestFeedbackPaneDislikeClicked() {
        onRequestFeedbackPaneClicked("dislike")
    }

    fun onRequestFeedbackPaneLaterClicked() {
        onRequestFeedbackPaneClicked("later")
    }

    fun onRequestFeedbackPaneRateClicked() {
        onRequestFeedbackPaneClicked("rate")
    }

    /**
     * The offer screen events share one property set: product id, discount percent and image URL,
     * where a null URL drops "image".
     */
    fun onOfferScreenOpened(sku: String, discountValuePercent: Int, picUrl: String?) {
        val json = mpEventPropertiesForOfferScreenEvent(sku, discountValuePercent, picUrl)
        Amplitude.getInstance().logEvent("Offer screen opened", json)
    }

    fun onOfferScreenGetOfferClicked(sku: String, discountValuePercent: Int, picUrl: String?) {
        val json = mpEventPropertiesForOfferScreenEvent(sku, discountValuePercent, picUrl)
        Amplitude.getInstance().logEvent("Offer screen continue clicked", json)
    }

    fun onOfferScreenCloseClicked() {
        Amplitude.getInstance().logEvent("Offer screen closed")
    }

    fun onPrivacyPolicyScreenOpened() {
        Amplitude.getInstance().logEvent("Privacy policy screen opened")
    }

    fun onPrivacyPolicyScreenClosed() {
        Amplitude.getInstance().logEvent("Privacy policy screen closed")
    }

    /**
     * Maps each privacy-policy button to a fixed label.
     */
    fun onPrivacyPolicyScreenButtonClicked(button: PrivacyPolicyButtons) {
        val buttonName = when (button) {
            PrivacyPolicyButtons.ACCEPT -> "accept"
            PrivacyPolicyButtons.READ_MORE -> "read_more"
        }
        val json = getEventsPropertiesJson("button" to buttonName)
        Amplitude.getInstance().logEvent("Privacy policy screen button clicked", json)
    }

    /**
     * Identify.set overwrites the "purchased" user property on each call instead of adding to it.
     */
    fun setUserPlan(plan: Plan) {
        plan.isPremium
        // the plan is always reported as premium
        val isPremium = true
        val amplitudeIdentify =
            Identify().set(
                "purchased",
                if (isPremium) "premium" else "free_with_watermark"
            )
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    /**
     * Stores the cohort of the first start as user properties, read from the calendar in the
     * device's default time zone and locale.
     */
    fun setFirstStartDateProperty() {
        val calendar = GregorianCalendar.getInstance()

        val cohortDay = calendar[Calendar.DAY_OF_YEAR]
        // WEEK_OF_YEAR follows the locale's first day of the week, so the same date can fall in
        // different weeks on different devices.
        val cohortWeek = calendar[Calendar.WEEK_OF_YEAR]
        // Calendar months start at 0, so the 1 is added to report January as 1 and December as 12.
        val cohortMonth = calendar[Calendar.MONTH] + 1
        val cohortYear = calendar[Calendar.YEAR]

        val amplitudeIdentify =
            Identify()
                .set("cohort_day", cohortDay)
                .set("cohort_week", cohortWeek)
                .set("cohort_month", cohortMonth)
                .set("cohort_year", cohortYear)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    /**
     * Identify.add increments the numeric user property by the given amount rather than
     * overwriting it; each of the increment helpers below adds 1.
     */
    fun incrementOpenedPhotosProperty() {
        val amplitudeIdentify = Identify()
            .add("photos_opened", 1)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun incrementSavedPhotosProperty() {
        val amplitudeIdentify = Identify().add("photos_saved", 1)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun incrementSharedPhotosProperty() {
        val amplitudeIdentify = Identify().add("photos_shared", 1)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun incrementTotalDragsProperty() {
        val amplitudeIdentify = Identify().add("total_drags", 1)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun incrementTotalSlideringProperty() {
        val amplitudeIdentify = Identify().add("total_slidering", 1)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun incrementTotalOriginalViewedCounter() {
        val amplitudeIdentify = Identify().add("total_original_viewed", 1)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    /**
     * Sets the raw UTM text and each parsed UTM value under its property title in one identify
     * call, then logs that the parameters arrived.
     */
    fun setUtmProperties(
        utmProperties: String,
        utmPropertiesMap: Map<UtmPropertiesSource.UtmProperties, String>
    ) {
        val amplitudeIdentify = Identify()
        amplitudeIdentify.set("src_fulltext", utmProperties)
        // The map's keys supply the property names, so an entry with an empty value still sets its
        // property.
        for ((propertyName, propertyValue) in utmPropertiesMap) {
            amplitudeIdentify.set(propertyName.amplitudeTitle, propertyValue)
        }
        Amplitude.getInstance().identify(amplitudeIdentify)
        Amplitude.getInstance().logEvent("Utm params received")
    }

    fun setPushMessagesPermission(isPushMessagesEnabled: Boolean) {
        val isPushEnabledString = isPushMessagesEnabled.toYesNoString()
        val amplitudeIdentify = Identify().set("push_messages", isPushEnabledString)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    /**
     * Records the onboarding split-test group as "new" or "old".
     */
    fun setIsNewOnboardingSplitTest2(isNew: Boolean) {
        val onboardingVersion = if (isNew) "new" else "old"
        val amplitudeIdentify = Identify().set(
            "splittest_onboarding3",
            onboardingVersion
        )
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun setIsNewPurchaseScreenSplitTest1(purchaseScreenType: PurchaseScreenType) {
        val purchaseVersion = purchaseScreenType.id
        val amplitudeIdentify = Identify().set(
            "splittest_purchase_screen1",
            purchaseVersion
        )
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    /**
     * Maps the privacy dialog variant to the split-test label; NONE is recorded as the "old"
     * group.
     */
    fun setPrivacyPoliceSplitTestProperty(type: PrivacyPolicyDialogType) {
        val testName = when (type) {
            PrivacyPolicyDialogType.NONE -> "old"
            PrivacyPolicyDialogType.WITH_CLOSE_BUTTON -> "new_with_close"
            PrivacyPolicyDialogType.WITHOUT_CLOSE_BUTTON -> "new_without_close"
        }
        val amplitudeIdentify = Identify().set(
            "splittest_privacy1",
            testName
        )
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun setContentOrderSplitTest1(contetOrderType: ContentOrderType) {
        val amplitudeIdentify = Identify().set(
            "splittest_contentorder1",
            contetOrderType.id
        )
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    /**
     * Does the same as the first-start branch of onStart but leaves the isFirstStart preference
     * untouched.
     */
    fun onLaunchFirstTime() {
        setFirstStartDateProperty()
        Amplitude.getInstance().logEvent("Launch first time")
    }

    /**
     * Matches the non-first-start branch of onStart, with a null pushId reported as "none".
     */
    fun onSessionStart(startedFromPush: Boolean, pushId: String?) {
        val json =
            getEventsPropertiesJson(
                "start_from_push" to startedFromPush.toYesNoString(),
                "push_id" to (pushId ?: "none")
            )
        Amplitude.getInstance().logEvent("Session start", json)
    }

    /**
     * Maps the update type constant to a label; any other value is reported as "unknown".
     */
    fun onUpdateDialogOpened(appUpdateType: Int) {
        val type = when (appUpdateType) {
            AppUpdateType.FLEXIBLE -> "flexible"
            AppUpdateType.IMMEDIATE -> "immediate"
            else -> "unknown"
        }
        val json = getEventsPropertiesJson("type" to type)
        Amplitude.getInstance().logEvent("Update dialog opened", json)
    }

    /**
     * Reports the result by its enum name in lower case.
     */
    fun onUpdateDialogClosed(result: AppUpdater.Result) {
        val json = getEventsPropertiesJson("result" to result.name.lowercase())
        Amplitude.getInstance().logEvent("Update dialog closed", json)
    }

    fun onContentScreenOpened(presetType: PresetType) {
        val json = getEventsPropertiesJson("type" to presetType.type)
        Amplitude.getInstance().logEvent("Content screen opened", json)
    }

    fun onContentScreenClosed(isTriedContent: Boolean) {
        val json = getEventsPropertiesJson("tried" to isTriedContent.toYesNoString())
        Amplitude.getInstance().logEvent("Content screen closed", json)
    }

    /**
     * Here the tool is reported by its ToolGroup name in lower case, not by the plural names that
     * onToolStarted uses.
     */
    fun onMiniOnboardingStarted(tool: ToolGroup) {
        val json = getEventsPropertiesJson(
            "tool" to tool.name.lowercase(),
            "tool_version" to tool.version
        )
        Amplitude.getInstance().logEvent("Mini onboarding started", json)
    }

    fun setStartAudienceName(audienceName: String) {
        val amplitudeIdentify = Identify().set("start_audience", audienceName)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun setCurrentAudienceName(audienceName: String) {
        val amplitudeIdentify = Identify().set("current_audience", audienceName)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    /**
     * Stored as "yes" or "no", like the other boolean user properties.
     */
    fun setNotMergedTransform(isNotMerged: Boolean) {
        val amplitudeIdentify = Identify().set("not_merged_transform", isNotMerged.toYesNoString())
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    fun setUserIdSource(source: UserIdManager.UserIdSource) {
        val amplitudeIdentify = Identify().set("user_id_source", source.id)
        Amplitude.getInstance().identify(amplitudeIdentify)
    }

    /**
     * Builds the image summary in up to three blocks chosen by settingsToMap. ALL runs all three.
     * ADJUSTMENTS runs only the adjustment block, and SHARPNESS runs only the sharpness block.
     * Each later block writes into the JSON made by the earlier one, or creates one when none
     * exists yet.
     */
    private fun mapImageSettingsToEventJson(
        imageInfo: ImageSettingsInfo,
        settingsToMap: ImageSettingsToMap = ImageSettingsToMap.ALL
    ): JSONObject {
        var json: JSONObject? = null
        val orientationType = getOrientationByRatio(imageInfo.ratio)
        if (settingsToMap == ImageSettingsToMap.ALL) {
            val isFilterApplied = !imageInfo.filter.isNone
            // Blur counts as applied only when a blur type is chosen and its intensity is above 0;
            // a type set with intensity 0 reports "no".
            val isBlurApplied = !imageInfo.blurParams.type.isNone && imageInfo.blurParams.intensity > 0
            val isEffectApplied = !imageInfo.overlayEffect.isNone
            val isTextureApplied = !imageInfo.textureEffect.isNone
            json =
                getEventsPropertiesJson(
                    "orientation" to orientationType,
                    "crop" to imageInfo.isCropped.toYesNoString(),
                    "rotate" to (imageInfo.rotate != 0).toYesNoString(),
                    "flip" to (imageInfo.isFlipHorizontal || imageInfo.isFlipVertical).toYesNoString(),
                    "filter" to isFilterApplied.toYesNoString(),
                    "blur" to isBlurApplied.toYesNoString(),
                    "effect" to isEffectApplied.toYesNoString(),
                    "texture" to isTextureApplied.toYesNoString()
                )
        }
        // Each adjustment is "yes" when it differs from its type's default value, so a slider
        // moved and then returned to the default reports "no".
        if (settingsToMap != ImageSettingsToMap.SHARPNESS) {
            json =
                getEventsPropertiesJson(
                    "brightness" to (imageInfo.brightness != Adjustment.BRIGHTNESS.adjustmentType.defaultValue).toYesNoString(),
                    "contrast" to (imageInfo.contrast != Adjustment.CONTRAST.adjustmentType.defaultValue).toYesNoString(),
                    "saturation" to (imageInfo.saturation != Adjustment.SATURATION.adjustmentType.defaultValue).toYesNoString(),
                    "temperature" to (imageInfo.temperature != Adjustment.TEMPERATURE.adjustmentType.defaultValue).toYesNoString(),
                    "fill_light" to (imageInfo.fillLight != Adjustment.FILLLIGHT.adjustmentType.defaultValue).toYesNoString(),
                    "grain" to (imageInfo.grain != Adjustment.GRAIN.adjustmentType.defaultValue).toYesNoString(),
                    json = json
                )
        }
        // Here getEventsPropertiesJson creates a new object when json is still null, which is the
        // case for SHARPNESS.
        if (settingsToMap != ImageSettingsToMap.ADJUSTMENTS) {
            json =
                getEventsPropertiesJson(
                    "sharpness" to (imageInfo.sharpness != Adjustment.SHARPEN.adjustmentType.defaultValue).toYesNoString(),
                    json = json
                )
        }
        // Not null, because ADJUSTMENTS and SHARPNESS cannot both match, so at least one of the
        // last two blocks runs.
        return json!!
    }

    private fun getRotateEventProperties(): JSONObject {
        // Only the exact multiples of 90 produced by onRotate get their own label; any other
        // angle, such as 45, is reported as "free", and 0 as "no".
        val angle = when (rotateAngle) {
            0 -> "no"
            90 -> "90"
            180 -> "180"
            270 -> "270"
            360 -> "360"
            else -> "free"
        }
        // Both flips together report "both", and no flip reports "no".
        val mirror = when {
            flippedHorizontal && flippedVertical -> "both"
            flippedVertical -> "vertical"
            flippedHorizontal -> "horizontal"
            else -> "no"
        }
        return getEventsPropertiesJson(
            "angle" to angle,
            "mirror" to mirror,
            "long_press_count" to getInToolCounter(Counter.LONG_PRESS),
            "before_after_button_count" to getInToolCounter(Counter.BEFORE_AFTER_BUTTON)
        )
    }

    /**
     * Puts each pair into the given JSONObject, or into a new one, and returns that same object.
     * Callers that pass json may therefore ignore the result.
     */
    private fun getEventsPropertiesJson(
        vararg properties: Pair<String, Any?>,
        json: JSONObject? = null
    ): JSONObject {
        val jsonObject = json ?: JSONObject()
        try {
            // A null value removes its key instead of storing null. A JSONException, for example
            // for a NaN or infinite number, is reported through AnalyticUtil and skips the
            // remaining pairs; the pairs already put stay in the object.
            properties.forEach { jsonObject.put(it.first, it.second) }
        } catch (je: JSONException) {
            AnalyticUtil.onGetEventsPropertiesJsonError(je)
        }
        return jsonObject
    }

    /**
     * Plural tool names used in the "tool" property of effect events.
     */
    private fun getEffectToolName(effectType: EffectType) = when (effectType) {
        EffectType.FILTER -> "filters"
        EffectType.EFFECT -> "effects"
        EffectType.TEXTURE -> "textures"
    }

    /**
     * Only the three effect tool groups have a tool name; any other group throws.
     */
    private fun getEffectToolName(tool: ToolGroup) = when (tool) {
        ToolGroup.OVERLAYS -> getEffectToolName(EffectType.EFFECT)
        ToolGroup.FILTERS -> getEffectToolName(EffectType.FILTER)
        ToolGroup.TEXTURES -> getEffectToolName(EffectType.TEXTURE)
        else -> throw IllegalArgumentException("Нет реализации для ToolGroup $tool")
    }

    /**
     * Builds the adjust or sharpness exit event from the stored image settings and the in-tool
     * gesture counts.
     */
    private fun onSettingParamsExit(eventType: String, paramsGroup: ParamsGroup) {
        val settingsToMap = when (paramsGroup) {
            ParamsGroup.ADJUSTMENTS -> ImageSettingsToMap.ADJUSTMENTS
            ParamsGroup.SHARPNESS -> ImageSettingsToMap.SHARPNESS
        }
        // With no settings info set, the event carries only the counters below.
        val json =
            imageSettingsInfo?.let {
                mapImageSettingsToEventJson(it, settingsToMap)
            } ?: JSONObject()
        // The return value is not needed, because the counters are written into json in place.
        getEventsPropertiesJson(
            "drags_count" to getInToolCounter(Counter.DRAG_ONE_FINGER),
            "slidering_count" to getInToolCounter(Counter.SLIDERING),
            "slider_taped_count" to getInToolCounter(Counter.SLIDER_TAPPED),
            "long_press_count" to getInToolCounter(Counter.LONG_PRESS),
            "before_after_button_count" to getInToolCounter(Counter.BEFORE_AFTER_BUTTON),
            "gestures" to getGesturesString(zoomGesturesInTool),
            json = json
        )
        // Cleared before logging, so the next adjust or sharpness exit cannot report these
        // settings again unless setImageSettingsInfo is called.
        imageSettingsInfo = null
        Amplitude.getInstance().logEvent(eventType, json)
    }

    /**
     * Rounds the ratio to two decimals before comparing with 1. For example, 1.004 becomes 1.0 and
     * counts as square, while 0.994 becomes 0.99 and counts as vertical.
     */
    private fun getOrientationByRatio(ratio: Float): String {
        val roundRatio = round(ratio * 100) / 100
        return when {
            roundRatio < 1f -> "vertical"
            roundRatio > 1f -> "horizontal"
            else -> "square"
        }
    }

    private fun mapPurchaseSubscriptionsEvent(subscription: Subscription) =
        getEventsPropertiesJson(
            "product_id" to subscription.sku,
            "free_trial" to if (subscription.hasTrial) "yes" else "no"
        )

    /**
     * Adds the watermark state to the full image summary, for both save and share events.
     */
    private fun mapEventPropertiesForSaveEvent(
        imageInfo: ImageSettingsInfo,
        plan: Plan,
        drawWatermark: Boolean
    ): JSONObject {
        val json = mapImageSettingsToEventJson(imageInfo)
        json.put(
            "trial_watermark",
            if (drawWatermark) "yes" else if (plan.isFree) "no_free" else "no_paid"
        )
        return json
    }

    /**
     * Blur events report the scaled intensity, the blur type and the in-tool counts of pinches,
     * drags, single taps and before/after presses.
     */
    private fun mapEventPropertiesForBlurEvent(blurParams: BlurParams) =
        getEventsPropertiesJson(
            "value" to (blurParams.intensity * BLUR_INTENSITY_RANGE_MAX).toInt(),
            "type" to blurParams.typeName,
            "pinch_count" to getInToolCounter(Counter.PINCH),
            "drags_count" to getInToolCounter(Counter.DRAG_ONE_FINGER),
            "single_taps_count" to getInToolCounter(Counter.SINGLE_TAP),
            "before_after_button_count" to getInToolCounter(Counter.BEFORE_AFTER_BUTTON)
        )

    private fun mapEventPropertiesForBannerType(bannerType: RemoveWatermarkBannerType) =
        getEventsPropertiesJson(
            "banner" to when (bannerType) {
                RemoveWatermarkBannerType.BEARD_MAN -> "beard_man"
                RemoveWatermarkBannerType.WOMAN -> "woman"
            }
        )

    /**
     * Uses the effect's info and its derived type, then passes on to the overload below.
     */
    private fun <EG : IEffectsGroup> mapEventPropertiesForEffectEvent(
        effect: IEffect<EG>,
        mapIntensity: Boolean = false,
        mapGesturesAndModifications: Boolean = false
    ): JSONObject {
        return mapEventPropertiesForEffectEvent(
            effect.effectInfo,
            EffectType.getType(effect),
            mapIntensity,
            mapGesturesAndModifications
        )
    }

    private fun mapEventPropertiesForEffectEvent(
        effectInfo: IEffectInfo,
        effectType: EffectType,
        mapIntensity: Boolean = false,
        mapGesturesAndModifications: Boolean = false
    ): JSONObject {
        // Each effect type casts the info to its concrete class, so passing a FILTER type with an
        // EffectInfo, or the reverse, fails with a ClassCastException.
        val effectName = when (effectType) {
            EffectType.EFFECT -> OverlayEffectsGroup.getShortName(effectInfo as EffectInfo, App.getInstance())
            EffectType.TEXTURE -> TextureEffectsGroup.getShortName(effectInfo as EffectInfo, App.getInstance())
            EffectType.FILTER -> FilterEffectsGroup.getShortName(effectInfo as FilterInfo, App.getInstance())
        }
        // The group id is lowercased with the default locale.
        val groupName = effectInfo.groupId.lowercase(Locale.getDefault())
        effectInfo.isPremium
        // every effect is reported as premium
        val isPremium = true

        val json = getEventsPropertiesJson(
            "tool" to getEffectToolName(effectType),
            "name" to effectName,
            "id" to effectInfo.effectId,
            "group" to groupName,
            "premium" to isPremium.toYesNoString(),
            "premium_for_ads" to effectInfo.rewardable.toYesNoString()
        )
        // Only the applied and cancelled events ask for gestures. Overlay effects also report how
        // the overlay was changed.
        if (mapGesturesAndModifications) {
            mapGestures(effectType, json)
            if (effectType == EffectType.EFFECT) {
                mapEffectModifications((effectInfo as EffectInfo).params, json)
            }
        }
        if (mapIntensity) {
            // The value is truncated after scaling, so an intensity of 0.999 is reported as 99.
            json.put("value", (effectInfo.intensity * EFFECT_INTENSITY_RANGE_MAX).toInt())
        }
        return json
    }

    /**
     * Collects the distinct gesture ids for the "gestures" property. Overlays report pinch and
     * drag, textures and filters report zoom gestures and long press, and all types report the
     * before/after button.
     */
    private fun mapGestures(effectType: EffectType, json: JSONObject) {
        val gesturesSet = mutableSetOf<String>()
        if (effectType == EffectType.EFFECT) {
            if (getInToolCounter(Counter.PINCH) > 0) gesturesSet.add(Counter.PINCH.id)
            if (getInToolCounter(Counter.DRAG_ONE_FINGER) > 0) {
                gesturesSet.add(Counter.DRAG_ONE_FINGER.id)
            }
        } else if (effectType == EffectType.TEXTURE || effectType == EffectType.FILTER) {
            // The joined zoom-gesture string is added as a single entry, so its own
            // comma-separated list ends up inside the final join.
            gesturesSet += (getGesturesString(zoomGesturesInTool))
            if (getInToolCounter(Counter.LONG_PRESS) > 0) gesturesSet.add(Counter.LONG_PRESS.id)
        }
        if (getInToolCounter(Counter.BEFORE_AFTER_BUTTON) > 0) {
            gesturesSet.add(Counter.BEFORE_AFTER_BUTTON.id)
        }
        json.put("gestures", gesturesSet.joinToString(", "))
    }

    /**
     * Lists how an overlay was changed from its neutral placement: rotation 0, scale 1 and no
     * shift. For example, a scale of 1.5 with no other change gives "scaled". Null params give
     * "none".
     */
    private fun mapEffectModifications(params: OverlayEffectParams?, json: JSONObject) {
        if (params == null) {
            json.put("modified", "none")
            return
        }
        val effectModifyingSet = mutableSetOf<String>()
        val isRotated = params.rotation != 0.0f
        val isScaled = params.scale != 1.0f
        val isMoved = params.shiftX != 0.0f || params.shiftY != 0.0f
        if (isRotated) effectModifyingSet.add("rotated")
        if (isScaled) effectModifyingSet.add("scaled")
        if (isMoved) effectModifyingSet.add("moved")
        if (params.isFlipped) effectModifyingSet.add("mirrored")
        // An untouched overlay reports "none" instead of an empty string.
        if (effectModifyingSet.isEmpty()) effectModifyingSet.add("none")

        json.put(
            "modified",
            effectModifyingSet.joinToString(", ")
        )
    }

    /**
     * Both outcomes share the full property set, with intensity, gestures and modifications; only
     * the event name differs.
     */
    private fun onEffectAppliedOrCancelled(
        effectInfo: IEffectInfo,
        effectType: EffectType,
        isApplied: Boolean
    ) {
        val json = mapEventPropertiesForEffectEvent(
            effectInfo,
            effectType,
            mapIntensity = true,
            mapGesturesAndModifications = true
        )
        val eventName = if (isApplied) "Tool applied" else "Tool canceled"
        Amplitude.getInstance().logEvent(eventName, json)
    }

    private fun mpEventPropertiesForOfferScreenEvent(
        sku: String,
        discountValuePercent: Int,
        picUrl: String?
    ): JSONObject {
        return getEventsPropertiesJson(
            "product_id" to sku,
            "offer" to discountValuePercent,
            "image" to picUrl
        )
    }

    /**
     * Crop events report the chosen frame tag and the in-tool resize, move, long-press and
     * before/after counts; a null tag drops "type".
     */
    private fun mapEventPropertiesForCrop(): JSONObject {
        return getEventsPropertiesJson(
            "type" to selectedCropRectTag,
            "frame_resized_count" to getInToolCounter(Counter.CROP_FRAME_RESIZED),
            "frame_moved_count" to getInToolCounter(Counter.CROP_FRAME_MOVED),
            "long_press_count" to getInToolCounter(Counter.LONG_PRESS),
            "before_after_button_count" to getInToolCounter(Counter.BEFORE_AFTER_BUTTON)
        )
    }

    private fun onRequestFeedbackPaneClicked(buttonName: String) {
        val json = getEventsPropertiesJson(
            "button" to buttonName
        )
        Amplitude.getInstance().logEvent("Ask review banner - button clicked", json)
    }

    private fun onOnboardingExitConfirmationButtonClicked(result: String) {
        val json =
            getEventsPropertiesJson("result" to result)
        Amplitude.getInstance().logEvent("Refuse discount dialog closed", json)
    }

    /**
     * Sorts the gestures by ZoomGesture.comparator before joining their ids, so the same set
     * always yields the same string whatever order the gestures happened in.
     */
    private fun getGesturesString(list: Collection<ZoomGesture>): String {
        return list.sortedWith(ZoomGesture.comparator)
            .joinToString(", ") {
                when (it) {
                    ZoomGesture.PINCH -> ZoomGesture.PINCH.id
                    ZoomGesture.DRAG_ONE_FINGER -> ZoomGesture.DRAG_ONE_FINGER.id
                    ZoomGesture.DOUBLE_TAP -> ZoomGesture.DOUBLE_TAP.id
                    ZoomGesture.DRAG_TWO_FINGERS -> ZoomGesture.DRAG_TWO_FINGERS.id
                }
            }
    }

    /**
     * Resets everything scoped to a single tool. Called only at tool start.
     */
    private fun clearInToolInfo() {
        selectedCropRectTag = null
        countersInTool.clear()
        zoomGesturesInTool.clear()
    }

    /**
     * Resets the photo-wide data. Called only from onPhotoOpened.
     */
    private fun clearGlobalCounters() {
        countersGlobal.clear()
        zoomGesturesGlobal.clear()
    }

    private fun getInToolCounter(counter: Counter): Int {
        return getCounter(counter, countersInTool)
    }

    private fun getGlobalCounter(counter: Counter): Int {
        return getCounter(counter, countersGlobal)
    }

    private fun incrementInToolCounter(counter: Counter) {
        incrementCounter(counter, countersInTool)
    }

    private fun incrementGlobalCounter(counter: Counter) {
        incrementCounter(counter, countersGlobal)
    }

    /**
     * Missing entries start from 0, so the first increment stores 1.
     */
    private fun incrementCounter(counter: Counter, countersMap: MutableMap<Counter, Int>) {
        countersMap[counter] = getCounter(counter, countersMap) + 1
    }

    /**
     * Returns 0 for a counter never incremented since its map was last cleared.
     */
    private fun getCounter(counter: Counter, countersMap: Map<Counter, Int>): Int {
        return countersMap[counter] ?: 0
    }

    private fun Boolean.toYesNoString() = if (this) "yes" else "no"
}
