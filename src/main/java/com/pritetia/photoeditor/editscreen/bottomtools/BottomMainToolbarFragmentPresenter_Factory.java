/*
 * Supplies BottomMainToolbarFragmentPresenter instances for Dagger. It holds three providers and,
 * on each get(), resolves a presenter delegate, a preferences manager and a plan manager.
 * newInstance then passes those values to the presenter constructor.
 */
package com.pritetia.photoeditor.editscreen.bottomtools;

import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomMainToolbarFragmentPresenter_Factory implements Factory<BottomMainToolbarFragmentPresenter> {
  /**
   * The presenter built here receives another IBottomMainToolbarFragmentPresenter as its
   * presenterDelegate. The binding behind this provider, not this factory, decides which
   * implementation is passed in.
   */
  private final Provider<IBottomMainToolbarFragmentPresenter> presenterDelegateProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<IPlanManager> planManagerProvider;

  public BottomMainToolbarFragmentPresenter_Factory(
      Provider<IBottomMainToolbarFragmentPresenter> presenterDelegateProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IPlanManager> planManagerProvider) {
    this.presenterDelegateProvider = presenterDelegateProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.planManagerProvider = planManagerProvider;
  }

  @Override
  public BottomMainToolbarFragmentPresenter get() {
    // Every call resolves all three providers again and nothing is cached here. Only a scoped
    // binding makes repeated presenters share a dependency.
    return newInstance(presenterDelegateProvider.get(), preferencesManagerProvider.get(), planManagerProvider.get());
  }

  public static BottomMainToolbarFragmentPresenter_Factory create(
      Provider<IBottomMainToolbarFragmentPresenter> presenterDelegateProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IPlanManager> planManagerProvider) {
    return new BottomMainToolbarFragmentPresenter_Factory(presenterDelegateProvider, preferencesManagerProvider, planManagerProvider);
  }

  /**
   * Static route for building the presenter when the delegate and both managers are already in
   * hand, bypassing the providers.
   */
  public static BottomMainToolbarFragmentPresenter newInstance(
      IBottomMainToolbarFragmentPresenter presenterDelegate,
      IPreferencesManager preferencesManager, IPlanManager planManager) {
    return new BottomMainToolbarFragmentPresenter(presenterDelegate, preferencesManager, planManager);
  }
}
