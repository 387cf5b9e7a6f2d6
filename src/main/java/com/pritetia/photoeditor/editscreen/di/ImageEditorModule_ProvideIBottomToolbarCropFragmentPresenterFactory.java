/*
 * Supplies an IBottomToolbarCropFragmentPresenter. get() resolves an EditScreenInteractor, hands
 * it to the module's provideIBottomToolbarCropFragmentPresenter, and null-checks the result, with
 * no caching between calls.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.crop.IBottomToolbarCropFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIBottomToolbarCropFragmentPresenterFactory
    implements Factory<IBottomToolbarCropFragmentPresenter> {
  private final ImageEditorModule module;

  /**
   * Resolves the concrete EditScreenInteractor. The same provider type feeds each of the toolbar
   * factories that take an interactor.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIBottomToolbarCropFragmentPresenterFactory(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IBottomToolbarCropFragmentPresenter get() {
    // The interactor is resolved before the module method runs, so a failure inside the
    // interactor's provider surfaces from this call.
    return provideIBottomToolbarCropFragmentPresenter(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIBottomToolbarCropFragmentPresenterFactory create(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIBottomToolbarCropFragmentPresenterFactory(
        module, interactorProvider);
  }

  public static IBottomToolbarCropFragmentPresenter provideIBottomToolbarCropFragmentPresenter(
      ImageEditorModule instance, EditScreenInteractor interactor) {
    // A NullPointerException with this message is raised if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideIBottomToolbarCropFragmentPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
