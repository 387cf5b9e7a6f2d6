/*
 * Supplies IExportScreenPresenter. Each get call resolves an EditScreenInteractor and passes it to
 * the module's provideExportScreenPresenter, and the result, after a null check, is what the
 * export screen receives.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.exportscreen.IExportScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideExportScreenPresenterFactory implements Factory<IExportScreenPresenter> {
  private final ImageEditorModule module;

  /**
   * Bound to the concrete EditScreenInteractor class, so this needs a graph binding for that class
   * and not only for its interface.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideExportScreenPresenterFactory(ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IExportScreenPresenter get() {
    return provideExportScreenPresenter(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideExportScreenPresenterFactory create(ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideExportScreenPresenterFactory(module, interactorProvider);
  }

  public static IExportScreenPresenter provideExportScreenPresenter(ImageEditorModule instance, EditScreenInteractor interactor) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideExportScreenPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
