/*
 * Presenter side: click callbacks and prepareView, which configures a given IExportScreen.
 */
package com.pritetia.photoeditor.exportscreen

interface IExportScreenPresenter {
    fun onSaveClick()

    fun onShareClick()

    fun onCloseClick()

    fun prepareView(exportScreenView: IExportScreen)
}
