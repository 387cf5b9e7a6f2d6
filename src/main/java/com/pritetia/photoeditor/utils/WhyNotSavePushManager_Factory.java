package com.pritetia.photoeditor.utils;

import android.content.Context;

import i.a.a;

/**
 * Builds a WhyNotSavePushManager from a context, a session info manager and app config, each taken
 * from its provider at get time.
 */
public final class WhyNotSavePushManager_Factory implements a<WhyNotSavePushManager> {
  public final a<Context> appContextProvider;

  public final a<ISessionInfoManager> sessionInfoManagerProvider;

  public final a<IAppConfig> appConfigProvider;

  public WhyNotSavePushManager_Factory(
      a<Context> appContextProvider,
      a<ISessionInfoManager> sessionInfoManagerProvider,
      a<IAppConfig> appConfigProvider) {
    this.appContextProvider = appContextProvider;
    this.sessionInfoManagerProvider = sessionInfoManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static WhyNotSavePushManager_Factory create(
      a<Context> appContextProvider,
      a<ISessionInfoManager> sessionInfoManagerProvider,
      a<IAppConfig> appConfigProvider) {
    return new WhyNotSavePushManager_Factory(
        appContextProvider, sessionInfoManagerProvider, appConfigProvider);
  }

  public static WhyNotSavePushManager newInstance(
      Context appContext,
      ISessionInfoManager sessionInfoManager,
      IAppConfig appConfig) {
    // Context first, then the session info manager, then app config, matching the constructor.
    return new WhyNotSavePushManager(appContext, sessionInfoManager, appConfig);
  }

  @Override
  public WhyNotSavePushManager get() {
    // Every get call returns a new manager; any sharing must come from the providers themselves.
    return newInstance(
        appContextProvider.get(), sessionInfoManagerProvider.get(), appConfigProvider.get());
  }
}
