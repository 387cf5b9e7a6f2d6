/*
 * Builds the app's object graph from Dagger providers. One app-wide component holds memoized
 * managers made from the single Context given to its builder. Per-screen components reach back
 * into it through the shared appComponent reference. App-level objects such as preferences,
 * config, plan, user info, project cache, sharing, ads and the settings shortcut are built lazily
 * on the first get() and then reused by every screen. Each screen getter returns a fresh component
 * or builder, so screen-scoped presenters live only as long as the component object the caller
 * keeps.
 */
package com.pritetia.photoeditor.di;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pritetia.photoeditor.core.IImageEditor;
import com.pritetia.photoeditor.core.IProjectCache;
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.core.filters.IFiltersSource;
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader;
import com.pritetia.photoeditor.editscreen.EditPhotoFragmentContract;
import com.pritetia.photoeditor.editscreen.EditScreenInteractor;
import com.pritetia.photoeditor.editscreen.EditScreenInteractor_Factory;
import com.pritetia.photoeditor.editscreen.IEditPhotoFragmentPresenter;
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor;
import com.pritetia.photoeditor.editscreen.IRewardedAdManager;
import com.pritetia.photoeditor.editscreen.bottomtools.BottomMainToolbarFragmentPresenter;
import com.pritetia.photoeditor.editscreen.bottomtools.BottomMainToolbarFragmentPresenter_Factory;
import com.pritetia.photoeditor.editscreen.bottomtools.IBottomMainToolbarFragmentPresenter;
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.BottomToolbarFragmentContract;
import com.pritetia.photoeditor.editscreen.bottomtools.blur.BottomToolbarBlurFragmentPresenter;
import com.pritetia.photoeditor.editscreen.bottomtools.blur.BottomToolbarBlurFragmentPresenter_Factory;
import com.pritetia.photoeditor.editscreen.bottomtools.blur.IBottomToolbarBlurInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.crop.BottomToolbarCropFragmentContract;
import com.pritetia.photoeditor.editscreen.bottomtools.crop.IBottomToolbarCropFragmentPresenter;
import com.pritetia.photoeditor.editscreen.bottomtools.filters.BottomToolbarFiltersFragmentPresenter;
import com.pritetia.photoeditor.editscreen.bottomtools.filters.IBottomToolbarFiltersFragmentInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.BottomToolbarOverlaysFragmentPresenter;
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.IBottomToolbarOverlaysFragmentInteractor;
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.BottomToolbarRotateFragmentContract;
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.IBottomToolbarRotateFragmentPresenter;
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.BottomToolbarTexturesFragmentPresenter;
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.IBottomToolbarTexturesFragmentInteractor;
import com.pritetia.photoeditor.editscreen.di.ImageEditorComponent;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideBottomToolbarCropFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideBottomToolbarFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideBottomToolbarRotateFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideEditPhotoFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideEffectsSourceFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideExportScreenPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideFavouriteFiltersManagerFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideFavouriteOverlaysManagerFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideFavouriteTexturesManagerFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideFiltersSourceFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIBottomMainToolbarFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIBottomToolbarBlurInteractorFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIBottomToolbarCropFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIBottomToolbarFiltersFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIBottomToolbarOverlaysFragmentInteractorFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIBottomToolbarRotateFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIBottomToolbarTexturesFragmentInteractorFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIEditPhotoFragmentPresenterFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideIEditScreenInteractorFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideImageEditorFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideOverlayEffectTextureLoaderFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideRewardedAdManagerFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideTextureEffectTextureLoaderFactory;
import com.pritetia.photoeditor.editscreen.di.ImageEditorModule_ProvideTexturesSourceFactory;
import com.pritetia.photoeditor.exportscreen.IExportScreenPresenter;
import com.pritetia.photoeditor.offerscreen.OfferPresenter;
import com.pritetia.photoeditor.offerscreen.OfferPresenter_Factory;
import com.pritetia.photoeditor.offerscreen.di.OfferScreenComponent;
import com.pritetia.photoeditor.onboarding.OnboardingPresenter;
import com.pritetia.photoeditor.onboarding.OnboardingPresenter_Factory;
import com.pritetia.photoeditor.onboarding.di.OnboardingComponent;
import com.pritetia.photoeditor.paywallscreen.PaywallFragmentContract;
import com.pritetia.photoeditor.paywallscreen.PaywallPresenter;
import com.pritetia.photoeditor.paywallscreen.PaywallPresenter_Factory;
import com.pritetia.photoeditor.paywallscreen.di.PaywallComponent;
import com.pritetia.photoeditor.settingsscreen.AppSettingsFragmentContract;
import com.pritetia.photoeditor.settingsscreen.AppSettingsPresenter;
import com.pritetia.photoeditor.settingsscreen.AppSettingsPresenter_Factory;
import com.pritetia.photoeditor.settingsscreen.di.SettingsComponent;
import com.pritetia.photoeditor.startscreen.IPermissionsManager;
import com.pritetia.photoeditor.startscreen.StartFragmentContract;
import com.pritetia.photoeditor.startscreen.StartFragmentPresenter;
import com.pritetia.photoeditor.startscreen.StartFragmentPresenter_Factory;
import com.pritetia.photoeditor.startscreen.di.StartScreenComponent;
import com.pritetia.photoeditor.trycontent.PresetManager;
import com.pritetia.photoeditor.trycontent.PresetManager_Factory;
import com.pritetia.photoeditor.trycontent.TryContentPresenter;
import com.pritetia.photoeditor.trycontent.TryContentPresenter_Factory;
import com.pritetia.photoeditor.trycontent.di.TryContentScreenComponent;
import com.pritetia.photoeditor.utils.AdLoader;
import com.pritetia.photoeditor.utils.AdLoader_Factory;
import com.pritetia.photoeditor.utils.AppConfig;
import com.pritetia.photoeditor.utils.AppConfig_Factory;
import com.pritetia.photoeditor.utils.AppSettingsShortcut;
import com.pritetia.photoeditor.utils.AppSettingsShortcut_Factory;
import com.pritetia.photoeditor.utils.EffectLoader;
import com.pritetia.photoeditor.utils.FavouriteFiltersManager;
import com.pritetia.photoeditor.utils.FavouriteOverlaysManager;
import com.pritetia.photoeditor.utils.FavouriteTexturesManager;
import com.pritetia.photoeditor.utils.IAppConfig;
import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;
import com.pritetia.photoeditor.utils.IUserInfoManager;
import com.pritetia.photoeditor.utils.PlanManager;
import com.pritetia.photoeditor.utils.PlanManager_Factory;
import com.pritetia.photoeditor.utils.PreferencesManager;
import com.pritetia.photoeditor.utils.PreferencesManager_Factory;
import com.pritetia.photoeditor.utils.ProjectCache;
import com.pritetia.photoeditor.utils.ProjectCache_Factory;
import com.pritetia.photoeditor.utils.SharingDelegate;
import com.pritetia.photoeditor.utils.SharingDelegate_Factory;
import com.pritetia.photoeditor.utils.UserInfoManager;
import com.pritetia.photoeditor.utils.UserInfoManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The raw Provider casts in the initialize() methods raise unchecked and rawtypes warnings, so
 * these warnings are silenced for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Handed to every child builder and component so they can read this component's private provider
  // fields directly; nested classes can reach those fields.
  private final DaggerAppComponent appComponent = this;

  // Returns the builder's Context on every get(). Every Context-needing factory, both here and in
  // the child components, reads from this one provider.
  private Provider<Context> contextProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<PlanManager> planManagerProvider;

  private Provider<UserInfoManager> userInfoManagerProvider;

  private Provider<ProjectCache> projectCacheProvider;

  // The only IProjectCache binding here. The start screen presenter and the image editor both read
  // it, so they get the same cache object within one app component.
  private Provider<IProjectCache> provideEditedImageCacheProvider;

  private Provider<SharingDelegate> sharingDelegateProvider;

  // Shared by the start screen presenter, the editor interactor, the rewarded ad manager and the
  // settings presenter, all of which get the same AdLoader instance.
  private Provider<AdLoader> adLoaderProvider;

  private Provider<AppSettingsShortcut> appSettingsShortcutProvider;

  // Reached only through Builder.build(), which has already rejected a missing Context, so
  // initialize() always receives a non-null value.
  private DaggerAppComponent(Context contextParam) {

    initialize(contextParam);

  }

  // Callers must call context(...) before build(); the builder has no default Context.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    // InstanceFactory also rejects null, but Builder has already checked the Context before this
    // point.
    this.contextProvider = InstanceFactory.create(contextParam);
    // Preferences are assigned first because the config, user info and ad loader factories below
    // take this provider. Each factory keeps the reference it is given, so one created while this
    // field was still null would throw on its first get(). This assignment order, not the field
    // declaration order, is what matters.
    this.preferencesManagerProvider = DoubleCheck.provider(PreferencesManager_Factory.create(contextProvider));
    // DoubleCheck memoizes the result, so every caller of getAppConfig(), and each screen that
    // takes config, receives the one AppConfig built on the first get().
    this.appConfigProvider = DoubleCheck.provider(AppConfig_Factory.create((Provider) preferencesManagerProvider));
    // The plan manager's factory takes no providers, so it could sit anywhere in this sequence.
    this.planManagerProvider = DoubleCheck.provider(PlanManager_Factory.create());
    this.userInfoManagerProvider = DoubleCheck.provider(UserInfoManager_Factory.create((Provider) preferencesManagerProvider));
    // Left unmemoized on purpose in the wiring: each get() on this provider would build a new
    // ProjectCache. The shared cache comes only from provideEditedImageCacheProvider.
    this.projectCacheProvider = ProjectCache_Factory.create(contextProvider);
    // Wrapping the raw-cast factory in DoubleCheck gives one ProjectCache per app component,
    // exposed under the IProjectCache type that the start screen and editor ask for.
    this.provideEditedImageCacheProvider = DoubleCheck.provider((Provider) projectCacheProvider);
    this.sharingDelegateProvider = DoubleCheck.provider(SharingDelegate_Factory.create(contextProvider));
    // Takes both the Context and preferences, so it must come after the preferences assignment.
    this.adLoaderProvider = DoubleCheck.provider(AdLoader_Factory.create(contextProvider, (Provider) preferencesManagerProvider));
    this.appSettingsShortcutProvider = DoubleCheck.provider(AppSettingsShortcut_Factory.create(contextProvider));
  }

  // Each getter calls get() on a DoubleCheck provider: the first call builds the object and every
  // later call returns that same instance.
  @Override
  public IAppConfig getAppConfig() {
    return appConfigProvider.get();
  }

  // Returns the same PreferencesManager that config, user info, the ad loader and the screen
  // presenters receive.
  @Override
  public IPreferencesManager getPreferencesManager() {
    return preferencesManagerProvider.get();
  }

  // The plan manager reaches every screen component except try content, so this getter and those
  // screens share one object.
  @Override
  public IPlanManager getPlanManager() {
    return planManagerProvider.get();
  }

  // The same instance the onboarding presenter and the editor interactor receive.
  @Override
  public IUserInfoManager getUserInfoManager() {
    return userInfoManagerProvider.get();
  }

  // Returns a new builder on each call. bundle(...) must be set before build(), and each build()
  // yields a separate component with its own memoized presenter.
  @Override
  public OfferScreenComponent.Builder getOfferComponentBuilder() {
    return new OfferScreenComponentBuilder(appComponent);
  }

  // Each component built from this builder makes its own texture and overlay sources, separate
  // from those of any image editor component.
  @Override
  public TryContentScreenComponent.Builder getTryContentComponentBuilder() {
    return new TryContentScreenComponentBuilder(appComponent);
  }

  // Both permissionsManager(...) and fragment(...) must be called on the returned builder before
  // build().
  @Override
  public StartScreenComponent.Builder getStartScreenComponentBuilder() {
    return new StartScreenComponentBuilder(appComponent);
  }

  // Returns a new editor component on every call. Toolbar presenters share one interactor and one
  // image editor only if the caller keeps and reuses the returned component.
  @Override
  public ImageEditorComponent getImageEditorComponent() {
    return new ImageEditorComponentImpl(appComponent);
  }

  // Each call builds a new component, so its presenter is memoized only within that component
  // object.
  @Override
  public PaywallComponent getPaywallComponent() {
    return new PaywallComponentImpl(appComponent);
  }

  // Same per-call rule as the paywall: a fresh component, holding its own settings presenter once
  // it is asked for.
  @Override
  public SettingsComponent getSettingsComponent() {
    return new SettingsComponentImpl(appComponent);
  }

  // Same per-call rule again: repeated calls give separate onboarding components with separate
  // presenters.
  @Override
  public OnboardingComponent getOnboardingComponent() {
    return new OnboardingComponentImpl(appComponent);
  }

  // Holds the one required input, the Context, until build() hands it to the component
  // constructor.
  private static final class Builder implements AppComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null Context throws NullPointerException here, at once rather than at build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // If context(...) was never called, this throws IllegalStateException naming Context, and no
      // component is created.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerAppComponent(context);
    }
  }

  // Keeps the parent reference so the built component can reach the app-wide plan manager.
  private static final class OfferScreenComponentBuilder implements OfferScreenComponent.Builder {
    private final DaggerAppComponent appComponent;

    private Bundle bundle;

    private OfferScreenComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfferScreenComponentBuilder bundle(Bundle bundle) {
      // A null Bundle fails here immediately with NullPointerException.
      this.bundle = Preconditions.checkNotNull(bundle);
      return this;
    }

    @Override
    public OfferScreenComponent build() {
      // Calling build() without a prior bundle(...) throws IllegalStateException naming Bundle.
      Preconditions.checkBuilderRequirement(bundle, Bundle.class);
      return new OfferScreenComponentImpl(appComponent, bundle);
    }
  }

  // Collects the Bundle for one try content screen; build() fails if bundle(...) was skipped.
  private static final class TryContentScreenComponentBuilder implements TryContentScreenComponent.Builder {
    private final DaggerAppComponent appComponent;

    private Bundle bundle;

    private TryContentScreenComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TryContentScreenComponentBuilder bundle(Bundle bundle) {
      this.bundle = Preconditions.checkNotNull(bundle);
      return this;
    }

    @Override
    public TryContentScreenComponent build() {
      Preconditions.checkBuilderRequirement(bundle, Bundle.class);
      return new TryContentScreenComponentImpl(appComponent, bundle);
    }
  }

  // Scoped to one try content screen: the presenter is built once from that screen's Bundle, the
  // shared settings shortcut and a preset manager over the editor's effect sources.
  private static final class TryContentScreenComponentImpl implements TryContentScreenComponent {
    private final DaggerAppComponent appComponent;

    private Provider<Bundle> bundleProvider;

    /**
     * The texture source is memoized per try content component; it is built from Context on first
     * use and shared by the texture loader and the preset manager here.
     */
    private Provider<IEffectsSource> provideTexturesSourceProvider;

    private Provider<IEffectsSource> provideEffectsSourceProvider;

    private Provider<PresetManager> presetManagerProvider;

    private Provider<TryContentPresenter> tryContentPresenterProvider;

    /**
     * This component gets its own module instance, which the source factories call to build the
     * sources.
     */
    private final ImageEditorModule imageEditorModule = new ImageEditorModule();

    private TryContentScreenComponentImpl(DaggerAppComponent appComponent, Bundle bundleParam) {
      this.appComponent = appComponent;

      initialize(bundleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Bundle bundleParam) {
      // bundleParam is non-null here because the builder already checked it.
      this.bundleProvider = InstanceFactory.create(bundleParam);
      this.provideTexturesSourceProvider = DoubleCheck.provider(ImageEditorModule_ProvideTexturesSourceFactory.create(imageEditorModule, appComponent.contextProvider));
      // The effects source is memoized too, so the overlay loader and both preset manager slots
      // that take this provider read the same source object.
      this.provideEffectsSourceProvider = DoubleCheck.provider(ImageEditorModule_ProvideEffectsSourceFactory.create(imageEditorModule, appComponent.contextProvider));
      // This version's filters are LUTs (IFiltersSource), not an IEffectsSource: no filter
      // effects source exists, so the filter slots get the overlay source and a filter preset
      // finds no effect in its group (PresetManager then reports the preset not ready).
      Provider<EffectLoader> textureLoaderProvider = () -> new EffectLoader(provideTexturesSourceProvider.get());
      // Both loader lambdas are unscoped: each get() wraps the memoized source in a new
      // EffectLoader. The source is built once, but loaders are not shared across calls.
      Provider<EffectLoader> overlayLoaderProvider = () -> new EffectLoader(provideEffectsSourceProvider.get());
      // PresetManager is memoized, so whatever loaders it receives stay fixed for this component.
      // overlayLoaderProvider is unscoped and passed twice, so if both slots are read with get(),
      // they hold two EffectLoader objects over one effects source.
      this.presetManagerProvider = DoubleCheck.provider(PresetManager_Factory.create((Provider) textureLoaderProvider, (Provider) overlayLoaderProvider, (Provider) overlayLoaderProvider, provideTexturesSourceProvider, provideEffectsSourceProvider, provideEffectsSourceProvider));
      // Nothing is built until the first getTryContentPresenter() call. That call builds the
      // presenter, which pulls in the PresetManager and, through it, the sources.
      this.tryContentPresenterProvider = DoubleCheck.provider(TryContentPresenter_Factory.create(bundleProvider, (Provider) appComponent.appSettingsShortcutProvider, (Provider) presetManagerProvider));
    }

    @Override
    public TryContentPresenter getTryContentPresenter() {
      return tryContentPresenterProvider.get();
    }
  }

  // Collects the two inputs a start screen component requires; both must be set before build().
  private static final class StartScreenComponentBuilder implements StartScreenComponent.Builder {
    private final DaggerAppComponent appComponent;

    private IPermissionsManager permissionsManager;

    private Fragment fragment;

    private StartScreenComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartScreenComponentBuilder permissionsManager(IPermissionsManager permissionsManager) {
      // A null permissions manager throws NullPointerException here.
      this.permissionsManager = Preconditions.checkNotNull(permissionsManager);
      return this;
    }

    @Override
    public StartScreenComponentBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException here.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public StartScreenComponent build() {
      // The checks run in this order, so when both inputs are missing, the permissions manager is
      // the one reported.
      Preconditions.checkBuilderRequirement(permissionsManager, IPermissionsManager.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new StartScreenComponentImpl(appComponent, permissionsManager, fragment);
    }
  }

  private static final class OfferScreenComponentImpl implements OfferScreenComponent {
    private final DaggerAppComponent appComponent;

    private Provider<Bundle> bundleProvider;

    private Provider<OfferPresenter> offerPresenterProvider;

    private OfferScreenComponentImpl(DaggerAppComponent appComponent, Bundle bundleParam) {
      this.appComponent = appComponent;

      initialize(bundleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Bundle bundleParam) {
      this.bundleProvider = InstanceFactory.create(bundleParam);
      // The presenter receives this screen's Bundle and the app-wide plan manager. It is memoized,
      // so repeated getOfferPresenter() calls on one component return one presenter.
      this.offerPresenterProvider = DoubleCheck.provider(OfferPresenter_Factory.create(bundleProvider, (Provider) appComponent.planManagerProvider));
    }

    @Override
    public OfferPresenter getOfferPresenter() {
      // The first call builds the presenter and later calls return it.
      return offerPresenterProvider.get();
    }
  }

  private static final class StartScreenComponentImpl implements StartScreenComponent {
    private final DaggerAppComponent appComponent;

    private Provider<IPermissionsManager> permissionsManagerProvider;

    private Provider<StartFragmentPresenter> startFragmentPresenterProvider;

    private StartScreenComponentImpl(DaggerAppComponent appComponent,
        IPermissionsManager permissionsManagerParam, Fragment fragmentParam) {
      this.appComponent = appComponent;

      initialize(permissionsManagerParam, fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final IPermissionsManager permissionsManagerParam,
        final Fragment fragmentParam) {
      // Wraps the caller's permissions manager so the presenter factory can take it as a provider
      // like its other inputs.
      this.permissionsManagerProvider = InstanceFactory.create(permissionsManagerParam);
      // The presenter takes six inputs, five of them app-wide: the settings shortcut, plan,
      // preferences, ads and the project cache. A new start component therefore still shares those
      // objects with other screens.
      this.startFragmentPresenterProvider = DoubleCheck.provider(StartFragmentPresenter_Factory.create((Provider) appComponent.appSettingsShortcutProvider, (Provider) appComponent.planManagerProvider, (Provider) appComponent.preferencesManagerProvider, (Provider) appComponent.adLoaderProvider, permissionsManagerProvider, appComponent.provideEditedImageCacheProvider));
    }

    @Override
    public StartFragmentContract.Presenter getStartFragmentPresenter() {
      // The first call builds the presenter and, through it, any app-wide managers not yet
      // created.
      return startFragmentPresenterProvider.get();
    }
  }

  // Every provider set in initialize() is memoized, so one component holds one image editor, one
  // interactor and one of each toolbar presenter. Only the filters, textures and overlays
  // presenters are made anew on each getter call.
  private static final class ImageEditorComponentImpl implements ImageEditorComponent {
    private final DaggerAppComponent appComponent;

    /**
     * Feeds both the image editor and each filters presenter this component creates.
     */
    private Provider<IFiltersSource> provideFiltersSourceProvider;

    private Provider<IEffectsSource> provideTexturesSourceProvider;

    private Provider<IEffectTextureLoader> provideTextureEffectTextureLoaderProvider;

    private Provider<IEffectsSource> provideEffectsSourceProvider;

    private Provider<IEffectTextureLoader> provideOverlayEffectTextureLoaderProvider;

    /**
     * One image editor per component; the interactor and the blur interactor both build on it.
     */
    private Provider<IImageEditor> provideImageEditorProvider;

    private Provider<IRewardedAdManager> provideRewardedAdManagerProvider;

    /**
     * The concrete interactor from which most toolbar bindings below are derived through the
     * module.
     */
    private Provider<EditScreenInteractor> editScreenInteractorProvider;

    private Provider<IEditScreenInteractor> provideIEditScreenInteractorProvider;

    private Provider<IEditPhotoFragmentPresenter> provideIEditPhotoFragmentPresenterProvider;

    private Provider<EditPhotoFragmentContract.Presenter> provideEditPhotoFragmentPresenterProvider;

    private Provider<BottomMainToolbarFragmentPresenter> bottomMainToolbarFragmentPresenterProvider;

    private Provider<IBottomMainToolbarFragmentPresenter> provideIBottomMainToolbarFragmentPresenterProvider;

    private Provider<BottomToolbarFragmentContract.Presenter> provideBottomToolbarFragmentPresenterProvider;

    private Provider<BottomToolbarCropFragmentContract.Presenter> provideBottomToolbarCropFragmentPresenterProvider;

    private Provider<IBottomToolbarCropFragmentPresenter> provideIBottomToolbarCropFragmentPresenterProvider;

    private Provider<FavouriteFiltersManager> provideFavouriteFiltersManagerProvider;

    private Provider<IBottomToolbarFiltersFragmentInteractor> provideIBottomToolbarFiltersFragmentPresenterProvider;

    private Provider<FavouriteTexturesManager> provideFavouriteTexturesManagerProvider;

    private Provider<IBottomToolbarTexturesFragmentInteractor> provideIBottomToolbarTexturesFragmentInteractorProvider;

    private Provider<FavouriteOverlaysManager> provideFavouriteOverlaysManagerProvider;

    private Provider<IBottomToolbarOverlaysFragmentInteractor> provideIBottomToolbarOverlaysFragmentInteractorProvider;

    private Provider<IBottomToolbarRotateFragmentPresenter> provideIBottomToolbarRotateFragmentPresenterProvider;

    private Provider<BottomToolbarRotateFragmentContract.Presenter> provideBottomToolbarRotateFragmentPresenterProvider;

    private Provider<IBottomToolbarBlurInteractor> provideIBottomToolbarBlurInteractorProvider;

    private Provider<BottomToolbarBlurFragmentPresenter> bottomToolbarBlurFragmentPresenterProvider;

    private Provider<IExportScreenPresenter> provideExportScreenPresenterProvider;

    private final ImageEditorModule imageEditorModule = new ImageEditorModule();

    private ImageEditorComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Sources are assigned before their loaders, and all of them before the image editor,
      // because each factory keeps the provider reference it is given when created.
      this.provideFiltersSourceProvider = DoubleCheck.provider(ImageEditorModule_ProvideFiltersSourceFactory.create(imageEditorModule, appComponent.contextProvider));
      this.provideTexturesSourceProvider = DoubleCheck.provider(ImageEditorModule_ProvideTexturesSourceFactory.create(imageEditorModule, appComponent.contextProvider));
      // The texture loader reads the textures source; the overlay loader below mirrors this over
      // the effects source.
      this.provideTextureEffectTextureLoaderProvider = DoubleCheck.provider(ImageEditorModule_ProvideTextureEffectTextureLoaderFactory.create(imageEditorModule, provideTexturesSourceProvider));
      this.provideEffectsSourceProvider = DoubleCheck.provider(ImageEditorModule_ProvideEffectsSourceFactory.create(imageEditorModule, appComponent.contextProvider));
      this.provideOverlayEffectTextureLoaderProvider = DoubleCheck.provider(ImageEditorModule_ProvideOverlayEffectTextureLoaderFactory.create(imageEditorModule, provideEffectsSourceProvider));
      // Combines this component's filters source and two loaders with the app-wide Context and
      // project cache. The cache object is the same one the start screen presenter receives.
      this.provideImageEditorProvider = DoubleCheck.provider(ImageEditorModule_ProvideImageEditorFactory.create(imageEditorModule, appComponent.contextProvider, provideFiltersSourceProvider, appComponent.provideEditedImageCacheProvider, provideTextureEffectTextureLoaderProvider, provideOverlayEffectTextureLoaderProvider));
      // Wraps the app-wide ad loader, so the rewarded ad manager and the interactor use the same
      // AdLoader instance.
      this.provideRewardedAdManagerProvider = DoubleCheck.provider(ImageEditorModule_ProvideRewardedAdManagerFactory.create(imageEditorModule, (Provider) appComponent.adLoaderProvider));
      // Takes the image editor and rewarded ad manager, so it must follow both; the rest of its
      // inputs are app-wide managers.
      this.editScreenInteractorProvider = DoubleCheck.provider(EditScreenInteractor_Factory.create(provideImageEditorProvider, (Provider) appComponent.sharingDelegateProvider, (Provider) appComponent.planManagerProvider, (Provider) appComponent.userInfoManagerProvider, (Provider) appComponent.adLoaderProvider, provideRewardedAdManagerProvider));
      // This binding and the edit photo presenter binding on the next line both receive the one
      // memoized interactor.
      this.provideIEditScreenInteractorProvider = DoubleCheck.provider(ImageEditorModule_ProvideIEditScreenInteractorFactory.create(imageEditorModule, editScreenInteractorProvider));
      this.provideIEditPhotoFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideIEditPhotoFragmentPresenterFactory.create(imageEditorModule, editScreenInteractorProvider));
      // Reading this presenter forces the whole chain to be built: sources, loaders, image editor,
      // interactor and both interface bindings.
      this.provideEditPhotoFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideEditPhotoFragmentPresenterFactory.create(imageEditorModule, provideIEditScreenInteractorProvider, provideIEditPhotoFragmentPresenterProvider, provideRewardedAdManagerProvider, appComponent.appConfigProvider));
      this.provideIBottomMainToolbarFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideIBottomMainToolbarFragmentPresenterFactory.create(imageEditorModule, editScreenInteractorProvider));
      // The main toolbar presenter adds app-wide preferences and the plan manager to the
      // interactor-derived binding.
      this.bottomMainToolbarFragmentPresenterProvider = DoubleCheck.provider(BottomMainToolbarFragmentPresenter_Factory.create(provideIBottomMainToolbarFragmentPresenterProvider, (Provider) appComponent.preferencesManagerProvider, (Provider) appComponent.planManagerProvider));
      // The adjustments toolbar presenter is built by the module from the interactor plus app-wide
      // preferences.
      this.provideBottomToolbarFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideBottomToolbarFragmentPresenterFactory.create(imageEditorModule, editScreenInteractorProvider, (Provider) appComponent.preferencesManagerProvider));
      this.provideIBottomToolbarCropFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideIBottomToolbarCropFragmentPresenterFactory.create(imageEditorModule, editScreenInteractorProvider));
      // Crop is a two-step binding: the interactor is first adapted to the crop interface, and
      // that result becomes the crop contract presenter. Rotate follows the same two steps below.
      this.provideBottomToolbarCropFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideBottomToolbarCropFragmentPresenterFactory.create(imageEditorModule, provideIBottomToolbarCropFragmentPresenterProvider));
      // The favourites managers depend only on preferences. Each one is handed both to a getter
      // below and to every new effect presenter, so all presenters from this component share one
      // manager per effect kind.
      this.provideFavouriteFiltersManagerProvider = DoubleCheck.provider(ImageEditorModule_ProvideFavouriteFiltersManagerFactory.create(imageEditorModule, (Provider) appComponent.preferencesManagerProvider));
      this.provideIBottomToolbarFiltersFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideIBottomToolbarFiltersFragmentPresenterFactory.create(imageEditorModule, editScreenInteractorProvider));
      this.provideFavouriteTexturesManagerProvider = DoubleCheck.provider(ImageEditorModule_ProvideFavouriteTexturesManagerFactory.create(imageEditorModule, (Provider) appComponent.preferencesManagerProvider));
      this.provideIBottomToolbarTexturesFragmentInteractorProvider = DoubleCheck.provider(ImageEditorModule_ProvideIBottomToolbarTexturesFragmentInteractorFactory.create(imageEditorModule, editScreenInteractorProvider));
      this.provideFavouriteOverlaysManagerProvider = DoubleCheck.provider(ImageEditorModule_ProvideFavouriteOverlaysManagerFactory.create(imageEditorModule, (Provider) appComponent.preferencesManagerProvider));
      this.provideIBottomToolbarOverlaysFragmentInteractorProvider = DoubleCheck.provider(ImageEditorModule_ProvideIBottomToolbarOverlaysFragmentInteractorFactory.create(imageEditorModule, editScreenInteractorProvider));
      this.provideIBottomToolbarRotateFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideIBottomToolbarRotateFragmentPresenterFactory.create(imageEditorModule, editScreenInteractorProvider));
      this.provideBottomToolbarRotateFragmentPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideBottomToolbarRotateFragmentPresenterFactory.create(imageEditorModule, provideIBottomToolbarRotateFragmentPresenterProvider));
      // Blur is the only toolbar interactor built straight from the image editor rather than from
      // the edit screen interactor.
      this.provideIBottomToolbarBlurInteractorProvider = DoubleCheck.provider(ImageEditorModule_ProvideIBottomToolbarBlurInteractorFactory.create(imageEditorModule, provideImageEditorProvider));
      // The blur presenter combines the interface-typed interactor with the blur interactor above.
      this.bottomToolbarBlurFragmentPresenterProvider = DoubleCheck.provider(BottomToolbarBlurFragmentPresenter_Factory.create(provideIEditScreenInteractorProvider, provideIBottomToolbarBlurInteractorProvider));
      // The export presenter is derived from the same interactor, so export and editing share its
      // state holder within one component.
      this.provideExportScreenPresenterProvider = DoubleCheck.provider(ImageEditorModule_ProvideExportScreenPresenterFactory.create(imageEditorModule, editScreenInteractorProvider));
    }

    @Override
    public EditPhotoFragmentContract.Presenter getEditPhotoFragmentPresenter() {
      // The first call builds the full editor chain; later calls return the same presenter.
      return provideEditPhotoFragmentPresenterProvider.get();
    }

    @Override
    public BottomMainToolbarFragmentPresenter getBottomMainToolbarFragmentPresenter() {
      return bottomMainToolbarFragmentPresenterProvider.get();
    }

    @Override
    public BottomToolbarFragmentContract.Presenter getBottomToolbarFragmentPresenter() {
      return provideBottomToolbarFragmentPresenterProvider.get();
    }

    @Override
    public BottomToolbarCropFragmentContract.Presenter getBottomToolbarCropFragmentPresenter() {
      return provideBottomToolbarCropFragmentPresenterProvider.get();
    }

    /**
     * Not memoized: each call builds a new presenter. Its inputs come from memoized providers, so
     * every filters presenter from this component shares the filters source, favourites manager
     * and interactor binding.
     */
    @Override
    public BottomToolbarFiltersFragmentPresenter getBottomToolbarFiltersFragmentPresenter() {
      return new BottomToolbarFiltersFragmentPresenter(provideFiltersSourceProvider.get(), appComponent.planManagerProvider.get(), provideFavouriteFiltersManagerProvider.get(), appComponent.preferencesManagerProvider.get(), provideIBottomToolbarFiltersFragmentPresenterProvider.get());
    }

    @Override
    public BottomToolbarTexturesFragmentPresenter getBottomToolbarTexturesFragmentPresenter() {
      // Follows the filters pattern and adds the interactor and the texture loader. A new
      // presenter therefore uses the same loader the image editor holds.
      return new BottomToolbarTexturesFragmentPresenter(provideTexturesSourceProvider.get(), appComponent.planManagerProvider.get(), provideFavouriteTexturesManagerProvider.get(), appComponent.preferencesManagerProvider.get(), provideIEditScreenInteractorProvider.get(), provideIBottomToolbarTexturesFragmentInteractorProvider.get(), provideTextureEffectTextureLoaderProvider.get());
    }

    @Override
    public BottomToolbarOverlaysFragmentPresenter getBottomToolbarOverlaysFragmentPresenter() {
      // Mirrors textures with the effects source and the overlay loader, both of which the image
      // editor also holds.
      return new BottomToolbarOverlaysFragmentPresenter(provideEffectsSourceProvider.get(), appComponent.planManagerProvider.get(), provideFavouriteOverlaysManagerProvider.get(), appComponent.preferencesManagerProvider.get(), provideIEditScreenInteractorProvider.get(), provideIBottomToolbarOverlaysFragmentInteractorProvider.get(), provideOverlayEffectTextureLoaderProvider.get());
    }

    @Override
    public BottomToolbarRotateFragmentContract.Presenter getBottomToolbarRotateFragmentPresenter() {
      // Memoized per component, unlike the three effect presenters above.
      return provideBottomToolbarRotateFragmentPresenterProvider.get();
    }

    @Override
    public BottomToolbarBlurFragmentPresenter getBottomToolbarBlurFragmentPresenter() {
      // Memoized; its interactors are shared with the rest of this component.
      return bottomToolbarBlurFragmentPresenterProvider.get();
    }

    @Override
    public FavouriteFiltersManager getFiltersFavouriteEffectsManager() {
      // The same manager object the filters presenters receive.
      return provideFavouriteFiltersManagerProvider.get();
    }

    @Override
    public FavouriteOverlaysManager getOverlaysFavouriteEffectsManager() {
      // The same manager object the overlays presenters receive.
      return provideFavouriteOverlaysManagerProvider.get();
    }

    @Override
    public FavouriteTexturesManager getTexturesFavouriteEffectsManager() {
      // The same manager object the textures presenters receive.
      return provideFavouriteTexturesManagerProvider.get();
    }

    @Override
    public IExportScreenPresenter getExportScreenPresenter() {
      // The first call builds the interactor chain if no other getter has built it yet.
      return provideExportScreenPresenterProvider.get();
    }
  }

  private static final class PaywallComponentImpl implements PaywallComponent {
    private final DaggerAppComponent appComponent;

    private Provider<PaywallPresenter> paywallPresenterProvider;

    private PaywallComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Built on the first getPaywallPresenter() call from the plan manager, config and
      // preferences, all shared app-wide.
      this.paywallPresenterProvider = DoubleCheck.provider(PaywallPresenter_Factory.create((Provider) appComponent.planManagerProvider, (Provider) appComponent.appConfigProvider, (Provider) appComponent.preferencesManagerProvider));
    }

    @Override
    public PaywallFragmentContract.Presenter getPaywallPresenter() {
      return paywallPresenterProvider.get();
    }
  }

  private static final class SettingsComponentImpl implements SettingsComponent {
    private final DaggerAppComponent appComponent;

    private Provider<AppSettingsPresenter> appSettingsPresenterProvider;

    private SettingsComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The settings presenter takes the app-wide plan manager and ad loader, so settings changes
      // act on the same objects other screens use.
      this.appSettingsPresenterProvider = DoubleCheck.provider(AppSettingsPresenter_Factory.create((Provider) appComponent.planManagerProvider, (Provider) appComponent.adLoaderProvider));
    }

    @Override
    public AppSettingsFragmentContract.Presenter getAppSettingsPresenter() {
      return appSettingsPresenterProvider.get();
    }
  }

  private static final class OnboardingComponentImpl implements OnboardingComponent {
    private final DaggerAppComponent appComponent;

    private Provider<OnboardingPresenter> onboardingPresenterProvider;

    private OnboardingComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The onboarding presenter takes the app-wide plan manager, config and user info, and is
      // built only when first requested.
      this.onboardingPresenterProvider = DoubleCheck.provider(OnboardingPresenter_Factory.create((Provider) appComponent.planManagerProvider, (Provider) appComponent.appConfigProvider, (Provider) appComponent.userInfoManagerProvider));
    }

    @Override
    public OnboardingPresenter getOnboardingPresenter() {
      return onboardingPresenterProvider.get();
    }
  }
}
