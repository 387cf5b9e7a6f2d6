/*
 * Gives Moxy a fresh IExportScreen$$State as the view state for ExportScreenPresenter.
 */
package com.pritetia.photoeditor.exportscreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExportScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IExportScreen$$State`()
    }
}
