/*
 * Builds a BottomToolbarOverlaysFragmentPresenter for the dependency graph by taking one value
 * from each of seven providers and passing them, in order, to the presenter's constructor. The
 * graph makes this factory once, through create or the constructor, and keeps only the providers.
 * It then calls get whenever a presenter is needed, and each call builds a new presenter object.
 * newInstance does the same construction from values that are already resolved, so code that holds
 * the dependencies can skip the providers.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader;
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor;
import com.pritetia.photoeditor.utils.FavouriteOverlaysManager;
import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory is itself a javax.inject.Provider, so the graph can pass this object to any
 * other factory that needs a Provider of this presenter.
 */
public final class BottomToolbarOverlaysFragmentPresenter_Factory
    implements Factory<BottomToolbarOverlaysFragmentPresenter> {
  /**
   * Requested as the general IEffectsSource interface, so which source the presenter gets depends
   * entirely on how the graph binds that interface.
   */
  private final Provider<IEffectsSource> overlaysSourceProvider;

  private final Provider<IPlanManager> planManagerProvider;

  private final Provider<FavouriteOverlaysManager> favouriteEffectsManagerProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<IEditScreenInteractor> editScreenInteractorProvider;

  private final Provider<IBottomToolbarOverlaysFragmentInteractor> interactorProvider;

  private final Provider<IEffectTextureLoader> effectLoaderProvider;

  public BottomToolbarOverlaysFragmentPresenter_Factory(
      Provider<IEffectsSource> overlaysSourceProvider,
      Provider<IPlanManager> planManagerProvider,
      Provider<FavouriteOverlaysManager> favouriteEffectsManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IEditScreenInteractor> editScreenInteractorProvider,
      Provider<IBottomToolbarOverlaysFragmentInteractor> interactorProvider,
      Provider<IEffectTextureLoader> effectLoaderProvider) {
    this.overlaysSourceProvider = overlaysSourceProvider;
    this.planManagerProvider = planManagerProvider;
    this.favouriteEffectsManagerProvider = favouriteEffectsManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.editScreenInteractorProvider = editScreenInteractorProvider;
    this.interactorProvider = interactorProvider;
    this.effectLoaderProvider = effectLoaderProvider;
  }

  @Override
  public BottomToolbarOverlaysFragmentPresenter get() {
    // Java evaluates the arguments from left to right, so the providers are asked in constructor
    // order. If one of them throws, no presenter is built and the providers after it are never
    // called.
    return newInstance(overlaysSourceProvider.get(), planManagerProvider.get(), favouriteEffectsManagerProvider.get(), preferencesManagerProvider.get(), editScreenInteractorProvider.get(), interactorProvider.get(), effectLoaderProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a factory that holds the same seven providers
   * and does no other work.
   */
  public static BottomToolbarOverlaysFragmentPresenter_Factory create(
      Provider<IEffectsSource> overlaysSourceProvider,
      Provider<IPlanManager> planManagerProvider,
      Provider<FavouriteOverlaysManager> favouriteEffectsManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IEditScreenInteractor> editScreenInteractorProvider,
      Provider<IBottomToolbarOverlaysFragmentInteractor> interactorProvider,
      Provider<IEffectTextureLoader> effectLoaderProvider) {
    return new BottomToolbarOverlaysFragmentPresenter_Factory(overlaysSourceProvider, planManagerProvider, favouriteEffectsManagerProvider, preferencesManagerProvider, editScreenInteractorProvider, interactorProvider, effectLoaderProvider);
  }

  /**
   * Calls the presenter constructor directly with the given instances and does no null checks of
   * its own, so whatever the caller passes reaches the presenter unchanged.
   */
  public static BottomToolbarOverlaysFragmentPresenter newInstance(
      IEffectsSource overlaysSource, IPlanManager planManager,
      FavouriteOverlaysManager favouriteOverlaysManager, IPreferencesManager preferencesManager,
      IEditScreenInteractor editScreenInteractor,
      IBottomToolbarOverlaysFragmentInteractor fragmentInteractor,
      IEffectTextureLoader effectLoader) {
    return new BottomToolbarOverlaysFragmentPresenter(overlaysSource, planManager, favouriteOverlaysManager, preferencesManager, editScreenInteractor, fragmentInteractor, effectLoader);
  }
}
