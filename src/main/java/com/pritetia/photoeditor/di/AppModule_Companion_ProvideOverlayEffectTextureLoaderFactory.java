/*
 * Turns an effects source into the loader for overlay effect textures. get() reads the stored
 * effectsSourceProvider, and provideOverlayEffectTextureLoader calls AppModule.Companion with that
 * source and passes the loader to q.J with a message before returning it.
 */
package com.pritetia.photoeditor.di;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.core.utils.IEffectLoader;

import e.k.q;

import i.a.a;

@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast"
})
public final class AppModule_Companion_ProvideOverlayEffectTextureLoaderFactory implements a {
  // Asked once per get(). Which source it yields is decided by whoever built this factory through
  // the constructor or create().
  public final a<IEffectsSource> effectsSourceProvider;

  public AppModule_Companion_ProvideOverlayEffectTextureLoaderFactory(
      a<IEffectsSource> effectsSourceProvider) {
    this.effectsSourceProvider = effectsSourceProvider;
  }

  public static AppModule_Companion_ProvideOverlayEffectTextureLoaderFactory create(
      a<IEffectsSource> effectsSourceProvider) {
    return new AppModule_Companion_ProvideOverlayEffectTextureLoaderFactory(effectsSourceProvider);
  }

  public static IEffectLoader provideOverlayEffectTextureLoader(IEffectsSource effectsSource) {
    IEffectLoader loader = AppModule.Companion.provideOverlayEffectTextureLoader(effectsSource);
    q.J(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }

  @Override
  public IEffectLoader get() {
    return provideOverlayEffectTextureLoader(effectsSourceProvider.get());
  }
}
