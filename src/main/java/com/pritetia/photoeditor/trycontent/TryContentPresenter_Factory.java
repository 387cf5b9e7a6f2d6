/*
 * Creates TryContentPresenter instances from a Bundle, an IAppSettingsShortcut and an
 * IPresetManager, each obtained through a javax.inject Provider. get() reads the three providers
 * and passes the values to newInstance, which calls the presenter constructor directly. create is
 * a static wrapper around the constructor.
 */
package com.pritetia.photoeditor.trycontent;

import android.os.Bundle;

import com.pritetia.photoeditor.utils.IAppSettingsShortcut;

import javax.inject.Provider;

public final class TryContentPresenter_Factory implements Provider<TryContentPresenter> {
  /**
   * The Bundle comes from a provider rather than a fixed value. Each get() therefore receives
   * whatever Bundle that provider supplies at that moment.
   */
  public final Provider<Bundle> bundleProvider;

  public final Provider<IAppSettingsShortcut> systemAppSettingsShortcutProvider;

  public final Provider<IPresetManager> presetManagerProvider;

  public TryContentPresenter_Factory(
      Provider<Bundle> bundleProvider,
      Provider<IAppSettingsShortcut> systemAppSettingsShortcutProvider,
      Provider<IPresetManager> presetManagerProvider) {
    this.bundleProvider = bundleProvider;
    this.systemAppSettingsShortcutProvider = systemAppSettingsShortcutProvider;
    this.presetManagerProvider = presetManagerProvider;
  }

  public static TryContentPresenter_Factory create(
      Provider<Bundle> bundleProvider,
      Provider<IAppSettingsShortcut> systemAppSettingsShortcutProvider,
      Provider<IPresetManager> presetManagerProvider) {
    return new TryContentPresenter_Factory(
        bundleProvider, systemAppSettingsShortcutProvider, presetManagerProvider);
  }

  public static TryContentPresenter newInstance(
      Bundle bundle,
      IAppSettingsShortcut systemAppSettingsShortcut,
      IPresetManager presetManager) {
    return new TryContentPresenter(bundle, systemAppSettingsShortcut, presetManager);
  }

  @Override
  public TryContentPresenter get() {
    // Providers are read in constructor-parameter order: bundle, then settings shortcut, then
    // preset manager.
    return newInstance(
        bundleProvider.get(),
        systemAppSettingsShortcutProvider.get(),
        presetManagerProvider.get());
  }
}
