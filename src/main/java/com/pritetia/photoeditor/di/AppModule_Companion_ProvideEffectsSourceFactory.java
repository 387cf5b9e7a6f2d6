/*
 * Builds the effects source from the application Context. get() fetches a Context from the stored
 * provider and passes it to the static provideEffectsSource, which delegates to
 * AppModule.Companion and hands the result to q.J with a message before returning it.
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
public final class AppModule_Companion_ProvideEffectsSourceFactory implements a {
  public final a<Context> applicationContextProvider;

  public AppModule_Companion_ProvideEffectsSourceFactory(a<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static AppModule_Companion_ProvideEffectsSourceFactory create(
      a<Context> applicationContextProvider) {
    return new AppModule_Companion_ProvideEffectsSourceFactory(applicationContextProvider);
  }

  public static IEffectsSource provideEffectsSource(Context applicationContext) {
    IEffectsSource source = AppModule.Companion.provideEffectsSource(applicationContext);
    q.J(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }

  @Override
  public IEffectsSource get() {
    // The provider is asked again on each get(), so this factory keeps nothing between calls.
    return provideEffectsSource(applicationContextProvider.get());
  }
}
