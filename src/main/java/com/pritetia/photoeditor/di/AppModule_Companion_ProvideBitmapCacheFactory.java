/*
 * Supplies the bitmap cache from AppModule.Companion through one shared factory object. get() and
 * the static provideBitmapCache() both call the companion method on every call, and the cache is
 * handed to q.J with a message before it is returned.
 */
package com.pritetia.photoeditor.di;

import com.pritetia.photoeditor.core.IBitmapCache;

import e.k.q;

import i.a.a;

@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast"
})
public final class AppModule_Companion_ProvideBitmapCacheFactory implements a {
  public static AppModule_Companion_ProvideBitmapCacheFactory create() {
    return AppModule_Companion_ProvideBitmapCacheFactory.InstanceHolder.INSTANCE;
  }

  public static IBitmapCache provideBitmapCache() {
    IBitmapCache cache = AppModule.Companion.provideBitmapCache();
    q.J(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }

  @Override
  public IBitmapCache get() {
    return provideBitmapCache();
  }

  // Holds the single factory, which is built on first use of this holder class.
  public static final class InstanceHolder {
    public static final AppModule_Companion_ProvideBitmapCacheFactory INSTANCE = new AppModule_Companion_ProvideBitmapCacheFactory();
  }
}
