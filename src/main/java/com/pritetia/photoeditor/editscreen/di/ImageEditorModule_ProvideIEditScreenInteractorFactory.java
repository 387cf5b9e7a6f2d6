/*
 * Exposes the concrete EditScreenInteractor as an IEditScreenInteractor by resolving the concrete
 * type and passing it through the module's provideIEditScreenInteractor. This lets code that
 * depends on the interface receive an instance from the concrete binding.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIEditScreenInteractorFactory
    implements Factory<IEditScreenInteractor> {
  private final ImageEditorModule module;

  /**
   * Typed to the concrete class. The interface binding produced here therefore depends on a
   * separate binding for EditScreenInteractor.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIEditScreenInteractorFactory(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IEditScreenInteractor get() {
    // Resolved afresh on each call, with nothing cached by this factory.
    return provideIEditScreenInteractor(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIEditScreenInteractorFactory create(
      ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIEditScreenInteractorFactory(module, interactorProvider);
  }

  public static IEditScreenInteractor provideIEditScreenInteractor(
      ImageEditorModule instance, EditScreenInteractor interactor) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideIEditScreenInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
