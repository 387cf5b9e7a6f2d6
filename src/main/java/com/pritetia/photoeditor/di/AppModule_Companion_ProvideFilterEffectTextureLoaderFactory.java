/*
 * Turns an effects source into the loader for filter effect textures. get() takes a source from
 * the stored provider and hands it to provideFilterEffectTextureLoader, which calls
 * AppModule.Companion and passes the loader to q.J with a message before returning it.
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
public final class AppModule_Companion_ProvideFilterEffectTextureLoaderFactory implements a {
  public final a<IEffectsSource> effectsSourceProvider;

  public AppModule_Companion_ProvideFilterEffectTextureLoaderFactory(
      a<IEffectsSource> effectsSourceProvider) {
    this.effectsSourceProvider = effectsSourceProvider;
  }

  public static AppModule_Companion_ProvideFilterEffectTextureLoaderFactory create(
      a<IEffectsSource> effectsSourceProvider) {
    return new AppModule_Companion_ProvideFilterEffectTextureLoaderFactory(effectsSourceProvider);
  }

  // Static, so a caller that already holds an effects source can build the loader without a
  // factory instance.
  public static IEffectLoader provideFilterEffectTextureLoader(IEffectsSource effectsSource) {
    IEffectLoader loader = AppModule.Companion.provideFilterEffectTextureLoader(effectsSource);
    q.J(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }

  @Override
  public IEffectLoader get() {
    return provideFilterEffectTextureLoader(effectsSourceProvider.get());
  }
}
