/*
 * Supplies the rotate toolbar's BottomToolbarRotateFragmentContract.Presenter. It resolves an
 * IBottomToolbarRotateFragmentPresenter from its provider and passes it to the module's
 * provideBottomToolbarRotateFragmentPresenter, which decides what the graph returns. Each get call
 * runs this again, and provideBottomToolbarRotateFragmentPresenter does the same work for callers
 * that already hold the presenter.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.bottomtools.rotate.BottomToolbarRotateFragmentContract;
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.IBottomToolbarRotateFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideBottomToolbarRotateFragmentPresenterFactory implements Factory<BottomToolbarRotateFragmentContract.Presenter> {
  private final ImageEditorModule module;

  private final Provider<IBottomToolbarRotateFragmentPresenter> presenterProvider;

  public ImageEditorModule_ProvideBottomToolbarRotateFragmentPresenterFactory(ImageEditorModule module, Provider<IBottomToolbarRotateFragmentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BottomToolbarRotateFragmentContract.Presenter get() {
    return provideBottomToolbarRotateFragmentPresenter(module, presenterProvider.get());
  }

  public static ImageEditorModule_ProvideBottomToolbarRotateFragmentPresenterFactory create(ImageEditorModule module, Provider<IBottomToolbarRotateFragmentPresenter> presenterProvider) {
    return new ImageEditorModule_ProvideBottomToolbarRotateFragmentPresenterFactory(module, presenterProvider);
  }

  public static BottomToolbarRotateFragmentContract.Presenter provideBottomToolbarRotateFragmentPresenter(ImageEditorModule instance, IBottomToolbarRotateFragmentPresenter presenter) {
    // Any null from the module is turned into a NullPointerException with this message instead of
    // being passed on to the rotate fragment.
    return Preconditions.checkNotNull(instance.provideBottomToolbarRotateFragmentPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
