/*
 * Supplies AppUpdater objects through Dagger's Factory interface by pairing a Context provider
 * with an IPreferencesManager provider. get() resolves both and delegates to newInstance, which
 * passes them to the AppUpdater constructor.
 */
package com.pritetia.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdater_Factory implements Factory<AppUpdater> {
  public final Provider<Context> appContextProvider;

  public final Provider<IPreferencesManager> preferencesManagerProvider;

  public AppUpdater_Factory(
      Provider<Context> appContextProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static AppUpdater_Factory create(
      Provider<Context> appContextProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new AppUpdater_Factory(appContextProvider, preferencesManagerProvider);
  }

  public static AppUpdater newInstance(
      Context appContext, IPreferencesManager preferencesManager) {
    return new AppUpdater(appContext, preferencesManager);
  }

  @Override
  public AppUpdater get() {
    // Nothing is stored between calls, so each get() constructs a new AppUpdater from freshly
    // resolved values.
    return newInstance(appContextProvider.get(), preferencesManagerProvider.get());
  }
}
