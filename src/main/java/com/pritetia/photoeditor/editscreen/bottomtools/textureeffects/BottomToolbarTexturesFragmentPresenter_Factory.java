/*
 * Builds a BottomToolbarTexturesFragmentPresenter by resolving seven dependencies from their
 * providers and passing them positionally to the presenter's constructor. The providers are stored
 * once, when create or the constructor runs, and stay fixed for the factory's lifetime. Each get
 * call asks every provider again and builds a new presenter. newInstance is the plain construction
 * step for callers that already hold the seven values.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader;
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor;
import com.pritetia.photoeditor.utils.FavouriteTexturesManager;
import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Factory, and therefore a javax.inject.Provider, this object can stand wherever the graph
 * needs a source of texture-toolbar presenters.
 */
public final class BottomToolbarTexturesFragmentPresenter_Factory
    implements Factory<BottomToolbarTexturesFragmentPresenter> {
  private final Provider<IEffectsSource> textureSourceProvider;

  private final Provider<IPlanManager> planManagerProvider;

  /**
   * The field and parameter name reads "effects", but the provider's type fixes it to
   * FavouriteTexturesManager, and that type is what the presenter receives.
   */
  private final Provider<FavouriteTexturesManager> favouriteEffectsManagerProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<IEditScreenInteractor> editScreenInteractorProvider;

  private final Provider<IBottomToolbarTexturesFragmentInteractor> interactorProvider;

  /**
   * The last of the seven providers. Its value is also passed last to the presenter constructor.
   */
  private final Provider<IEffectTextureLoader> effectTextureLoaderProvider;

  public BottomToolbarTexturesFragmentPresenter_Factory(
      Provider<IEffectsSource> textureSourceProvider,
      Provider<IPlanManager> planManagerProvider,
      Provider<FavouriteTexturesManager> favouriteEffectsManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IEditScreenInteractor> editScreenInteractorProvider,
      Provider<IBottomToolbarTexturesFragmentInteractor> interactorProvider,
      Provider<IEffectTextureLoader> effectTextureLoaderProvider) {
    this.textureSourceProvider = textureSourceProvider;
    this.planManagerProvider = planManagerProvider;
    this.favouriteEffectsManagerProvider = favouriteEffectsManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.editScreenInteractorProvider = editScreenInteractorProvider;
    this.interactorProvider = interactorProvider;
    this.effectTextureLoaderProvider = effectTextureLoaderProvider;
  }

  @Override
  public BottomToolbarTexturesFragmentPresenter get() {
    // The providers are called one at a time from left to right. An exception from any of them
    // ends the call before the presenter constructor runs, and the providers after it are skipped.
    return newInstance(textureSourceProvider.get(), planManagerProvider.get(), favouriteEffectsManagerProvider.get(), preferencesManagerProvider.get(), editScreenInteractorProvider.get(), interactorProvider.get(), effectTextureLoaderProvider.get());
  }

  /**
   * Same result as calling the constructor. It stores the seven providers and resolves none of
   * them until get is called.
   */
  public static BottomToolbarTexturesFragmentPresenter_Factory create(
      Provider<IEffectsSource> textureSourceProvider,
      Provider<IPlanManager> planManagerProvider,
      Provider<FavouriteTexturesManager> favouriteEffectsManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IEditScreenInteractor> editScreenInteractorProvider,
      Provider<IBottomToolbarTexturesFragmentInteractor> interactorProvider,
      Provider<IEffectTextureLoader> effectTextureLoaderProvider) {
    return new BottomToolbarTexturesFragmentPresenter_Factory(textureSourceProvider, planManagerProvider, favouriteEffectsManagerProvider, preferencesManagerProvider, editScreenInteractorProvider, interactorProvider, effectTextureLoaderProvider);
  }

  /**
   * Passes the seven values straight to the presenter constructor without checking them. Nulls or
   * shared instances reach the presenter as given.
   */
  public static BottomToolbarTexturesFragmentPresenter newInstance(
      IEffectsSource textureSource, IPlanManager planManager,
      FavouriteTexturesManager favouriteTexturesManager, IPreferencesManager preferencesManager,
      IEditScreenInteractor editScreenInteractor,
      IBottomToolbarTexturesFragmentInteractor fragmentInteractor,
      IEffectTextureLoader effectTextureLoader) {
    return new BottomToolbarTexturesFragmentPresenter(textureSource, planManager, favouriteTexturesManager, preferencesManager, editScreenInteractor, fragmentInteractor, effectTextureLoader);
  }
}
