/*
 * Routes the app's analytics and diagnostics calls through one object. Most calls go unchanged to
 * AmplitudeUtil. A few also go to FirebaseAnalyticUtils, leave a CrashlyticsUtil breadcrumb, or
 * send a non-fatal exception. The object holds no state and needs no setup here, so each call is
 * independent and any order of calls works. The only reshaping it does is mapping test ad units to
 * their production units, reusing Amplitude events for replacement screens, wrapping exceptions
 * with context, and turning the user plan into a OneSignal tag.
 */
package com.pritetia.photoeditor.utils

import android.content.Context
import android.net.Uri
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.tasks.Task
import com.pritetia.billing.BillingException
import com.pritetia.coreutils.CrashlyticsUtil
import com.pritetia.coreutils.UtmPropertiesSource
import com.pritetia.photoeditor.core.ImageSettingsInfo
import com.pritetia.photoeditor.core.baseeffects.IEffectInfo
import com.pritetia.photoeditor.core.baseeffects.ResourceDownloadException
import com.pritetia.photoeditor.editscreen.EditScreenState
import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffect
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsGroup
import com.pritetia.photoeditor.rwdialog.RemoveWatermarkBannerType
import com.pritetia.photoeditor.startscreen.PrivacyPolicyButtons
import com.pritetia.photoeditor.startscreen.PrivacyPolicyDialogType
import com.pritetia.photoeditor.trycontent.PresetType
import com.onesignal.OneSignal
import org.json.JSONException

/**
 * A singleton with no fields: every method forwards synchronously on the caller's thread, so what
 * an event records depends entirely on the backend utilities it calls.
 */
object AnalyticUtil {
    // --- Analytic

    fun onStart(
        startedFromPush: Boolean,
        pushId: String? = null
    ) = AmplitudeUtil.onStart(startedFromPush, pushId)

    /**
     * Reported separately from onSessionStart; this object does not decide whether the launch is
     * really the first, it trusts the caller.
     */
    fun onLaunchFirstTime() {
        AmplitudeUtil.onLaunchFirstTime()
    }

    /**
     * Unlike onStart, pushId has no default here, so callers must pass null explicitly when the
     * session was not opened from a push.
     */
    fun onSessionStart(startedFromPush: Boolean, pushId: String?) {
        AmplitudeUtil.onSessionStart(startedFromPush, pushId)
    }

    /**
     * The update type integer is passed through untouched; its meaning is defined by the caller
     * and AmplitudeUtil.
     */
    fun onUpdateDialogOpened(appUpdateType: Int) {
        AmplitudeUtil.onUpdateDialogOpened(appUpdateType)
    }

    fun onUpdateDialogClosed(result: AppUpdater.Result) {
        AmplitudeUtil.onUpdateDialogClosed(result)
    }

    fun onPushNotification(pushType: PushType, pushId: String) {
        AmplitudeUtil.onPushNotification(pushType, pushId)
    }

    /**
     * Expression body, so the result is whatever AmplitudeUtil.onRequestPermission returns;
     * fromOptions defaults to false for requests that do not come from the options screen.
     */
    fun onRequestPermission(isStoragePermissionGranted: Boolean, fromOptions: Boolean = false) =
        AmplitudeUtil.onRequestPermission(isStoragePermissionGranted, fromOptions)

    fun onGalleryOpened() {
        AmplitudeUtil.onGalleryOpened()
    }

    /**
     * The in-app image selector reports the same event as the gallery opened from the start screen.
     */
    fun onGalleryScreenOpened() {
        AmplitudeUtil.onGalleryOpened()
    }

    fun onContentScreenOpened(presetType: PresetType) {
        AmplitudeUtil.onContentScreenOpened(presetType)
    }

    fun onContentScreenClosed(isTriedContent: Boolean) {
        AmplitudeUtil.onContentScreenClosed(isTriedContent)
    }

    fun onSettingsOpened() {
        AmplitudeUtil.onSettingsOpened()
    }

    fun onSettingsClosed() {
        AmplitudeUtil.onSettingsClosed()
    }

