package com.pritetia.photoeditor.trycontent;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.core.utils.IEffectLoader;

import i.a.a;

/**
 * Builds a PresetManager from three loaders and three sources, each fetched fresh from its
 * provider on every get call.
 */
public final class PresetManager_Factory implements a<PresetManager> {
  public final a<IEffectLoader> textureLoaderProvider;

  public final a<IEffectLoader> overlayLoaderProvider;

  public final a<IEffectLoader> filterLoaderProvider;

  public final a<IEffectsSource> textureSourceProvider;

  public final a<IEffectsSource> overlaySourceProvider;

  public final a<IEffectsSource> filterSourceProvider;

  /**
   * Parameter order must match the constructor order used in newInstance; all six share two types,
   * so a swap would still compile.
   */
  public PresetManager_Factory(
      a<IEffectLoader> textureLoaderProvider,
      a<IEffectLoader> overlayLoaderProvider,
      a<IEffectLoader> filterLoaderProvider,
      a<IEffectsSource> textureSourceProvider,
      a<IEffectsSource> overlaySourceProvider,
      a<IEffectsSource> filterSourceProvider) {
    this.textureLoaderProvider = textureLoaderProvider;
    this.overlayLoaderProvider = overlayLoaderProvider;
    this.filterLoaderProvider = filterLoaderProvider;
    this.textureSourceProvider = textureSourceProvider;
    this.overlaySourceProvider = overlaySourceProvider;
    this.filterSourceProvider = filterSourceProvider;
  }

  public static PresetManager_Factory create(
      a<IEffectLoader> textureLoaderProvider,
      a<IEffectLoader> overlayLoaderProvider,
      a<IEffectLoader> filterLoaderProvider,
      a<IEffectsSource> textureSourceProvider,
      a<IEffectsSource> overlaySourceProvider,
      a<IEffectsSource> filterSourceProvider) {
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
    // Arguments go loaders first, then sources, in texture, overlay, filter order; swapping two of
    // the same type silently wires the wrong effect kind.
    return new PresetManager(
        textureLoader, overlayLoader, filterLoader, textureSource, overlaySource, filterSource);
  }

  @Override
  public PresetManager get() {
    // Providers are read in declaration order, so any side effects in them run texture loader
    // first and filter source last.
    return newInstance(
        textureLoaderProvider.get(),
        overlayLoaderProvider.get(),
        filterLoaderProvider.get(),
        textureSourceProvider.get(),
        overlaySourceProvider.get(),
        filterSourceProvider.get());
  }
}
