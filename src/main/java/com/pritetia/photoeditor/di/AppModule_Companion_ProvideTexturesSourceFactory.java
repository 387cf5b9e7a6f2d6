/*
 * Builds the textures source from the application Context. get() fetches the Context from the
 * stored provider and passes it to provideTexturesSource, which delegates to AppModule.Companion
 * and hands the result to q.J with a message before returning it.
 */
package com.pritetia.photoeditor.di;

import android.content.Context;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;

import e.k.q;

import i.a.a;

@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast"
})
public final class AppModule_Companion_ProvideTexturesSourceFactory implements a {
  public final a<Context> applicationContextProvider;

  public AppModule_Companion_ProvideTexturesSourceFactory(a<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static AppModule_Companion_ProvideTexturesSourceFactory create(
      a<Context> applicationContextProvider) {
    return new AppModule_Companion_ProvideTexturesSourceFactory(applicationContextProvider);
  }

  // Shares its return type with the effects and filters sources, so a caller picks this method by
  // its name, not by its type.
  public static IEffectsSource provideTexturesSource(Context applicationContext) {
    IEffectsSource source = AppModule.Companion.provideTexturesSource(applicationContext);
    q.J(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }

  @Override
  public IEffectsSource get() {
    return provideTexturesSource(applicationContextProvider.get());
  }
}
