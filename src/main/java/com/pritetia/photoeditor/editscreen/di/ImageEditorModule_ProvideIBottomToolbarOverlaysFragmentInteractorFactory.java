/*
 * Yields an IBottomToolbarOverlaysFragmentInteractor by resolving an EditScreenInteractor and
 * passing it to ImageEditorModule.provideIBottomToolbarOverlaysFragmentInteractor. The static
 * provide method lets the same construction run without a factory instance, given a module and an
 * interactor directly.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.IBottomToolbarOverlaysFragmentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIBottomToolbarOverlaysFragmentInteractorFactory
    implements Factory<IBottomToolbarOverlaysFragmentInteractor> {
  private final ImageEditorModule module;

  /**
   * Provider of the concrete EditScreenInteractor. It is resolved lazily, only when get() is
   * called.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIBottomToolbarOverlaysFragmentInteractorFactory(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IBottomToolbarOverlaysFragmentInteractor get() {
    // Each call repeats the provider lookup and the module call, because no result is kept.
    return provideIBottomToolbarOverlaysFragmentInteractor(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIBottomToolbarOverlaysFragmentInteractorFactory create(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIBottomToolbarOverlaysFragmentInteractorFactory(
        module, interactorProvider);
  }

  public static IBottomToolbarOverlaysFragmentInteractor
      provideIBottomToolbarOverlaysFragmentInteractor(
          ImageEditorModule instance, EditScreenInteractor interactor) {
    // Rejects a null module result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideIBottomToolbarOverlaysFragmentInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
