/*
 * Builds EditScreenInteractor objects for Dagger. The factory stores six Provider handles when it
 * is constructed. Each get() call pulls one instance from every provider and hands them to
 * newInstance, which calls the EditScreenInteractor constructor. The static create() method wires
 * up the factory, and newInstance() lets code that already holds the six dependencies build the
 * interactor directly. The only state is the final provider fields, so one factory can serve any
 * number of get() calls.
 */
package com.pritetia.photoeditor.editscreen;

import com.pritetia.photoeditor.core.IImageEditor;
import com.pritetia.photoeditor.utils.IAdLoader;
import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.ISharingDelegate;
import com.pritetia.photoeditor.utils.IUserInfoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditScreenInteractor_Factory implements Factory<EditScreenInteractor> {
  /**
   * Providers are stored instead of resolved instances, so each dependency is looked up when get()
   * runs, not when the factory is built.
   */
  private final Provider<IImageEditor> imageEditorProvider;

  private final Provider<ISharingDelegate> sharingDelegateProvider;

  private final Provider<IPlanManager> planManagerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<IAdLoader> adLoaderProvider;

  private final Provider<IRewardedAdManager> rewardedAdManagerProvider;

  public EditScreenInteractor_Factory(Provider<IImageEditor> imageEditorProvider,
      Provider<ISharingDelegate> sharingDelegateProvider,
      Provider<IPlanManager> planManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider, Provider<IAdLoader> adLoaderProvider,
      Provider<IRewardedAdManager> rewardedAdManagerProvider) {
    this.imageEditorProvider = imageEditorProvider;
    this.sharingDelegateProvider = sharingDelegateProvider;
    this.planManagerProvider = planManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.adLoaderProvider = adLoaderProvider;
    this.rewardedAdManagerProvider = rewardedAdManagerProvider;
  }

  @Override
  public EditScreenInteractor get() {
    // The providers are queried in constructor-parameter order, from the image editor to the
    // rewarded ad manager. This code asks each provider afresh on every call, so whether two
    // interactors share a dependency depends on how that provider was bound.
    return newInstance(imageEditorProvider.get(), sharingDelegateProvider.get(), planManagerProvider.get(), userInfoManagerProvider.get(), adLoaderProvider.get(), rewardedAdManagerProvider.get());
  }

  public static EditScreenInteractor_Factory create(Provider<IImageEditor> imageEditorProvider,
      Provider<ISharingDelegate> sharingDelegateProvider,
      Provider<IPlanManager> planManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider, Provider<IAdLoader> adLoaderProvider,
      Provider<IRewardedAdManager> rewardedAdManagerProvider) {
    return new EditScreenInteractor_Factory(imageEditorProvider, sharingDelegateProvider, planManagerProvider, userInfoManagerProvider, adLoaderProvider, rewardedAdManagerProvider);
  }

  /**
   * Takes the dependencies in the same positional order as the EditScreenInteractor constructor
   * and passes them straight through, with no checks here.
   */
  public static EditScreenInteractor newInstance(IImageEditor imageEditor,
      ISharingDelegate sharingDelegate, IPlanManager planManager, IUserInfoManager userInfoManager,
      IAdLoader adLoader, IRewardedAdManager rewardedAdManager) {
    return new EditScreenInteractor(imageEditor, sharingDelegate, planManager, userInfoManager, adLoader, rewardedAdManager);
  }
}
