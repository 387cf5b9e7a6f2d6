/*
 * Export screen actions plus a view preparation step that reports completion through onComplete.
 */
package com.pritetia.photoeditor.exportscreen

interface IExportInteractor : IExportScreenPresenter {

	fun prepareView(view: IExportScreen, onComplete: () -> Unit)
}
