/*
 * Fills the dependency fields of a BottomToolbarOverlaysFragment from five i.a.a holders given at
 * construction. injectMembers calls get() on each holder once per call, in a fixed order, and
 * writes each result straight into the matching fragment field through one static setter per
 * field. The static setters can also be called alone to set one field from a value the caller
 * already has. The only state kept is the five final holder references.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.editscreen.bottomtools.utils.IFeaturePresentationManager;
import com.pritetia.photoeditor.utils.EffectsCachedList;
import com.pritetia.photoeditor.utils.IAppConfig;

import f.a;

public final class BottomToolbarOverlaysFragment_MembersInjector implements a<BottomToolbarOverlaysFragment> {
  /**
   * Two holders share the type i.a.a<EffectsCachedList>, so only position tells them apart: the
   * first constructor or create argument feeds the rewarded list and the second feeds the
   * favourite list. Swapping them would silently swap the two fragment fields.
   */
  public final i.a.a<EffectsCachedList> rewardedOverlaysListProvider;

  public final i.a.a<EffectsCachedList> favouriteOverlaysListProvider;

  public final i.a.a<IEffectsSource> overlaysSourceProvider;

  public final i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider;

  public final i.a.a<IAppConfig> appConfigProvider;

  /**
   * Stores the holders without calling get() on any of them, so no value is obtained until
   * injectMembers runs.
   */
  public BottomToolbarOverlaysFragment_MembersInjector(
      i.a.a<EffectsCachedList> rewardedOverlaysListProvider,
      i.a.a<EffectsCachedList> favouriteOverlaysListProvider,
      i.a.a<IEffectsSource> overlaysSourceProvider,
      i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider,
      i.a.a<IAppConfig> appConfigProvider) {
    this.rewardedOverlaysListProvider = rewardedOverlaysListProvider;
    this.favouriteOverlaysListProvider = favouriteOverlaysListProvider;
    this.overlaysSourceProvider = overlaysSourceProvider;
    this.featurePresentationManagerProvider = featurePresentationManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Takes the same argument order as the constructor and returns the new injector typed as
   * a<BottomToolbarOverlaysFragment>.
   */
  public static a<BottomToolbarOverlaysFragment> create(
      i.a.a<EffectsCachedList> rewardedOverlaysListProvider,
      i.a.a<EffectsCachedList> favouriteOverlaysListProvider,
      i.a.a<IEffectsSource> overlaysSourceProvider,
      i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider,
      i.a.a<IAppConfig> appConfigProvider) {
    return new BottomToolbarOverlaysFragment_MembersInjector(rewardedOverlaysListProvider, favouriteOverlaysListProvider, overlaysSourceProvider, featurePresentationManagerProvider, appConfigProvider);
  }

  /**
   * Each call fetches fresh values from all five holders and overwrites whatever the fragment
   * fields held before. A null instance fails with NullPointerException at the first setter.
   */
  @Override
  public void injectMembers(BottomToolbarOverlaysFragment instance) {
    injectRewardedOverlaysList(instance, rewardedOverlaysListProvider.get());
    injectFavouriteOverlaysList(instance, favouriteOverlaysListProvider.get());
    injectOverlaysSource(instance, overlaysSourceProvider.get());
    injectFeaturePresentationManager(instance, featurePresentationManagerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment field must be visible to this package. A null
   * value is stored as given.
   */
  public static void injectRewardedOverlaysList(BottomToolbarOverlaysFragment instance,
      EffectsCachedList rewardedOverlaysList) {
    instance.rewardedOverlaysList = rewardedOverlaysList;
  }

  public static void injectFavouriteOverlaysList(BottomToolbarOverlaysFragment instance,
      EffectsCachedList favouriteOverlaysList) {
    instance.favouriteOverlaysList = favouriteOverlaysList;
  }

  public static void injectOverlaysSource(BottomToolbarOverlaysFragment instance,
      IEffectsSource overlaysSource) {
    instance.overlaysSource = overlaysSource;
  }

  public static void injectFeaturePresentationManager(BottomToolbarOverlaysFragment instance,
      IFeaturePresentationManager featurePresentationManager) {
    instance.featurePresentationManager = featurePresentationManager;
  }

  public static void injectAppConfig(BottomToolbarOverlaysFragment instance, IAppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
