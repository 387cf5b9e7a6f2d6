/*
 * Creates an IRewardedAdManager by resolving an IAdLoader from its provider and passing it to
 * ImageEditorModule.provideRewardedAdManager, rejecting a null result.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.IRewardedAdManager;
import com.pritetia.photoeditor.utils.IAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideRewardedAdManagerFactory
    implements Factory<IRewardedAdManager> {
  private final ImageEditorModule module;

  /**
   * The ad loader is looked up only inside get(), not at construction time.
   */
  private final Provider<IAdLoader> adLoaderProvider;

  public ImageEditorModule_ProvideRewardedAdManagerFactory(
      ImageEditorModule module, Provider<IAdLoader> adLoaderProvider) {
    this.module = module;
    this.adLoaderProvider = adLoaderProvider;
  }

  @Override
  public IRewardedAdManager get() {
    // Each call resolves the loader and runs the module method again, with no stored result.
    return provideRewardedAdManager(module, adLoaderProvider.get());
  }

  public static ImageEditorModule_ProvideRewardedAdManagerFactory create(
      ImageEditorModule module, Provider<IAdLoader> adLoaderProvider) {
    return new ImageEditorModule_ProvideRewardedAdManagerFactory(module, adLoaderProvider);
  }

  public static IRewardedAdManager provideRewardedAdManager(
      ImageEditorModule instance, IAdLoader adLoader) {
    // Null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideRewardedAdManager(adLoader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
