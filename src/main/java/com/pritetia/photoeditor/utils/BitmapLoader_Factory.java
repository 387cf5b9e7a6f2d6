package com.pritetia.photoeditor.utils;

import android.content.Context;

import i.a.a;

/**
 * Builds a BitmapLoader around a context supplied by its provider; no instance is cached here.
 */
public final class BitmapLoader_Factory implements a<BitmapLoader> {
  public final a<Context> applicationContextProvider;

  public BitmapLoader_Factory(a<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static BitmapLoader_Factory create(a<Context> applicationContextProvider) {
    return new BitmapLoader_Factory(applicationContextProvider);
  }

  public static BitmapLoader newInstance(Context applicationContext) {
    return new BitmapLoader(applicationContext);
  }

  @Override
  public BitmapLoader get() {
    // The context is fetched each time get runs, so the loader uses whatever the provider returns
    // then.
    return newInstance(applicationContextProvider.get());
  }
}
