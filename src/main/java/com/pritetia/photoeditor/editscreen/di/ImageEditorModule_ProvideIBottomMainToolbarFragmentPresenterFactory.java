/*
 * Produces an IBottomMainToolbarFragmentPresenter by resolving an EditScreenInteractor from its
 * provider and handing it to the module's provideIBottomMainToolbarFragmentPresenter. Each get()
 * does both steps in turn and keeps no result, so repeated calls run the module method again.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.IBottomMainToolbarFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIBottomMainToolbarFragmentPresenterFactory
    implements Factory<IBottomMainToolbarFragmentPresenter> {
  private final ImageEditorModule module;

  /**
   * The provider is typed to the concrete EditScreenInteractor class rather than the
   * IEditScreenInteractor interface, so the binding it relies on is for that class.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIBottomMainToolbarFragmentPresenterFactory(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IBottomMainToolbarFragmentPresenter get() {
    return provideIBottomMainToolbarFragmentPresenter(module, interactorProvider.get());
  }

  /**
   * This static factory has the same effect as the constructor and takes the same arguments in the
   * same order.
   */
  public static ImageEditorModule_ProvideIBottomMainToolbarFragmentPresenterFactory create(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIBottomMainToolbarFragmentPresenterFactory(
        module, interactorProvider);
  }

  public static IBottomMainToolbarFragmentPresenter provideIBottomMainToolbarFragmentPresenter(
      ImageEditorModule instance, EditScreenInteractor interactor) {
    // Throws a NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideIBottomMainToolbarFragmentPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
