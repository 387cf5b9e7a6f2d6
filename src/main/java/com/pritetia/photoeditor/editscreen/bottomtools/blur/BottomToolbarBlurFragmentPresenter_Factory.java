/*
 * Produces BottomToolbarBlurFragmentPresenter instances from two providers. On each get() it
 * resolves an IEditScreenInteractor and an IBottomToolbarBlurInteractor and passes them, in that
 * order, to the presenter constructor through newInstance.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur;

import com.pritetia.photoeditor.editscreen.IEditScreenInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomToolbarBlurFragmentPresenter_Factory implements Factory<BottomToolbarBlurFragmentPresenter> {
  private final Provider<IEditScreenInteractor> screenInteractorProvider;

  private final Provider<IBottomToolbarBlurInteractor> interactorProvider;

  public BottomToolbarBlurFragmentPresenter_Factory(
      Provider<IEditScreenInteractor> screenInteractorProvider,
      Provider<IBottomToolbarBlurInteractor> interactorProvider) {
    this.screenInteractorProvider = screenInteractorProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BottomToolbarBlurFragmentPresenter get() {
    // Both providers are resolved on every call. If the IEditScreenInteractor binding is scoped,
    // presenters built here share that instance with its other consumers.
    return newInstance(screenInteractorProvider.get(), interactorProvider.get());
  }

  public static BottomToolbarBlurFragmentPresenter_Factory create(
      Provider<IEditScreenInteractor> screenInteractorProvider,
      Provider<IBottomToolbarBlurInteractor> interactorProvider) {
    return new BottomToolbarBlurFragmentPresenter_Factory(screenInteractorProvider, interactorProvider);
  }

  /**
   * Lets callers build the presenter from dependencies they already hold, skipping the providers
   * entirely.
   */
  public static BottomToolbarBlurFragmentPresenter newInstance(
      IEditScreenInteractor screenInteractor, IBottomToolbarBlurInteractor interactor) {
    return new BottomToolbarBlurFragmentPresenter(screenInteractor, interactor);
  }
}
