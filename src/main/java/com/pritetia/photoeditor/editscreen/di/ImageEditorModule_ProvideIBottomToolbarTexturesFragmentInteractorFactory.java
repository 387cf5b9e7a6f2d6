/*
 * Produces an IBottomToolbarTexturesFragmentInteractor by taking an EditScreenInteractor from its
 * provider and passing it to ImageEditorModule.provideIBottomToolbarTexturesFragmentInteractor.
 * Like the other toolbar factories here, it adds only lazy lookup and a null check around the
 * module call.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.IBottomToolbarTexturesFragmentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIBottomToolbarTexturesFragmentInteractorFactory
    implements Factory<IBottomToolbarTexturesFragmentInteractor> {
  private final ImageEditorModule module;

  /**
   * Looked up only inside get(), so constructing this factory does not resolve the interactor.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIBottomToolbarTexturesFragmentInteractorFactory(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IBottomToolbarTexturesFragmentInteractor get() {
    // Every invocation resolves the interactor and calls the module again. No previous result is
    // reused.
    return provideIBottomToolbarTexturesFragmentInteractor(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIBottomToolbarTexturesFragmentInteractorFactory create(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIBottomToolbarTexturesFragmentInteractorFactory(
        module, interactorProvider);
  }

  public static IBottomToolbarTexturesFragmentInteractor
      provideIBottomToolbarTexturesFragmentInteractor(
          ImageEditorModule instance, EditScreenInteractor interactor) {
    // If the module hands back null, checkNotNull throws a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNull(
        instance.provideIBottomToolbarTexturesFragmentInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
