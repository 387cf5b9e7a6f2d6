/*
 * Builds a PaywallPresenter from a plan manager, an app config and a preferences manager. The
 * factory's only state is the three provider references. Each get() resolves all three and
 * constructs a new presenter, so two calls yield two distinct presenters. Whether those presenters
 * share dependencies depends on the providers' scoping.
 */
package com.pritetia.photoeditor.paywallscreen;

import com.pritetia.photoeditor.utils.IAppConfig;
import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PaywallPresenter_Factory implements Factory<PaywallPresenter> {
    private final Provider<IPlanManager> planManagerProvider;
    private final Provider<IAppConfig> appConfigProvider;
    private final Provider<IPreferencesManager> preferencesManagerProvider;

    public PaywallPresenter_Factory(Provider<IPlanManager> planManagerProvider,
                                    Provider<IAppConfig> appConfigProvider,
                                    Provider<IPreferencesManager> preferencesManagerProvider) {
        this.planManagerProvider = planManagerProvider;
        this.appConfigProvider = appConfigProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public PaywallPresenter get() {
        return newInstance(planManagerProvider.get(), appConfigProvider.get(), preferencesManagerProvider.get());
    }

    public static PaywallPresenter_Factory create(Provider<IPlanManager> planManagerProvider,
                                                  Provider<IAppConfig> appConfigProvider,
                                                  Provider<IPreferencesManager> preferencesManagerProvider) {
        return new PaywallPresenter_Factory(planManagerProvider, appConfigProvider, preferencesManagerProvider);
    }

    /**
     * The arguments are passed by position to the PaywallPresenter constructor. The three
     * parameters have distinct interface types, so a reordering that does not match the
     * constructor would fail to compile.
     */
    public static PaywallPresenter newInstance(IPlanManager planManager,
                                               IAppConfig appConfig,
                                               IPreferencesManager preferencesManager) {
        return new PaywallPresenter(planManager, appConfig, preferencesManager);
    }
}
