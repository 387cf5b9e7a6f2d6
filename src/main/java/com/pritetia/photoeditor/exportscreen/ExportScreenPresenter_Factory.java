/*
 * Builds ExportScreenPresenter instances. get() pulls an IExportInteractor from the stored
 * interactorProvider and hands it to newInstance, which calls the presenter constructor. The
 * static create method and the public constructor both produce a factory that holds the same
 * provider.
 */
package com.pritetia.photoeditor.exportscreen;

import i.a.a;

public final class ExportScreenPresenter_Factory implements a<ExportScreenPresenter> {
    public final a<IExportInteractor> interactorProvider;

    public ExportScreenPresenter_Factory(a<IExportInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static ExportScreenPresenter_Factory create(a<IExportInteractor> interactorProvider) {
        return new ExportScreenPresenter_Factory(interactorProvider);
    }

    public static ExportScreenPresenter newInstance(IExportInteractor interactor) {
        return new ExportScreenPresenter(interactor);
    }

    @Override
    public ExportScreenPresenter get() {
        // Nothing is cached, so each call asks the provider again and builds a new presenter.
        return newInstance(interactorProvider.get());
    }
}
