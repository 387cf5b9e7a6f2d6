/*
 * Supplies the overlay IEffectTextureLoader by resolving an IEffectsSource and passing it to the
 * module's provideOverlayEffectTextureLoader. Its result has the same type as the texture-effect
 * loader, so it reaches the right place only through the position where it is wired into
 * provideImageEditor.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideOverlayEffectTextureLoaderFactory
    implements Factory<IEffectTextureLoader> {
  private final ImageEditorModule module;

  /**
   * Source handed to the module on each get(). It is resolved only when get() runs.
   */
  private final Provider<IEffectsSource> effectsSourceProvider;

  public ImageEditorModule_ProvideOverlayEffectTextureLoaderFactory(
      ImageEditorModule module, Provider<IEffectsSource> effectsSourceProvider) {
    this.module = module;
    this.effectsSourceProvider = effectsSourceProvider;
  }

  @Override
  public IEffectTextureLoader get() {
    // No caching, so each call looks up the effects source and builds through the module again.
    return provideOverlayEffectTextureLoader(module, effectsSourceProvider.get());
  }

  public static ImageEditorModule_ProvideOverlayEffectTextureLoaderFactory create(
      ImageEditorModule module, Provider<IEffectsSource> effectsSourceProvider) {
    return new ImageEditorModule_ProvideOverlayEffectTextureLoaderFactory(
        module, effectsSourceProvider);
  }

  public static IEffectTextureLoader provideOverlayEffectTextureLoader(
      ImageEditorModule instance, IEffectsSource effectsSource) {
    // A null loader from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOverlayEffectTextureLoader(effectsSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
