/*
 * Builds the filters source from the application Context along the same path as the effects and
 * textures factories. get() reads the Context provider, and provideFiltersSource calls
 * AppModule.Companion, then passes the result to q.J with a message.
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
public final class AppModule_Companion_ProvideFiltersSourceFactory implements a {
  public final a<Context> applicationContextProvider;

  public AppModule_Companion_ProvideFiltersSourceFactory(
      a<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static AppModule_Companion_ProvideFiltersSourceFactory create(
      a<Context> applicationContextProvider) {
    return new AppModule_Companion_ProvideFiltersSourceFactory(applicationContextProvider);
  }

  // Returns the same IEffectsSource type as the effects and textures factories, so only the
  // companion method called here tells them apart.
  public static IEffectsSource provideFiltersSource(Context applicationContext) {
    IEffectsSource source = AppModule.Companion.provideFiltersSource(applicationContext);
    q.J(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }

  @Override
  public IEffectsSource get() {
    return provideFiltersSource(applicationContextProvider.get());
  }
}
