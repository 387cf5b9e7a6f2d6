/*
 * Fills five fields of a BottomToolbarFiltersFragment from five providers held since construction.
 * injectMembers asks each provider for a value in a fixed order (rewarded list, favourite list,
 * filters source, feature presentation manager, app config) and writes each value into the
 * matching field through a static helper. The static helpers can also set a single field from a
 * value already in hand, without going through the providers.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.editscreen.bottomtools.utils.IFeaturePresentationManager;
import com.pritetia.photoeditor.utils.EffectsCachedList;
import com.pritetia.photoeditor.utils.IAppConfig;

import f.a;

public final class BottomToolbarFiltersFragment_MembersInjector implements a<BottomToolbarFiltersFragment> {
  /**
   * Both list providers have the same type, EffectsCachedList, so only their position in the
   * constructor and create() keeps the rewarded and favourite lists apart. Swapping those two
   * arguments would still compile but would inject each list into the other's field.
   */
  public final i.a.a<EffectsCachedList> rewardedFiltersListProvider;

  public final i.a.a<EffectsCachedList> favouriteFiltersListProvider;

  public final i.a.a<IEffectsSource> filtersSourceProvider;

  public final i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider;

  public final i.a.a<IAppConfig> appConfigProvider;

  public BottomToolbarFiltersFragment_MembersInjector(
      i.a.a<EffectsCachedList> rewardedFiltersListProvider,
      i.a.a<EffectsCachedList> favouriteFiltersListProvider,
      i.a.a<IEffectsSource> filtersSourceProvider,
      i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider,
      i.a.a<IAppConfig> appConfigProvider) {
    this.rewardedFiltersListProvider = rewardedFiltersListProvider;
    this.favouriteFiltersListProvider = favouriteFiltersListProvider;
    this.filtersSourceProvider = filtersSourceProvider;
    this.featurePresentationManagerProvider = featurePresentationManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Static entry point that mirrors the constructor, so its arguments must come in the same order
   * as the fields above.
   */
  public static a<BottomToolbarFiltersFragment> create(
      i.a.a<EffectsCachedList> rewardedFiltersListProvider,
      i.a.a<EffectsCachedList> favouriteFiltersListProvider, i.a.a<IEffectsSource> filtersSourceProvider,
      i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider,
      i.a.a<IAppConfig> appConfigProvider) {
    return new BottomToolbarFiltersFragment_MembersInjector(rewardedFiltersListProvider, favouriteFiltersListProvider, filtersSourceProvider, featurePresentationManagerProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(BottomToolbarFiltersFragment instance) {
    // Each get() runs right before its own assignment, so the fields are set in this order. A
    // provider that throws leaves every later field unset.
    injectRewardedFiltersList(instance, rewardedFiltersListProvider.get());
    injectFavouriteFiltersList(instance, favouriteFiltersListProvider.get());
    injectFiltersSource(instance, filtersSourceProvider.get());
    injectFeaturePresentationManager(instance, featurePresentationManagerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  /**
   * Assigns the given list to the field directly; this helper does no null check and makes no
   * copy.
   */
  public static void injectRewardedFiltersList(BottomToolbarFiltersFragment instance,
      EffectsCachedList rewardedFiltersList) {
    instance.rewardedFiltersList = rewardedFiltersList;
  }

  public static void injectFavouriteFiltersList(BottomToolbarFiltersFragment instance,
      EffectsCachedList favouriteFiltersList) {
    instance.favouriteFiltersList = favouriteFiltersList;
  }

  public static void injectFiltersSource(BottomToolbarFiltersFragment instance,
      IEffectsSource filtersSource) {
    instance.filtersSource = filtersSource;
  }

  public static void injectFeaturePresentationManager(BottomToolbarFiltersFragment instance,
      IFeaturePresentationManager featurePresentationManager) {
    instance.featurePresentationManager = featurePresentationManager;
  }

  public static void injectAppConfig(BottomToolbarFiltersFragment instance, IAppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
