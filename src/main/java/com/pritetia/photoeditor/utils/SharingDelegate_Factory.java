/*
 * Builds a SharingDelegate from the application Context. The context is resolved in get(), and a
 * new delegate is constructed on each call. create() only captures the provider and does no other
 * work.
 */
package com.pritetia.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SharingDelegate_Factory implements Factory<SharingDelegate> {
    private final Provider<Context> applicationContextProvider;

    public SharingDelegate_Factory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharingDelegate get() {
        return newInstance(applicationContextProvider.get());
    }

    public static SharingDelegate_Factory create(Provider<Context> applicationContextProvider) {
        return new SharingDelegate_Factory(applicationContextProvider);
    }

    public static SharingDelegate newInstance(Context context) {
        return new SharingDelegate(context);
    }
}
