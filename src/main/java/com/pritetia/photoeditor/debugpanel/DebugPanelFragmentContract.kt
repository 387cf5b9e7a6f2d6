/*
 * Declares the two sides of the debug panel screen: the Presenter takes the user's taps and
 * purchase-consume requests, and the View shows build, user, config and purchase details, opens
 * dialogs and exits. Because View carries AddToEndSingle, each of its calls is kept once in the
 * view state and replayed to a view that attaches later.
 */
package com.pritetia.photoeditor.debugpanel

import com.android.billingclient.api.Purchase
import com.pritetia.mvpbase.IBaseContract

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface DebugPanelFragmentContract : IBaseContract {

    interface Presenter {
        fun onBackPressed()
        fun onActiveUsersClicked()
        fun onMiniOnboardingClicked()
        fun onCrashAppClicked()
        fun onSendTestExceptionToCrashlyticsClicked()
        fun onInternalErrorRemoveWatermarkDialogClicked()
        fun consumePurchase(purchase: Purchase)
    }

    @AddToEndSingle
    interface View : MvpView {
        fun showBuildInformation(
            versionNumber: String,
            buildType: String,
            flavor: String,
            versionName: String,
            buildNumber: String
        )

        fun showUserInfo(installReferrer: String)

        fun showOneSignalId(id: String)

        fun showAppConfigParams(paramsInfo: List<String>)

        fun openActiveUsersDialog(telegramChatUrl: String)

        fun openMiniOnboardingDialog()

        fun openInternalErrorRemoveWatermarkDialog()

        fun showPurchasesInformation(purchasesList: List<Purchase>)

        fun showNotActiveAccountMessage()

        fun exit()
    }
}
