/*
 * Gives Moxy a fresh IActiveUsersView$$State as the view state for
 * ActiveUsersBottomSheetPresenter.
 */
package com.pritetia.photoeditor.exportscreen.activeusers

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ActiveUsersBottomSheetPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> {
		return `IActiveUsersView$$State`()
	}
}