    fun onPhotoOpened(
        context: Context,
        uri: Uri,
        info: ImageSettingsInfo,
        externalSource: Boolean = false
    ) {
        // Context and uri are forwarded as received; externalSource defaults to false for photos
        // picked inside the app.
        AmplitudeUtil.onPhotoOpened(
            context,
            uri,
            info,
            externalSource
        )
    }

    fun onExportScreenOpened() {
        AmplitudeUtil.onExportScreenOpened()
        // Logged after the Amplitude event, so a later crash report carries a breadcrumb showing
        // the export screen was reached.
        CrashlyticsUtil.log("Export screen opened")
    }

    fun onExportScreenBackClicked() {
        AmplitudeUtil.onExportScreenBackClicked()
    }

    fun onPaywallOpened(openedFrom: Int?) {
        // The same nullable openedFrom goes to both backends, null included, so the two paywall
        // counts can be compared by source.
        AmplitudeUtil.onPaywallOpened(openedFrom)
        FirebaseAnalyticUtils.onPurchaseScreenOpened(openedFrom)
    }

    fun onAdsWatched(adUnit: IAdLoader.AdUnit) {
        // Test ad units are counted under their production units so the statistics from both land
        // under one name. For example, TEST_EXPORT_INTERSTITIAL_VIDEO_AD_UNIT is reported as
        // EXPORT_INTERSTITIAL_VIDEO_AD_UNIT, while any other unit passes unchanged.
        val correctedUnit = when (adUnit) {
            IAdLoader.AdUnit.TEST_EXPORT_INTERSTITIAL_STAT_AD_UNIT -> IAdLoader.AdUnit.EXPORT_INTERSTITIAL_STAT_AD_UNIT
            IAdLoader.AdUnit.TEST_EXPORT_INTERSTITIAL_VIDEO_AD_UNIT -> IAdLoader.AdUnit.EXPORT_INTERSTITIAL_VIDEO_AD_UNIT
            else -> adUnit
        }
        AmplitudeUtil.onAdsWatched(correctedUnit)
    }

    fun onContentRewardedAdsClicked(effect: IEffectInfo, effectType: EffectType) {
        // The rewarded-ads events (clicked, not found, watched) are keyed by effectType, so a flow
        // can be followed per content type.
        AmplitudeUtil.onContentRewardedAdsClicked(effect, effectType)
    }

    fun onContentRewardedAdsNotFound(effectType: EffectType) {
        AmplitudeUtil.onContentRewardedAdsNotFound(effectType)
    }

    fun onContentRewardedAdsWatched(effectType: EffectType, wasRewarded: Boolean) {
        AmplitudeUtil.onContentRewardedAdsWatched(effectType, wasRewarded)
    }

    fun onRemoveWatermarkPremiumButtonClick(bannerType: RemoveWatermarkBannerType) {
        AmplitudeUtil.onRemoveWatermarkPremiumButtonClick(bannerType)
    }

    fun onRemoveWatermarkOpenAdButtonClick(bannerType: RemoveWatermarkBannerType) {
        AmplitudeUtil.onRemoveWatermarkOpenAdButtonClick(bannerType)
    }

    fun onRemoveWatermarkRetryButtonClick(bannerType: RemoveWatermarkBannerType) {
        AmplitudeUtil.onRemoveWatermarkRetryButtonClick(bannerType)
    }

    fun onRemoveWatermarkRewardedAdWatched(isSuccess: Boolean) {
        // isSuccess is recorded as given; whether the reward was granted is decided by the caller.
        AmplitudeUtil.onRemoveWatermarkRewardedAdWatched(isSuccess)
    }

    fun onRemoveWatermarkDialogClosed(bannerType: RemoveWatermarkBannerType) {
        AmplitudeUtil.onRemoveWatermarkDialogClosed(bannerType)
    }

    fun onRemoveWatermarkDialogOpen(bannerType: RemoveWatermarkBannerType) {
        AmplitudeUtil.onRemoveWatermarkDialogOpen(bannerType)
    }

    fun setRemoveWatermarkScreenStatus(status: RemoveWatermarkScreenStatus) {
        // Forwards to an AmplitudeUtil setter rather than an event method; the status value is
        // passed as is.
        AmplitudeUtil.setRemoveWatermarkScreenStatus(status)
    }

    fun setRemoveWatermarkFromOpenMode(from: RemoveWatermarkFromOpenMode) {
        AmplitudeUtil.setRemoveWatermarkFromOpenMode(from)
    }

