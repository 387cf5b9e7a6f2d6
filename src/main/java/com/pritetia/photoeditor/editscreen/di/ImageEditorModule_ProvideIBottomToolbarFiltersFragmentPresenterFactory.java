/*
 * Supplies an IBottomToolbarFiltersFragmentInteractor, even though its class and module method
 * carry the word Presenter. get() pulls an EditScreenInteractor from its provider, passes it to
 * provideIBottomToolbarFiltersFragmentPresenter, and null-checks what comes back.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.filters.IBottomToolbarFiltersFragmentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIBottomToolbarFiltersFragmentPresenterFactory
    implements Factory<IBottomToolbarFiltersFragmentInteractor> {
  private final ImageEditorModule module;

  /**
   * The only input. The module method receives exactly what this provider returns on each call.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIBottomToolbarFiltersFragmentPresenterFactory(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IBottomToolbarFiltersFragmentInteractor get() {
    // Nothing is memoized, so every call resolves a fresh value from the provider and invokes the
    // module again.
    return provideIBottomToolbarFiltersFragmentPresenter(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIBottomToolbarFiltersFragmentPresenterFactory create(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIBottomToolbarFiltersFragmentPresenterFactory(
        module, interactorProvider);
  }

  public static IBottomToolbarFiltersFragmentInteractor
      provideIBottomToolbarFiltersFragmentPresenter(
          ImageEditorModule instance, EditScreenInteractor interactor) {
    // Null from the module becomes a NullPointerException here, so the declared return type is
    // never null.
    return Preconditions.checkNotNull(
        instance.provideIBottomToolbarFiltersFragmentPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
