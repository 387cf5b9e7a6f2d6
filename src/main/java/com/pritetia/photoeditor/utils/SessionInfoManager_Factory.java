/*
 * Builds SessionInfoManager objects from providers of IPreferencesManager, IAppConfig and
 * IPlanManager. get() resolves the three in constructor order and passes them through newInstance
 * to the SessionInfoManager constructor. create and newInstance are static entry points for
 * building either the factory or the object directly.
 */
package com.pritetia.photoeditor.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionInfoManager_Factory implements Factory<SessionInfoManager> {
  /**
   * The provider fields are public but final. They are set once in the constructor and cannot be
   * replaced afterwards.
   */
  public final Provider<IPreferencesManager> preferencesManagerProvider;

  public final Provider<IAppConfig> appConfigProvider;

  public final Provider<IPlanManager> planManagerProvider;

  public SessionInfoManager_Factory(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IAppConfig> appConfigProvider,
      Provider<IPlanManager> planManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.planManagerProvider = planManagerProvider;
  }

  public static SessionInfoManager_Factory create(
      Provider<IPreferencesManager> preferencesManagerProvider,
      Provider<IAppConfig> appConfigProvider,
      Provider<IPlanManager> planManagerProvider) {
    return new SessionInfoManager_Factory(
        preferencesManagerProvider, appConfigProvider, planManagerProvider);
  }

  public static SessionInfoManager newInstance(
      IPreferencesManager preferencesManager,
      IAppConfig appConfig,
      IPlanManager planManager) {
    return new SessionInfoManager(preferencesManager, appConfig, planManager);
  }

  @Override
  public SessionInfoManager get() {
    // Each provider is queried once per call. A new SessionInfoManager is created on every get()
    // with whatever instances the providers return at that moment.
    return newInstance(
        preferencesManagerProvider.get(), appConfigProvider.get(), planManagerProvider.get());
  }
}
