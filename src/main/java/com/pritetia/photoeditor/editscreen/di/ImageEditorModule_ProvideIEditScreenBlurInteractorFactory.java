/*
 * Obtains the IEditScreenBlurInteractor view of an EditScreenInteractor by asking
 * ImageEditorModule.provideIEditScreenBlurInteractor for it. Each get() takes a fresh value from
 * interactorProvider and runs the module method through the static helper. The same
 * EditScreenInteractor holder type also feeds the edit photo interactor, so both can be backed by
 * one interactor if that holder returns one instance.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.blur.IEditScreenBlurInteractor;

import e.k.q;

import i.a.a;

public final class ImageEditorModule_ProvideIEditScreenBlurInteractorFactory implements a<IEditScreenBlurInteractor> {
  public final ImageEditorModule module;

  public final a<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIEditScreenBlurInteractorFactory(ImageEditorModule module,
      a<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IEditScreenBlurInteractor get() {
    return provideIEditScreenBlurInteractor(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIEditScreenBlurInteractorFactory create(
      ImageEditorModule module, a<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIEditScreenBlurInteractorFactory(module, interactorProvider);
  }

  public static IEditScreenBlurInteractor provideIEditScreenBlurInteractor(ImageEditorModule instance,
      EditScreenInteractor interactor) {
    IEditScreenBlurInteractor provided = instance.provideIEditScreenBlurInteractor(interactor);
    // The provided interactor is passed to q.J with a message stating that a non-@Nullable
    // @Provides method may not return null. It is then returned as is.
    q.J(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
