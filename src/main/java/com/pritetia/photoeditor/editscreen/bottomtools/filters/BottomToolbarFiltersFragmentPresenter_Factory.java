/*
 * Creates BottomToolbarFiltersFragmentPresenter instances for Dagger from five stored providers.
 * Each get() resolves the filters source, plan manager, favourite filters manager, preferences
 * manager and filters interactor. newInstance then forwards those values positionally to the
 * presenter constructor. create() builds the factory from the providers, and newInstance() can be
 * called directly when the dependencies already exist.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters;

import com.pritetia.photoeditor.core.filters.IFiltersSource;
import com.pritetia.photoeditor.utils.FavouriteFiltersManager;
import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomToolbarFiltersFragmentPresenter_Factory implements Factory<BottomToolbarFiltersFragmentPresenter> {
  private final Provider<IFiltersSource> filtersSourceProvider;

  private final Provider<IPlanManager> planManagerProvider;

  /**
   * This field is typed with the concrete FavouriteFiltersManager class, unlike the
   * interface-typed fields around it. Its binding must therefore supply that class or a subclass.
   */
  private final Provider<FavouriteFiltersManager> favouriteEffectsManagerProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  private final Provider<IBottomToolbarFiltersFragmentInteractor> interactorProvider;

  public BottomToolbarFiltersFragmentPresenter_Factory(
      Provider<IFiltersSource> filtersSourceProvider,
      Provider<IPlanManager> planManagerProvider,
      Provider<FavouriteFiltersManager> favouriteEffectsManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IBottomToolbarFiltersFragmentInteractor> interactorProvider) {
    this.filtersSourceProvider = filtersSourceProvider;
    this.planManagerProvider = planManagerProvider;
    this.favouriteEffectsManagerProvider = favouriteEffectsManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BottomToolbarFiltersFragmentPresenter get() {
    // The argument order must match newInstance and the presenter constructor. Every provider is
    // asked again on each call, so the factory itself holds no presenter or dependency between
    // calls.
    return newInstance(filtersSourceProvider.get(), planManagerProvider.get(), favouriteEffectsManagerProvider.get(), preferencesManagerProvider.get(), interactorProvider.get());
  }

  public static BottomToolbarFiltersFragmentPresenter_Factory create(
      Provider<IFiltersSource> filtersSourceProvider,
      Provider<IPlanManager> planManagerProvider,
      Provider<FavouriteFiltersManager> favouriteEffectsManagerProvider,
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IBottomToolbarFiltersFragmentInteractor> interactorProvider) {
    return new BottomToolbarFiltersFragmentPresenter_Factory(filtersSourceProvider, planManagerProvider, favouriteEffectsManagerProvider, preferencesManagerProvider, interactorProvider);
  }

  /**
   * Parameters arrive in the order the presenter constructor expects. The favouriteEffectsManager
   * parameter carries the FavouriteFiltersManager instance.
   */
  public static BottomToolbarFiltersFragmentPresenter newInstance(IFiltersSource filtersSource,
      IPlanManager planManager, FavouriteFiltersManager favouriteEffectsManager,
      IPreferencesManager preferencesManager,
      IBottomToolbarFiltersFragmentInteractor interactor) {
    return new BottomToolbarFiltersFragmentPresenter(filtersSource, planManager, favouriteEffectsManager, preferencesManager, interactor);
  }
}
