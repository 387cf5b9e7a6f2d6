/*
 * Builds PresetManager objects from three IEffectLoader providers and three IEffectsSource
 * providers, one of each for textures, overlays and filters. get() resolves all six providers and
 * passes the results to newInstance, which forwards them by position to the PresetManager
 * constructor. newInstance also lets callers that already hold the dependencies skip the
 * providers.
 */
package com.pritetia.photoeditor.trycontent;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.core.utils.IEffectLoader;

import javax.inject.Provider;

public final class PresetManager_Factory implements Provider<PresetManager> {
  /**
   * The six fields use only two types, so a swapped argument still compiles. The texture, overlay,
   * filter order must match in the constructor, create, newInstance and get.
   */
  public final Provider<IEffectLoader> textureLoaderProvider;

  public final Provider<IEffectLoader> overlayLoaderProvider;

  public final Provider<IEffectLoader> filterLoaderProvider;

  public final Provider<IEffectsSource> textureSourceProvider;

  public final Provider<IEffectsSource> overlaySourceProvider;

  public final Provider<IEffectsSource> filterSourceProvider;

  public PresetManager_Factory(
      Provider<IEffectLoader> textureLoaderProvider,
      Provider<IEffectLoader> overlayLoaderProvider,
      Provider<IEffectLoader> filterLoaderProvider,
      Provider<IEffectsSource> textureSourceProvider,
      Provider<IEffectsSource> overlaySourceProvider,
      Provider<IEffectsSource> filterSourceProvider) {
    this.textureLoaderProvider = textureLoaderProvider;
    this.overlayLoaderProvider = overlayLoaderProvider;
    this.filterLoaderProvider = filterLoaderProvider;
    this.textureSourceProvider = textureSourceProvider;
    this.overlaySourceProvider = overlaySourceProvider;
    this.filterSourceProvider = filterSourceProvider;
  }

  public static PresetManager_Factory create(
      Provider<IEffectLoader> textureLoaderProvider,
      Provider<IEffectLoader> overlayLoaderProvider,
      Provider<IEffectLoader> filterLoaderProvider,
      Provider<IEffectsSource> textureSourceProvider,
      Provider<IEffectsSource> overlaySourceProvider,
      Provider<IEffectsSource> filterSourceProvider) {
    return new PresetManager_Factory(
        textureLoaderProvider,
        overlayLoaderProvider,
        filterLoaderProvider,
        textureSourceProvider,
        overlaySourceProvider,
        filterSourceProvider);
  }

  public static PresetManager newInstance(
      IEffectLoader textureLoader,
      IEffectLoader overlayLoader,
      IEffectLoader filterLoader,
      IEffectsSource textureSource,
      IEffectsSource overlaySource,
      IEffectsSource filterSource) {
    // Loaders come first, then sources, each in texture, overlay, filter order. Any reordering of
    // PresetManager's parameters has to be mirrored here.
    return new PresetManager(
        textureLoader, overlayLoader, filterLoader, textureSource, overlaySource, filterSource);
  }

  @Override
  public PresetManager get() {
    // Every call resolves each provider again and keeps no instance. Whether the six values are
    // shared or new therefore depends on the providers themselves.
    return newInstance(
        textureLoaderProvider.get(),
        overlayLoaderProvider.get(),
        filterLoaderProvider.get(),
        textureSourceProvider.get(),
        overlaySourceProvider.get(),
        filterSourceProvider.get());
  }
}
