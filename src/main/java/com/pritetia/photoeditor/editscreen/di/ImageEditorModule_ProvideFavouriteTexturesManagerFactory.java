/*
 * Supplies FavouriteTexturesManager, the type requested by the textures toolbar presenter factory.
 * Each get call hands the preferences manager from its provider to the module's
 * provideFavouriteTexturesManager and returns the checked result.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.utils.FavouriteTexturesManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideFavouriteTexturesManagerFactory implements Factory<FavouriteTexturesManager> {
  private final ImageEditorModule module;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public ImageEditorModule_ProvideFavouriteTexturesManagerFactory(ImageEditorModule module, Provider<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FavouriteTexturesManager get() {
    return provideFavouriteTexturesManager(module, preferencesManagerProvider.get());
  }

  public static ImageEditorModule_ProvideFavouriteTexturesManagerFactory create(ImageEditorModule module, Provider<IPreferencesManager> preferencesManagerProvider) {
    return new ImageEditorModule_ProvideFavouriteTexturesManagerFactory(module, preferencesManagerProvider);
  }

  public static FavouriteTexturesManager provideFavouriteTexturesManager(ImageEditorModule instance, IPreferencesManager preferencesManager) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideFavouriteTexturesManager(preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
