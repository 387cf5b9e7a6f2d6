/*
 * Builds an OfferPresenter from a Bundle and an IPlanManager taken from their providers. Every
 * get() call resolves both providers and constructs a new presenter. The static newInstance skips
 * the providers for callers that already hold both values.
 */
package com.pritetia.photoeditor.offerscreen;

import android.os.Bundle;

import com.pritetia.photoeditor.utils.IPlanManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class OfferPresenter_Factory implements Factory<OfferPresenter> {
    private final Provider<Bundle> bundleProvider;
    private final Provider<IPlanManager> planManagerProvider;

    public OfferPresenter_Factory(Provider<Bundle> bundleProvider, Provider<IPlanManager> planManagerProvider) {
        this.bundleProvider = bundleProvider;
        this.planManagerProvider = planManagerProvider;
    }

    @Override
    public OfferPresenter get() {
        // The Bundle comes first and the plan manager second, following the constructor's
        // parameter order.
        return newInstance(bundleProvider.get(), planManagerProvider.get());
    }

    public static OfferPresenter_Factory create(Provider<Bundle> bundleProvider, Provider<IPlanManager> planManagerProvider) {
        return new OfferPresenter_Factory(bundleProvider, planManagerProvider);
    }

    public static OfferPresenter newInstance(Bundle bundle, IPlanManager planManager) {
        return new OfferPresenter(bundle, planManager);
    }
}
