/*
 * Supplies the crop toolbar's contract-level presenter. It takes an
 * IBottomToolbarCropFragmentPresenter from its provider and hands it to the module's
 * provideBottomToolbarCropFragmentPresenter, and the value that method returns becomes the graph's
 * binding for BottomToolbarCropFragmentContract.Presenter. get repeats this on every call, and the
 * static helper runs the same step without a factory.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.bottomtools.crop.BottomToolbarCropFragmentContract;
import com.pritetia.photoeditor.editscreen.bottomtools.crop.IBottomToolbarCropFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideBottomToolbarCropFragmentPresenterFactory implements Factory<BottomToolbarCropFragmentContract.Presenter> {
  private final ImageEditorModule module;

  private final Provider<IBottomToolbarCropFragmentPresenter> presenterProvider;

  public ImageEditorModule_ProvideBottomToolbarCropFragmentPresenterFactory(ImageEditorModule module, Provider<IBottomToolbarCropFragmentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BottomToolbarCropFragmentContract.Presenter get() {
    return provideBottomToolbarCropFragmentPresenter(module, presenterProvider.get());
  }

  public static ImageEditorModule_ProvideBottomToolbarCropFragmentPresenterFactory create(ImageEditorModule module, Provider<IBottomToolbarCropFragmentPresenter> presenterProvider) {
    return new ImageEditorModule_ProvideBottomToolbarCropFragmentPresenterFactory(module, presenterProvider);
  }

  public static BottomToolbarCropFragmentContract.Presenter provideBottomToolbarCropFragmentPresenter(ImageEditorModule instance, IBottomToolbarCropFragmentPresenter presenter) {
    // A null result from the module method is rejected here with a NullPointerException carrying
    // this message, so users of the contract type never receive null.
    return Preconditions.checkNotNull(instance.provideBottomToolbarCropFragmentPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
