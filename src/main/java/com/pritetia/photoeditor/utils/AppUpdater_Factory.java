package com.pritetia.photoeditor.utils;

import android.content.Context;

import i.a.a;

/**
 * Builds an AppUpdater from a context and a preferences manager; a new updater is created on every
 * get call.
 */
public final class AppUpdater_Factory implements a<AppUpdater> {
  public final a<Context> appContextProvider;

  public final a<IPreferencesManager> preferencesManagerProvider;

  public AppUpdater_Factory(
      a<Context> appContextProvider,
      a<IPreferencesManager> preferencesManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static AppUpdater_Factory create(
      a<Context> appContextProvider,
      a<IPreferencesManager> preferencesManagerProvider) {
    return new AppUpdater_Factory(appContextProvider, preferencesManagerProvider);
  }

  public static AppUpdater newInstance(
      Context appContext, IPreferencesManager preferencesManager) {
    // Context comes first, then the preferences manager, matching the AppUpdater constructor.
    return new AppUpdater(appContext, preferencesManager);
  }

  @Override
  public AppUpdater get() {
    return newInstance(appContextProvider.get(), preferencesManagerProvider.get());
  }
}
