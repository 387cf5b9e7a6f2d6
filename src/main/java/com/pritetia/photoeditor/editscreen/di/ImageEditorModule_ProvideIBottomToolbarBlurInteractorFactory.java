/*
 * Creates an IBottomToolbarBlurInteractor by taking an IImageEditor from its provider and passing
 * it to ImageEditorModule.provideIBottomToolbarBlurInteractor. This is the only factory in this
 * group that feeds the image editor straight into a bottom-toolbar object instead of going through
 * EditScreenInteractor.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.core.IImageEditor;
import com.pritetia.photoeditor.editscreen.bottomtools.blur.IBottomToolbarBlurInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideIBottomToolbarBlurInteractorFactory
    implements Factory<IBottomToolbarBlurInteractor> {
  private final ImageEditorModule module;

  /**
   * Queried once per get(). Whether it returns a shared editor depends on the binding behind it,
   * not on this class.
   */
  private final Provider<IImageEditor> imageEditorProvider;

  public ImageEditorModule_ProvideIBottomToolbarBlurInteractorFactory(
      ImageEditorModule module, Provider<IImageEditor> imageEditorProvider) {
    this.module = module;
    this.imageEditorProvider = imageEditorProvider;
  }

  @Override
  public IBottomToolbarBlurInteractor get() {
    return provideIBottomToolbarBlurInteractor(module, imageEditorProvider.get());
  }

  public static ImageEditorModule_ProvideIBottomToolbarBlurInteractorFactory create(
      ImageEditorModule module, Provider<IImageEditor> imageEditorProvider) {
    return new ImageEditorModule_ProvideIBottomToolbarBlurInteractorFactory(
        module, imageEditorProvider);
  }

  public static IBottomToolbarBlurInteractor provideIBottomToolbarBlurInteractor(
      ImageEditorModule instance, IImageEditor imageEditor) {
    // A null return from the module fails fast here with a NullPointerException instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideIBottomToolbarBlurInteractor(imageEditor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