    fun onSubscribeClicked(subscription: Subscription) {
        AmplitudeUtil.onSubscribeClicked(subscription)
    }

    fun onSubscriptionPurchased(subscription: Subscription) {
        AmplitudeUtil.onSubscriptionPurchased(subscription)
    }

    fun onPhotoSavingStarted() {
        AmplitudeUtil.onPhotoSavingStarted()
    }

    fun onPhotoSaved(info: ImageSettingsInfo, plan: Plan, drawWatermark: Boolean) {
        // Save and share send the same triple of image info, plan and watermark flag, so both
        // outcomes can be split by plan and watermark.
        AmplitudeUtil.onPhotoSaved(info, plan, drawWatermark)
    }

    fun onPhotoShared(info: ImageSettingsInfo, plan: Plan, drawWatermark: Boolean) {
        AmplitudeUtil.onPhotoShared(info, plan, drawWatermark)
    }

    fun onPhotoSavingError() {
        AmplitudeUtil.onPhotoSavingError()
    }

    fun onMainScreenCloseClicked(withConfirmDialog: Boolean) {
        AmplitudeUtil.onMainScreenCloseClicked(withConfirmDialog)
    }

    fun onPhotoClosed(info: ImageSettingsInfo) {
        AmplitudeUtil.onPhotoClosed(info)
    }

    fun onCropSelected(tag: String?) {
        AmplitudeUtil.onCropSelected(tag)
    }

    fun onCropFrameResized() {
        AmplitudeUtil.onCropFrameResized()
    }

    fun onCropFrameMoved() {
        AmplitudeUtil.onCropFrameMoved()
    }

    fun onLongPressed() {
        AmplitudeUtil.onLongPressed()
    }

    fun onBeforeAfterButtonPressed() {
        AmplitudeUtil.onBeforeAfterButtonPressed()
    }

    fun onPinch() {
        AmplitudeUtil.onPinch()
    }

    fun onDrag() {
        AmplitudeUtil.onDrag()
    }

    fun onSingleTap() {
        AmplitudeUtil.onSingleTap()
    }

    fun onZoomPinch() {
        AmplitudeUtil.onZoomPinch()
    }

    fun onZoomDoubleTap() {
        AmplitudeUtil.onZoomDoubleTap()
    }

    fun onZoomDrag() {
        AmplitudeUtil.onZoomDrag()
    }

    fun onZoomDrag2F() {
        AmplitudeUtil.onZoomDrag2F()
    }

    fun onToolStarted(tool: ToolGroup, isMiniOnboardingShown: Boolean) {
        AmplitudeUtil.onToolStarted(tool, isMiniOnboardingShown)
        // The ToolGroup is inserted via its string form, so the breadcrumb text follows that
        // type's toString.
        CrashlyticsUtil.log("$tool opened")
    }

    fun onToolCanceled(state: EditScreenState, imageSettingsInfo: ImageSettingsInfo) {
        // Cancel and apply both pass the current screen state with the image settings, letting
        // AmplitudeUtil describe what was discarded or kept.
        AmplitudeUtil.onToolCanceled(state, imageSettingsInfo)
    }

    fun onToolApplied(state: EditScreenState, imageSettingsInfo: ImageSettingsInfo) {
        AmplitudeUtil.onToolApplied(state, imageSettingsInfo)
    }

    fun onCropRotateClick() {
        AmplitudeUtil.onCropRotateClick()
    }

    fun onRotate(angle: Int) {
        // The angle is forwarded as an Int with no normalisation here.
        AmplitudeUtil.onRotate(angle)
    }

    fun onFlipVertical() {
        AmplitudeUtil.onFlipVertical()
    }

    fun onFlipHorizontal() {
        AmplitudeUtil.onFlipHorizontal()
    }

    fun setImageSettingsInfo(info: ImageSettingsInfo) {
        // Hands the current image settings to AmplitudeUtil so later events can use them.
        AmplitudeUtil.setImageSettingsInfo(info)
    }

    fun onParamChangeByDrag() {
        AmplitudeUtil.onParamChangeByDrag()
    }

    fun onParamChanged() {
        AmplitudeUtil.onParamChanged()
    }

