/*
 * Supplies EditPhotoFragmentContract.Presenter for the edit screen. It resolves four dependencies,
 * the edit screen interactor, the presenter implementation, the rewarded ad manager and the app
 * config, and passes them to the module's provideEditPhotoFragmentPresenter. get does this on
 * every call. The static helper wraps the module call with a null check and can be used with
 * values that are already resolved.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditPhotoFragmentContract;
import com.pritetia.photoeditor.editscreen.IEditPhotoFragmentPresenter;
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor;
import com.pritetia.photoeditor.editscreen.IRewardedAdManager;
import com.pritetia.photoeditor.utils.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideEditPhotoFragmentPresenterFactory implements Factory<EditPhotoFragmentContract.Presenter> {
  private final ImageEditorModule module;

  private final Provider<IEditScreenInteractor> interactorProvider;

  /**
   * The presenter is requested as the IEditPhotoFragmentPresenter interface. The module receives
   * it alongside the other three values and returns the contract-level presenter.
   */
  private final Provider<IEditPhotoFragmentPresenter> editPhotoFragmentPresenterProvider;

  private final Provider<IRewardedAdManager> rewardedAdManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ImageEditorModule_ProvideEditPhotoFragmentPresenterFactory(ImageEditorModule module, Provider<IEditScreenInteractor> interactorProvider, Provider<IEditPhotoFragmentPresenter> editPhotoFragmentPresenterProvider, Provider<IRewardedAdManager> rewardedAdManagerProvider, Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.editPhotoFragmentPresenterProvider = editPhotoFragmentPresenterProvider;
    this.rewardedAdManagerProvider = rewardedAdManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public EditPhotoFragmentContract.Presenter get() {
    // The four providers are queried in this order before the module method runs. If any of them
    // throws, the call ends and the module is never reached.
    return provideEditPhotoFragmentPresenter(module, interactorProvider.get(), editPhotoFragmentPresenterProvider.get(), rewardedAdManagerProvider.get(), appConfigProvider.get());
  }

  public static ImageEditorModule_ProvideEditPhotoFragmentPresenterFactory create(ImageEditorModule module, Provider<IEditScreenInteractor> interactorProvider, Provider<IEditPhotoFragmentPresenter> editPhotoFragmentPresenterProvider, Provider<IRewardedAdManager> rewardedAdManagerProvider, Provider<AppConfig> appConfigProvider) {
    return new ImageEditorModule_ProvideEditPhotoFragmentPresenterFactory(module, interactorProvider, editPhotoFragmentPresenterProvider, rewardedAdManagerProvider, appConfigProvider);
  }

  public static EditPhotoFragmentContract.Presenter provideEditPhotoFragmentPresenter(ImageEditorModule instance, IEditScreenInteractor interactor, IEditPhotoFragmentPresenter editPhotoFragmentPresenter, IRewardedAdManager rewardedAdManager, AppConfig appConfig) {
    // The module's result must not be null. If it is, a NullPointerException with this message is
    // thrown instead of handing null to the fragment.
    return Preconditions.checkNotNull(instance.provideEditPhotoFragmentPresenter(interactor, editPhotoFragmentPresenter, rewardedAdManager, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
