/*
 * Handles the active users sheet. Each choice hides the sheet and logs analytics, and every choice
 * except plain cancel first mutes the dialog for the future.
 */
package com.pritetia.photoeditor.exportscreen.activeusers

import com.pritetia.photoeditor.utils.ActiveUsersCloseStatus
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAppConfig
import com.pritetia.photoeditor.utils.IUserInfoManager

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ActiveUsersBottomSheetPresenter(
	private val appConfig: IAppConfig,
	private val userInfoManager: IUserInfoManager
) : MvpPresenter<IActiveUsersView>() {

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		AnalyticUtil.onActiveUserDialogOpened()
	}

	/**
	 * Muting comes before the view commands, so the dialog is marked as done even if sending the
	 * email fails.
	 */
	fun onWriteClicked() {
		userInfoManager.muteActiveUserDialog()
		viewState.writeEmail()
		viewState.hide()
		AnalyticUtil.onActiveUserDialogContinueClicked()
	}

	fun onOpenTelegramClicked() {
		userInfoManager.muteActiveUserDialog()
		viewState.openTelegram(appConfig.getTelegramChatUrl())
		viewState.hide()
		AnalyticUtil.onActiveUserDialogContinueClicked()
	}

	fun onDontShowClicked() {
		userInfoManager.muteActiveUserDialog()
		viewState.hide()
		AnalyticUtil.onActiveUserDialogClosed(ActiveUsersCloseStatus.DONT_SHOW_MORE)
	}

	/**
	 * No mute here, so a simply closed dialog may be shown again later.
	 */
	fun onCancelled() {
		viewState.hide()
		AnalyticUtil.onActiveUserDialogClosed(ActiveUsersCloseStatus.SIMPLY_CLOSED)
	}
}
