/*
 * Builds an OnboardingPresenter from a plan manager, an app config and a user info manager. The
 * constructor only stores the three providers, and nothing is resolved until get(). get() reads
 * them in plan-manager, config, user-info order and passes the results to a fresh presenter.
 * create() and newInstance() give the same result, the first from providers and the second from
 * values already resolved.
 */
package com.pritetia.photoeditor.onboarding;

import com.pritetia.photoeditor.utils.IAppConfig;
import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.IUserInfoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class OnboardingPresenter_Factory implements Factory<OnboardingPresenter> {
    private final Provider<IPlanManager> planManagerProvider;

    private final Provider<IAppConfig> appConfigProvider;

    private final Provider<IUserInfoManager> userInfoManagerProvider;

    public OnboardingPresenter_Factory(Provider<IPlanManager> planManagerProvider,
                                       Provider<IAppConfig> appConfigProvider,
                                       Provider<IUserInfoManager> userInfoManagerProvider) {
        this.planManagerProvider = planManagerProvider;
        this.appConfigProvider = appConfigProvider;
        this.userInfoManagerProvider = userInfoManagerProvider;
    }

    @Override
    public OnboardingPresenter get() {
        // The providers are resolved only here, so no dependency is requested until a presenter is
        // actually asked for.
        return newInstance(planManagerProvider.get(),
                appConfigProvider.get(),
                userInfoManagerProvider.get());
    }

    public static OnboardingPresenter_Factory create(Provider<IPlanManager> planManagerProvider,
                                                     Provider<IAppConfig> appConfigProvider,
                                                     Provider<IUserInfoManager> userInfoManagerProvider) {
        return new OnboardingPresenter_Factory(planManagerProvider, appConfigProvider, userInfoManagerProvider);
    }

    public static OnboardingPresenter newInstance(IPlanManager planManager,
                                                  IAppConfig appConfig,
                                                  IUserInfoManager userInfoManager) {
        return new OnboardingPresenter(planManager, appConfig, userInfoManager);
    }
}
