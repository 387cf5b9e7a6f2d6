/*
 * Turns a textures source into the loader for texture effects. get() takes the source from
 * texturesSourceProvider and hands it to provideTextureEffectTextureLoader, which calls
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
public final class AppModule_Companion_ProvideTextureEffectTextureLoaderFactory implements a {
  // Typed as a provider of any IEffectsSource, so only the argument given to the constructor or
  // create() makes it the textures source.
  public final a<IEffectsSource> texturesSourceProvider;

  public AppModule_Companion_ProvideTextureEffectTextureLoaderFactory(
      a<IEffectsSource> texturesSourceProvider) {
    this.texturesSourceProvider = texturesSourceProvider;
  }

  public static AppModule_Companion_ProvideTextureEffectTextureLoaderFactory create(
      a<IEffectsSource> texturesSourceProvider) {
    return new AppModule_Companion_ProvideTextureEffectTextureLoaderFactory(texturesSourceProvider);
  }

  public static IEffectLoader provideTextureEffectTextureLoader(IEffectsSource texturesSource) {
    IEffectLoader loader = AppModule.Companion.provideTextureEffectTextureLoader(texturesSource);
    q.J(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }

  @Override
  public IEffectLoader get() {
    return provideTextureEffectTextureLoader(texturesSourceProvider.get());
  }
}