    fun onParamChangeByTap() {
        AmplitudeUtil.onParamChangeByTap()
    }

    fun onReportProblemClicked() {
        AmplitudeUtil.onReportProblemClicked()
    }

    fun onRateApplicationClicked() {
        AmplitudeUtil.onRateApplicationClicked()
    }

    fun onRequestFeatureClicked() {
        AmplitudeUtil.onRequestFeatureClicked()
    }

    fun onRecommendToFriendClicked() {
        AmplitudeUtil.onRecommendToFriendClicked()
    }

    fun onPrivacyPolicyClicked() {
        AmplitudeUtil.onPrivacyPolicyClicked()
    }

    fun onLicenseAgreemantClicked() {
        AmplitudeUtil.onLicenseAgreemantClicked()
    }

    fun onTermsOfServiceClicked() {
        AmplitudeUtil.onTermsOfServiceClicked()
    }

    fun onActiveUserDialogOpened() {
        AmplitudeUtil.onActiveUserDialogOpened()
    }

    fun onActiveUserDialogClosed(closeStatus: ActiveUsersCloseStatus) {
        AmplitudeUtil.onActiveUserDialogClosed(closeStatus)
    }

    fun onActiveUserDialogContinueClicked() {
        AmplitudeUtil.onActiveUserDialogContinueClicked()
    }

    fun onTryApplyPremiumEffect(effectInfo: IEffectInfo, type: EffectType) {
        AmplitudeUtil.onTryApplyPremiumEffect(effectInfo, type)
    }

    fun <T : IEffectsGroup> onEffectClicked(effectInfo: IEffect<T>) {
        // The type parameter T only constrains the effect's group type; the effect itself is
        // forwarded unchanged.
        AmplitudeUtil.onEffectClicked(effectInfo)
    }

    fun onEffectGroupClicked(effectGroup: IEffectsGroup) {
        AmplitudeUtil.onEffectGroupClicked(effectGroup)
    }

    fun <T : IEffectsGroup> onFavouriteEffectButtonClicked(isFavourite: Boolean, effect: IEffect<T>) {
        AmplitudeUtil.onFavouriteEffectButtonClicked(isFavourite, effect)
    }

    fun <T : IEffectsGroup> onResourceDownloadStarted(effect: IEffect<T>) {
        AmplitudeUtil.onResourceDownloadStarted(effect)
    }

    fun <T : IEffectsGroup> onResourceDownloadSuccessfullyFinished(effect: IEffect<T>) {
        AmplitudeUtil.onResourceDownloadSuccessfullyFinished(effect)
    }

    fun <T : IEffectsGroup> onResourceDownloadFailed(effect: IEffect<T>, exception: Exception) {
        // The analytics event is sent first; the same exception is then wrapped with effect
        // details and reported to Crashlytics.
        AmplitudeUtil.onResourceDownloadFailed(effect, exception)
        sendOnResourceDownloadFailedToCrashlytics(effect, exception)
    }

    fun onResourceDownLoadFailedNoInternet() {
        AmplitudeUtil.onResourceDownLoadFailedNoInternet()
    }

    fun onOnboardingStarted(version: Int) {
        AmplitudeUtil.onOnboardingStarted(version)
        // Firebase gets the start event without the onboarding version; only Amplitude receives
        // the version number.
        FirebaseAnalyticUtils.onOnboardingStarted()
    }

    fun onOnboardingOfferReceived(utmSource: String) {
        AmplitudeUtil.onOnboardingOfferReceived(utmSource)
    }

    fun onOnboardingSlideChangedFromUser() {
        AmplitudeUtil.onOnboardingSlideChangedFromUser()
    }

    fun onOnboardingCanceled(slideNumber: Int) {
        AmplitudeUtil.onOnboardingCanceled(slideNumber)
    }

    fun onOnboardingContinueClicked(slideNumber: Int) {
        AmplitudeUtil.onOnboardingContinueClicked(slideNumber)
        // Continue clicks go to both backends, but only Amplitude receives the slide number.
        FirebaseAnalyticUtils.onboardingContinueClicked()
    }

    fun onOnboardingExitConfirmationDialogOpened() {
        AmplitudeUtil.onOnboardingExitConfirmationDialogOpened()
    }

