/*
 * Supplies BitmapLoader objects through Dagger's Factory interface. On each get() it resolves the
 * stored Context provider and passes that Context to the BitmapLoader constructor via newInstance.
 */
package com.pritetia.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapLoader_Factory implements Factory<BitmapLoader> {
  public final Provider<Context> applicationContextProvider;

  public BitmapLoader_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static BitmapLoader_Factory create(Provider<Context> applicationContextProvider) {
    return new BitmapLoader_Factory(applicationContextProvider);
  }

  /**
   * Lets callers that already hold a Context build a BitmapLoader without going through a
   * provider.
   */
  public static BitmapLoader newInstance(Context applicationContext) {
    return new BitmapLoader(applicationContext);
  }

  @Override
  public BitmapLoader get() {
    return newInstance(applicationContextProvider.get());
  }
}
