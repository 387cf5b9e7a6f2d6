/*
 * Turns an EditScreenInteractor into the IEditPhotoFragmentInteractor that
 * ImageEditorModule.provideIEditPhotoFragmentInteractor returns for it. get() pulls an interactor
 * from interactorProvider on every call and passes it through the static method. Whether repeated
 * calls yield the same object is decided by the holder and the module, not here. The static method
 * can also be called directly with an interactor already at hand.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.IEditPhotoFragmentInteractor;

import e.k.q;

import i.a.a;

public final class ImageEditorModule_ProvideIEditPhotoFragmentInteractorFactory implements a<IEditPhotoFragmentInteractor> {
  public final ImageEditorModule module;

  public final a<EditScreenInteractor> interactorProvider;

  public ImageEditorModule_ProvideIEditPhotoFragmentInteractorFactory(ImageEditorModule module,
      a<EditScreenInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IEditPhotoFragmentInteractor get() {
    return provideIEditPhotoFragmentInteractor(module, interactorProvider.get());
  }

  public static ImageEditorModule_ProvideIEditPhotoFragmentInteractorFactory create(
      ImageEditorModule module, a<EditScreenInteractor> interactorProvider) {
    return new ImageEditorModule_ProvideIEditPhotoFragmentInteractorFactory(module, interactorProvider);
  }

  public static IEditPhotoFragmentInteractor provideIEditPhotoFragmentInteractor(
      ImageEditorModule instance, EditScreenInteractor interactor) {
    IEditPhotoFragmentInteractor provided = instance.provideIEditPhotoFragmentInteractor(interactor);
    // q.J receives the module's result and a message stating that this @Provides method is not
    // @Nullable. The result is returned only after that call.
    q.J(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
