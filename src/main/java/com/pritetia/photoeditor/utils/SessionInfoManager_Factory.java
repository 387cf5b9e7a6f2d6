package com.pritetia.photoeditor.utils;

import i.a.a;

/**
 * Builds a SessionInfoManager from preferences, app config and plan manager providers, creating a
 * fresh instance per get call.
 */
public final class SessionInfoManager_Factory implements a<SessionInfoManager> {
  public final a<IPreferencesManager> preferencesManagerProvider;

  public final a<IAppConfig> appConfigProvider;

  public final a<IPlanManager> planManagerProvider;

  public SessionInfoManager_Factory(
      a<IPreferencesManager> preferencesManagerProvider,
      a<IAppConfig> appConfigProvider,
      a<IPlanManager> planManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.planManagerProvider = planManagerProvider;
  }

  public static SessionInfoManager_Factory create(
      a<IPreferencesManager> preferencesManagerProvider,
      a<IAppConfig> appConfigProvider,
      a<IPlanManager> planManagerProvider) {
    return new SessionInfoManager_Factory(
        preferencesManagerProvider, appConfigProvider, planManagerProvider);
  }

  public static SessionInfoManager newInstance(
      IPreferencesManager preferencesManager,
      IAppConfig appConfig,
      IPlanManager planManager) {
    // Order is preferences manager, app config, plan manager; the three types differ, so a
    // mismatch fails to compile.
    return new SessionInfoManager(preferencesManager, appConfig, planManager);
  }

  @Override
  public SessionInfoManager get() {
    // All three providers are queried on every call; none is read during factory construction.
    return newInstance(
        preferencesManagerProvider.get(), appConfigProvider.get(), planManagerProvider.get());
  }
}
