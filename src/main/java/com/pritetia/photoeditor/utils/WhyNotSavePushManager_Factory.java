/*
 * Builds WhyNotSavePushManager objects from a Context, an ISessionInfoManager and an IAppConfig.
 * get() resolves the three providers and forwards them through newInstance to the constructor.
 * Like SessionInfoManager_Factory in the same package, it takes an IAppConfig provider and
 * resolves it on every call.
 */
package com.pritetia.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhyNotSavePushManager_Factory implements Factory<WhyNotSavePushManager> {
  public final Provider<Context> appContextProvider;

  /**
   * The session-info dependency is held through its interface type, so any ISessionInfoManager the
   * provider returns is accepted.
   */
  public final Provider<ISessionInfoManager> sessionInfoManagerProvider;

  public final Provider<IAppConfig> appConfigProvider;

  public WhyNotSavePushManager_Factory(
      Provider<Context> appContextProvider,
      Provider<ISessionInfoManager> sessionInfoManagerProvider,
      Provider<IAppConfig> appConfigProvider) {
    this.appContextProvider = appContextProvider;
    this.sessionInfoManagerProvider = sessionInfoManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static WhyNotSavePushManager_Factory create(
      Provider<Context> appContextProvider,
      Provider<ISessionInfoManager> sessionInfoManagerProvider,
      Provider<IAppConfig> appConfigProvider) {
    return new WhyNotSavePushManager_Factory(
        appContextProvider, sessionInfoManagerProvider, appConfigProvider);
  }

  public static WhyNotSavePushManager newInstance(
      Context appContext,
      ISessionInfoManager sessionInfoManager,
      IAppConfig appConfig) {
    return new WhyNotSavePushManager(appContext, sessionInfoManager, appConfig);
  }

  @Override
  public WhyNotSavePushManager get() {
    // Providers are resolved in the order context, session info, config, matching the
    // constructor's parameter list. No instance is kept between calls.
    return newInstance(
        appContextProvider.get(), sessionInfoManagerProvider.get(), appConfigProvider.get());
  }
}
