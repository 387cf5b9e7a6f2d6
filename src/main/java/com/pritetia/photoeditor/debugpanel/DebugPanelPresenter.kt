/*
 * Drives the debug panel. On first attach it pushes the OneSignal id, fixed build values, install
 * referrer and app config lines to the view, then subscribes to active subscriptions and asks for
 * a refresh. Later taps map to view commands, a deliberate crash, a test exception or consuming a
 * purchase. Consuming triggers another refresh, which the same subscription renders.
 */
package com.pritetia.photoeditor.debugpanel

import com.android.billingclient.api.Purchase
import com.pritetia.billing.IPurchaseConsumer
import com.pritetia.billing.IPurchasesHistoryProvider
import com.pritetia.coreutils.CrashlyticsUtil
import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.utils.IAppConfig
import com.pritetia.photoeditor.utils.IUserInfoManager
import com.onesignal.OneSignal

import io.reactivex.disposables.CompositeDisposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class DebugPanelPresenter(
    private val purchasesHistoryProvider: IPurchasesHistoryProvider,
    private val purchaseConsumer: IPurchaseConsumer,
    private val appConfig: IAppConfig,
    private val userInfoManager: IUserInfoManager
) :
    MvpPresenter<DebugPanelFragmentContract.View>(), DebugPanelFragmentContract.Presenter {

    /**
     * Holds the subscription started in onFirstViewAttach until onDestroy disposes it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showOneSignalId(getOneSignalId())

        viewState.showBuildInformation(
            22.toString(),
            "release",
            "prod",
            "1.16",
            "686"
        )

        viewState.showUserInfo(userInfoManager.installReferrer)

        viewState.showAppConfigParams(
            listOf(
                """<b>New Onboraging:</b> ${appConfig.isNewOnboarding}""",
                """<b>splittest_purchase_screen1:</b> ${appConfig.purchaseScreenType.id}""",
                """<b>Telegram link:</b> ${appConfig.getTelegramChatUrl()}""",
                """<b>Content order:</b> ${appConfig.contentOrderType.id}"""
            )
        )
        // The listener is attached before refreshActiveSubscriptions is called, so the result of
        // that refresh reaches it.
        purchasesHistoryProvider.onActiveSubscriptionsObtained()
            .subscribe({
                // A null or empty list and a failed stream both end in the not-active message, and
                // only a non-empty list shows purchases.
                if (!it.isNullOrEmpty()) {
                    viewState.showPurchasesInformation(it)
                } else {
                    viewState.showNotActiveAccountMessage()
                }
            }, {
                viewState.showNotActiveAccountMessage()
            }).keep(compositeDisposable)
        purchasesHistoryProvider.refreshActiveSubscriptions()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        viewState.exit()
    }

    override fun onActiveUsersClicked() {
        viewState.openActiveUsersDialog(appConfig.getTelegramChatUrl())
    }

    override fun onMiniOnboardingClicked() {
        viewState.openMiniOnboardingDialog()
    }

    override fun onCrashAppClicked() {
        // Thrown on purpose and left uncaught here, to crash the app from the panel.
        throw RuntimeException("Application Crashed by user from DebugPanel.")
    }

    override fun onSendTestExceptionToCrashlyticsClicked() {
        CrashlyticsUtil.sendException(Exception("Test Exception."))
    }

    override fun onInternalErrorRemoveWatermarkDialogClicked() {
        viewState.openInternalErrorRemoveWatermarkDialog()
    }

    override fun consumePurchase(purchase: Purchase) {
        // Both callback arguments are ignored, so a refresh follows whether or not the consume
        // succeeded. Its result redraws the list through the subscription set up in
        // onFirstViewAttach.
        purchaseConsumer.consume(purchase) { _, _ ->
            purchasesHistoryProvider.refreshActiveSubscriptions()
        }
    }

    /**
     * Returns "undefined" when OneSignal has no user id yet (no state before OneSignal is started).
     */
    private fun getOneSignalId(): String =
        OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.userId ?: "undefined"
}
