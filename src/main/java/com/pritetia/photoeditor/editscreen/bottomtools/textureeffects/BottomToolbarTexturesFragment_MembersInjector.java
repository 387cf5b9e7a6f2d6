/*
 * Fills the dependency fields of a BottomToolbarTexturesFragment from five i.a.a holders passed to
 * the constructor or to create. injectMembers asks each holder for a value once per call, in a
 * fixed order, and hands it to a static setter that assigns the matching fragment field directly.
 * Each setter works on its own, so one field can be set without touching the others. Apart from
 * the five final holder references, nothing is stored between calls.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.editscreen.bottomtools.utils.IFeaturePresentationManager;
import com.pritetia.photoeditor.utils.EffectsCachedList;
import com.pritetia.photoeditor.utils.IAppConfig;

import f.a;

public final class BottomToolbarTexturesFragment_MembersInjector implements a<BottomToolbarTexturesFragment> {
  /**
   * This holder and the next have the same type, i.a.a<EffectsCachedList>, so the wiring relies
   * only on argument position. The first goes to the rewarded textures list and the second to the
   * favourite textures list.
   */
  public final i.a.a<EffectsCachedList> rewardedTexturesListProvider;

  public final i.a.a<EffectsCachedList> favouriteTexturesListProvider;

  public final i.a.a<IEffectsSource> texturesSourceProvider;

  public final i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider;

  public final i.a.a<IAppConfig> appConfigProvider;

  /**
   * Only keeps references. No get() is called here, so building the injector does not create any
   * of the values.
   */
  public BottomToolbarTexturesFragment_MembersInjector(
      i.a.a<EffectsCachedList> rewardedTexturesListProvider,
      i.a.a<EffectsCachedList> favouriteTexturesListProvider,
      i.a.a<IEffectsSource> texturesSourceProvider,
      i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider,
      i.a.a<IAppConfig> appConfigProvider) {
    this.rewardedTexturesListProvider = rewardedTexturesListProvider;
    this.favouriteTexturesListProvider = favouriteTexturesListProvider;
    this.texturesSourceProvider = texturesSourceProvider;
    this.featurePresentationManagerProvider = featurePresentationManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Mirrors the constructor argument for argument and exposes the result as
   * a<BottomToolbarTexturesFragment>.
   */
  public static a<BottomToolbarTexturesFragment> create(
      i.a.a<EffectsCachedList> rewardedTexturesListProvider,
      i.a.a<EffectsCachedList> favouriteTexturesListProvider,
      i.a.a<IEffectsSource> texturesSourceProvider,
      i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider,
      i.a.a<IAppConfig> appConfigProvider) {
    return new BottomToolbarTexturesFragment_MembersInjector(rewardedTexturesListProvider, favouriteTexturesListProvider, texturesSourceProvider, featurePresentationManagerProvider, appConfigProvider);
  }

  /**
   * Calling this twice on the same fragment calls get() on every holder again and replaces all
   * five fields. Passing null throws NullPointerException in the first setter.
   */
  @Override
  public void injectMembers(BottomToolbarTexturesFragment instance) {
    injectRewardedTexturesList(instance, rewardedTexturesListProvider.get());
    injectFavouriteTexturesList(instance, favouriteTexturesListProvider.get());
    injectTexturesSource(instance, texturesSourceProvider.get());
    injectFeaturePresentationManager(instance, featurePresentationManagerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  /**
   * Direct field access requires the fragment field to be non-private and reachable from this
   * package. null is written without any check.
   */
  public static void injectRewardedTexturesList(BottomToolbarTexturesFragment instance,
      EffectsCachedList rewardedTexturesList) {
    instance.rewardedTexturesList = rewardedTexturesList;
  }

  public static void injectFavouriteTexturesList(BottomToolbarTexturesFragment instance,
      EffectsCachedList favouriteTexturesList) {
    instance.favouriteTexturesList = favouriteTexturesList;
  }

  public static void injectTexturesSource(BottomToolbarTexturesFragment instance,
      IEffectsSource texturesSource) {
    instance.texturesSource = texturesSource;
  }

  public static void injectFeaturePresentationManager(BottomToolbarTexturesFragment instance,
      IFeaturePresentationManager featurePresentationManager) {
    instance.featurePresentationManager = featurePresentationManager;
  }

  public static void injectAppConfig(BottomToolbarTexturesFragment instance, IAppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
