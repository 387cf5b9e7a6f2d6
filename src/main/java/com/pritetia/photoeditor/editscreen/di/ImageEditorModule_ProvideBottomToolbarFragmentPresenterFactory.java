/*
 * Supplies the adjustments toolbar presenter, typed as BottomToolbarFragmentContract.Presenter.
 * Each get call resolves the interactor first and then the preferences manager. Both go to the
 * module method, whose non-null result is returned. The static helper performs the module call and
 * the null check without needing a factory instance.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.BottomToolbarFragmentContract;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideBottomToolbarFragmentPresenterFactory implements Factory<BottomToolbarFragmentContract.Presenter> {
  private final ImageEditorModule module;

  /**
   * Keyed on the concrete EditScreenInteractor class rather than the IEditScreenInteractor
   * interface, so the graph must be able to supply that class itself.
   */
  private final Provider<EditScreenInteractor> interactorProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public ImageEditorModule_ProvideBottomToolbarFragmentPresenterFactory(ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public BottomToolbarFragmentContract.Presenter get() {
    // Because arguments are evaluated left to right, the interactor provider is always asked
    // before the preferences provider.
    return provideBottomToolbarFragmentPresenter(module, interactorProvider.get(), preferencesManagerProvider.get());
  }

  public static ImageEditorModule_ProvideBottomToolbarFragmentPresenterFactory create(ImageEditorModule module, Provider<EditScreenInteractor> interactorProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
    return new ImageEditorModule_ProvideBottomToolbarFragmentPresenterFactory(module, interactorProvider, preferencesManagerProvider);
  }

  public static BottomToolbarFragmentContract.Presenter provideBottomToolbarFragmentPresenter(ImageEditorModule instance, EditScreenInteractor interactor, IPreferencesManager preferencesManager) {
    // Throws a NullPointerException with this message if the module method returns null, so a
    // missing presenter fails at injection time instead of later in the fragment.
    return Preconditions.checkNotNull(instance.provideBottomToolbarFragmentPresenter(interactor, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
