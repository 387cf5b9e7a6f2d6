/*
 * Supplies FavouriteOverlaysManager, the favourites type that the overlays toolbar presenter
 * factory asks for. Each get call takes the preferences manager from its provider and passes it to
 * the module's provideFavouriteOverlaysManager.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.utils.FavouriteOverlaysManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideFavouriteOverlaysManagerFactory implements Factory<FavouriteOverlaysManager> {
  private final ImageEditorModule module;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public ImageEditorModule_ProvideFavouriteOverlaysManagerFactory(ImageEditorModule module, Provider<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FavouriteOverlaysManager get() {
    return provideFavouriteOverlaysManager(module, preferencesManagerProvider.get());
  }

  public static ImageEditorModule_ProvideFavouriteOverlaysManagerFactory create(ImageEditorModule module, Provider<IPreferencesManager> preferencesManagerProvider) {
    return new ImageEditorModule_ProvideFavouriteOverlaysManagerFactory(module, preferencesManagerProvider);
  }

  public static FavouriteOverlaysManager provideFavouriteOverlaysManager(ImageEditorModule instance, IPreferencesManager preferencesManager) {
    // A null result from the module raises a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideFavouriteOverlaysManager(preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
