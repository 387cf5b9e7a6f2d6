/*
 * Supplies FavouriteFiltersManager by passing the preferences manager from its provider to the
 * module's provideFavouriteFiltersManager. Each get call resolves the preferences manager again
 * before calling the module.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.utils.FavouriteFiltersManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideFavouriteFiltersManagerFactory implements Factory<FavouriteFiltersManager> {
  private final ImageEditorModule module;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public ImageEditorModule_ProvideFavouriteFiltersManagerFactory(ImageEditorModule module, Provider<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FavouriteFiltersManager get() {
    return provideFavouriteFiltersManager(module, preferencesManagerProvider.get());
  }

  public static ImageEditorModule_ProvideFavouriteFiltersManagerFactory create(ImageEditorModule module, Provider<IPreferencesManager> preferencesManagerProvider) {
    return new ImageEditorModule_ProvideFavouriteFiltersManagerFactory(module, preferencesManagerProvider);
  }

  public static FavouriteFiltersManager provideFavouriteFiltersManager(ImageEditorModule instance, IPreferencesManager preferencesManager) {
    // Any null from the module becomes a NullPointerException with this message, so injected
    // filter managers are never null.
    return Preconditions.checkNotNull(instance.provideFavouriteFiltersManager(preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