    fun onOnboardingExitConfirmationConfirmClicked() {
        AmplitudeUtil.onOnboardingExitConfirmationConfirmClicked()
    }

    fun onOnboardingExitConfirmationCancelClicked() {
        AmplitudeUtil.onOnboardingExitConfirmationCancelClicked()
    }

    fun onPurchaseScreenClosed() {
        AmplitudeUtil.onPurchaseScreenClosed()
    }

    fun onTurnOffAdClicked() {
        AmplitudeUtil.onTurnOffAdClicked()
    }

    fun onStartScreenAdButtonClicked() {
        AmplitudeUtil.onStartScreenAdButtonClicked()
    }

    fun onSubscriptionsListLoadingError(exception: Throwable, subscription: Subscription? = null) {
        // subscription defaults to null when the failure is not tied to one product. The exception
        // is recorded as an event and also sent to Crashlytics as a non-fatal.
        AmplitudeUtil.onSubscriptionsListLoadingError(exception, subscription)
        CrashlyticsUtil.sendException(exception)
    }

    fun onCancelSubscriptionInfo() {
        AmplitudeUtil.onCancelSubscriptionInfo()
    }

    fun onRequestFeedbackPaneShown() {
        AmplitudeUtil.onRequestFeedbackPaneShown()
    }

    fun onRequestFeedbackPaneLikeClicked() {
        AmplitudeUtil.onRequestFeedbackPaneLikeClicked()
    }

    fun onRequestFeedbackPaneDislikeClicked() {
        AmplitudeUtil.onRequestFeedbackPaneDislikeClicked()
    }

    /**
     * The feedback bottom sheet replaces the request feedback pane and reports the same events.
     */
    fun onFeedbackBottomSheetLikeClicked() {
        AmplitudeUtil.onRequestFeedbackPaneLikeClicked()
    }

    fun onFeedbackBottomSheetDislikeClicked() {
        // The bottom-sheet dislike maps to the request pane's dislike event, matching the like
        // mapping above.
        AmplitudeUtil.onRequestFeedbackPaneDislikeClicked()
    }

    fun onMiniOnboardingStarted(toolGroup: ToolGroup) {
        // The mini onboarding is recorded per tool group.
        AmplitudeUtil.onMiniOnboardingStarted(toolGroup)
    }

    fun onRequestFeedbackPaneLaterClicked() {
        AmplitudeUtil.onRequestFeedbackPaneLaterClicked()
    }

    fun onRequestFeedbackPaneRateClicked() {
        AmplitudeUtil.onRequestFeedbackPaneRateClicked()
    }

    fun onOfferScreenOpened(sku: String, discountValuePercent: Int, picUrl: String?) {
        // The offer sku, discount percentage and optional picture url are forwarded unchanged; the
        // get-offer click below sends the same three values.
        AmplitudeUtil.onOfferScreenOpened(sku, discountValuePercent, picUrl)
    }

    fun onOfferScreenGetOfferClicked(sku: String, discountValuePercent: Int, picUrl: String?) {
        AmplitudeUtil.onOfferScreenGetOfferClicked(sku, discountValuePercent, picUrl)
    }

    fun onOfferScreenCloseClicked() {
        AmplitudeUtil.onOfferScreenCloseClicked()
    }

    fun onPrivacyPolicyScreenOpened() {
        AmplitudeUtil.onPrivacyPolicyScreenOpened()
    }

    fun onPrivacyPolicyScreenClosed() {
        AmplitudeUtil.onPrivacyPolicyScreenClosed()
    }

    fun onPrivacyPolicyScreenButtonClicked(button: PrivacyPolicyButtons) {
        AmplitudeUtil.onPrivacyPolicyScreenButtonClicked(button)
    }

    // --- Crashlytics

    fun onBillingException(exception: Exception) {
        // Billing failures reach Crashlytics only; no Amplitude event is sent for them here.
        CrashlyticsUtil.sendException(exception)
    }

    fun onBillingCanceled() {
        // A cancellation is logged as a breadcrumb, not an exception, so it produces no non-fatal
        // report on its own.
        CrashlyticsUtil.log("Billing canceled by user")
    }

