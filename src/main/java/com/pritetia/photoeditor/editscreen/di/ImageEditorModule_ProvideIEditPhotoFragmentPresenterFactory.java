/*
 * Supplies an IEditPhotoFragmentPresenter. get() resolves an EditScreenInteractor, passes it to
 * provideIEditPhotoFragmentPresenter on the module, and rejects a null return.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.IEditPhotoFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIEditPhotoFragmentPresenterFactory
    implements Factory<IEditPhotoFragmentPresenter> {
  private final ImageEditorModule module;

  /**
   * Lazily resolved concrete interactor, the same type consumed by the toolbar factories.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIEditPhotoFragmentPresenterFactory(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IEditPhotoFragmentPresenter get() {
    // No result is stored, so the module method runs again on every call.
    return provideIEditPhotoFragmentPresenter(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIEditPhotoFragmentPresenterFactory create(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIEditPhotoFragmentPresenterFactory(
        module, interactorProvider);
  }

  public static IEditPhotoFragmentPresenter provideIEditPhotoFragmentPresenter(
      ImageEditorModule instance, EditScreenInteractor interactor) {
    // A null module result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideIEditPhotoFragmentPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
