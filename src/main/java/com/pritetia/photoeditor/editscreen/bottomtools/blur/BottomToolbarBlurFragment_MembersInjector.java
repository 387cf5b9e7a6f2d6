/*
 * Fills the one injected field of a BottomToolbarBlurFragment. injectMembers asks the stored
 * provider for a feature presentation manager and passes it to the static
 * injectFeaturePresentationManager, which assigns it straight to the fragment's field.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur;

import com.pritetia.photoeditor.editscreen.bottomtools.utils.IFeaturePresentationManager;

import f.a;

public final class BottomToolbarBlurFragment_MembersInjector implements a<BottomToolbarBlurFragment> {
  public final i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider;

  public BottomToolbarBlurFragment_MembersInjector(
      i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider) {
    this.featurePresentationManagerProvider = featurePresentationManagerProvider;
  }

  public static a<BottomToolbarBlurFragment> create(
      i.a.a<IFeaturePresentationManager> featurePresentationManagerProvider) {
    return new BottomToolbarBlurFragment_MembersInjector(featurePresentationManagerProvider);
  }

  @Override
  public void injectMembers(BottomToolbarBlurFragment instance) {
    // Until this runs, the field keeps whatever value it already had, so the fragment must be
    // injected before it uses the manager.
    injectFeaturePresentationManager(instance, featurePresentationManagerProvider.get());
  }

  public static void injectFeaturePresentationManager(BottomToolbarBlurFragment instance,
      IFeaturePresentationManager featurePresentationManager) {
    instance.featurePresentationManager = featurePresentationManager;
  }
}