    fun onAppTrimMemory(level: Int) {
        // The level is written as a raw integer; no mapping to named levels is done here.
        CrashlyticsUtil.log("On trim memory. Level: $level")
    }

    fun onBottomMainToolbarOpened() {
        // The breadcrumb functions from here to the settings screen only log text; it appears in a
        // crash report only when one is sent.
        CrashlyticsUtil.log("MAIN Bottom Toolbar opened")
    }

    fun onEditPhotoScreenResume() {
        // Resume and pause pairs let a crash report show which screen was in the foreground last.
        CrashlyticsUtil.log("Edit photo screen onResume")
    }

    fun onEditPhotoScreenPause() {
        CrashlyticsUtil.log("Edit photo screen onPause")
    }

    fun onStartScreenResume() {
        CrashlyticsUtil.log("Start screen onResume")
    }

    fun onStartScreenPause() {
        CrashlyticsUtil.log("Start screen onPause")
    }

    fun onOnboardingScreenResume() {
        CrashlyticsUtil.log("Onboarding screen onResume")
    }

    fun onOnboardingScreenPause() {
        CrashlyticsUtil.log("Onboarding screen onPause")
    }

    fun onPaywallScreenResume() {
        CrashlyticsUtil.log("Paywall screen onResume")
    }

    fun onPaywallScreenPause() {
        CrashlyticsUtil.log("Paywall screen onPause")
    }

    fun onSettingsScreenResume() {
        CrashlyticsUtil.log("Settings screen onResume")
    }

    fun onSettingsScreenPause() {
        CrashlyticsUtil.log("Settings screen onPause")
    }

    fun onPhotoLoadingError(e: Throwable) {
        // Delegates to a dedicated CrashlyticsUtil method rather than sendException, so any
        // special handling lives there.
        CrashlyticsUtil.onPhotoLoadingError(e)
    }

    fun onGetEventsPropertiesJsonError(e: JSONException) {
        // JSON errors from building event properties are reported but not rethrown, so the event
        // flow continues.
        CrashlyticsUtil.sendException(e)
    }

    fun onWrongSubscriptionsList(subscriptions: List<SubscriptionDetails>) {
        // The sku list is logged before the exception is sent, because the exception message is
        // fixed and carries no details of the list.
        CrashlyticsUtil.log("Subscriptions list: ${subscriptions.map { it.skuDetails.sku }}")
        CrashlyticsUtil.sendException(IllegalArgumentException("Не корректный список покупок."))
    }

    fun onFetchRemoteConfigFailed(task: Task<*>) {
        // The task's string form becomes the message and task.exception the cause, so the report
        // shows both the task and its failure.
        CrashlyticsUtil.sendException(RemoteConfigException(task.toString(), task.exception))
    }

    fun onWrongRemoteConfigValue(paramId: String, value: String) {
        // Both values are quoted in the message: value "abc" for parameter "x" yields Wrong value
        // ("abc") for parameter: "x".
        CrashlyticsUtil.sendException(
            RemoteConfigException("Wrong value (\"$value\") for parameter: \"$paramId\".")
        )
    }

    fun onErrorOnLogFirebaseEvent(e: Exception) {
        // This and the Firebase user property and auth handlers below send the exception
        // unchanged, with no added context.
        CrashlyticsUtil.sendException(e)
    }

    fun onErrorOnSetFirebaseUserProperty(e: Exception) {
        CrashlyticsUtil.sendException(e)
    }

    fun onFirebaseAuthError(exception: Exception) {
        CrashlyticsUtil.sendException(exception)
    }

    /**
     * A try-content preset whose effect is missing; the preset is then not applied.
     */
    fun onCantFindEffect(exception: Exception) {
        CrashlyticsUtil.sendException(exception)
    }

    fun onWrongClipsOfferId(exception: Exception) {
        // The clips offer id and offer sku handlers also send the given exception as is.
        CrashlyticsUtil.sendException(exception)
    }

    fun onWrongOfferSku(exception: Exception) {
        CrashlyticsUtil.sendException(exception)
    }

