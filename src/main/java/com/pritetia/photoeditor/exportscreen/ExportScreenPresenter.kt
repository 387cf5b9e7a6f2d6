/*
 * Presents the export screen through Moxy, sending each user action straight to the injected
 * interactor. On first attach it records a log entry, then asks the view state to prepare the view
 * with the interactor's preparation logic.
 */
package com.pritetia.photoeditor.exportscreen

import e.d.c.a.a
import e.g.d.n.d_2

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ExportScreenPresenter(private val interactor: IExportInteractor
                            ) : MvpPresenter<IExportScreen>(), IExportScreenPresenter{

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Leaves a breadcrumb in the crash report log
        val core = d_2.a().a ?: throw NullPointerException()
        // The elapsed time is the current wall-clock millis minus the stored value, so it depends
        // on the device clock.
        val elapsedMs = System.currentTimeMillis() - core.d
        val controller = core.g
        a.R(controller, elapsedMs, "ExportScreenPresenter: Prepare export view", controller.f)
        // The function reference lets the view state call interactor.prepareView with its view and
        // a completion callback.
        viewState.prepareView(interactor::prepareView)
    }

    override fun onCancelClick() {
        interactor.onCancelClick()
    }

    override fun onCloseClick() {
        interactor.onCloseClick()
    }

    override fun onMainScreenClick() {
        interactor.onMainScreenClick()
    }

    override fun onRetryClick() {
        interactor.onRetryClick()
    }

    override fun onSettingsClick() {
        interactor.onSettingsClick()
    }

    override fun onShareClick() {
        interactor.onShareClick()
    }

}
