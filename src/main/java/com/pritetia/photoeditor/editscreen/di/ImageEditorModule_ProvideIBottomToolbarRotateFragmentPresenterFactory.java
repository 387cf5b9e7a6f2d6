/*
 * Builds an IBottomToolbarRotateFragmentPresenter. get() resolves an EditScreenInteractor, hands
 * it to the module's provideIBottomToolbarRotateFragmentPresenter, and null-checks the result. The
 * static create method and the constructor are interchangeable ways to obtain the factory.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.IBottomToolbarRotateFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIBottomToolbarRotateFragmentPresenterFactory
    implements Factory<IBottomToolbarRotateFragmentPresenter> {
  private final ImageEditorModule module;

  /**
   * Resolved once per get(). The module method sees whatever instance this provider returns each
   * time.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIBottomToolbarRotateFragmentPresenterFactory(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IBottomToolbarRotateFragmentPresenter get() {
    // No caching happens here, so two calls run the module method twice.
    return provideIBottomToolbarRotateFragmentPresenter(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIBottomToolbarRotateFragmentPresenterFactory create(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIBottomToolbarRotateFragmentPresenterFactory(
        module, interactorProvider);
  }

  public static IBottomToolbarRotateFragmentPresenter
      provideIBottomToolbarRotateFragmentPresenter(
          ImageEditorModule instance, EditScreenInteractor interactor) {
    // Guarantees a non-null presenter: a null from the module throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideIBottomToolbarRotateFragmentPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