    fun onCantFindSubscriptionDetails(
        subscriptionsResult: Result<List<SkuDetails>>,
        subscription: Subscription
    ) {
        // A header line comes first so the skus that follow are easy to find in the log.
        CrashlyticsUtil.log("Sku List:")
        // getOrNull yields null on failure, so skus are logged only for a successful result; a
        // failed result logs just the header.
        subscriptionsResult.getOrNull()?.forEach { CrashlyticsUtil.log(it.sku) }
        // The message states whether the result succeeded. For example, a missing sku in a
        // successful result gives subscriptionsResult[Success], meaning the list loaded but lacked
        // the product.
        CrashlyticsUtil.sendException(
            BillingException(
                "Can't find \"${subscription.sku}\" in subscriptionsResult[${if (subscriptionsResult.isSuccess) "Success" else "Failure"}]. See log!"
            )
        )
    }

    // --- Other

    fun setUserPlan(plan: Plan) {
        // The plan goes to Amplitude first, then becomes a OneSignal tag; both are updated on
        // every call with no check for change.
        AmplitudeUtil.setUserPlan(plan)
        setOneSignalTag(plan)
    }

    fun incrementTotalOriginalViewedCounter() {
        // Counting happens in AmplitudeUtil; this object keeps no counter.
        AmplitudeUtil.incrementTotalOriginalViewedCounter()
    }

    fun setUtmProperties(
        utmProperties: String,
        utmPropertiesMap: Map<UtmPropertiesSource.UtmProperties, String>
    ) {
        // Both the raw UTM string and its parsed map are forwarded so AmplitudeUtil can use
        // either.
        AmplitudeUtil.setUtmProperties(utmProperties, utmPropertiesMap)
    }

    fun setPushMessagesPermission(isPushMessagesEnabled: Boolean) {
        // Records the push permission state as given by the caller.
        AmplitudeUtil.setPushMessagesPermission(isPushMessagesEnabled)
    }

    fun setIsNewOnboardingSplitTest2(isNew: Boolean) {
        // This split-test flag is set in both backends, so the two can be segmented the same way.
        AmplitudeUtil.setIsNewOnboardingSplitTest2(isNew)
        FirebaseAnalyticUtils.setIsNewOnboardingSplitTest2(isNew)
    }

    fun setIsNewPurchaseScreenSplitTest1(purchaseScreenType: PurchaseScreenType) {
        // The purchase screen type is also set in both backends.
        AmplitudeUtil.setIsNewPurchaseScreenSplitTest1(purchaseScreenType)
        FirebaseAnalyticUtils.setIsNewPurchaseScreenSplitTest1(purchaseScreenType)
    }

    fun setPrivacyPoliceSplitTestProperty(type: PrivacyPolicyDialogType) {
        // The privacy policy and content order split tests below reach Amplitude only.
        AmplitudeUtil.setPrivacyPoliceSplitTestProperty(type)
    }

    fun setContentOrderSplitTest1(contentOrderType: ContentOrderType) {
        AmplitudeUtil.setContentOrderSplitTest1(contentOrderType)
    }

    fun setStartAudienceName(audienceName: String) {
        // The start audience and the current audience are set through separate calls, so one can
        // differ from the other.
        AmplitudeUtil.setStartAudienceName(audienceName)
    }

    fun setCurrentAudienceName(audienceName: String) {
        AmplitudeUtil.setCurrentAudienceName(audienceName)
    }

    /**
     * Whether saved settings had to be migrated from the old separate transform fields.
     */
    fun setNotMergedTransform(isNotMerged: Boolean) {
        AmplitudeUtil.setNotMergedTransform(isNotMerged)
    }

    private fun <T : IEffectsGroup> sendOnResourceDownloadFailedToCrashlytics(
        effect: IEffect<T>,
        exception: Exception
    ) {
        // The message carries the effect type name, taken from EffectType.getType, and the effect
        // id. The original exception is kept as the cause, so its stack trace stays in the report.
        val resourceDownloadException = ResourceDownloadException(
            "Resource download failed effectType: ${EffectType.getType(effect).name}, effect: ${effect.id}",
            exception
        )
        CrashlyticsUtil.sendException(resourceDownloadException)
    }

    private fun setOneSignalTag(plan: Plan) {
        // Only two tag values exist: a free plan gives "free" and every other plan "premium",
        // stored under the key "is_premium".
        val tagValue = if (plan.isFree) "free" else "premium"
        OneSignal.sendTag("is_premium", tagValue)
    }
}
