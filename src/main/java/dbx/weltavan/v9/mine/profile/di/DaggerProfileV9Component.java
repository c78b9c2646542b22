/*
 * Builds and holds the object graph for one profile fragment. The builder collects the fragment,
 * the app-wide MainComponent and an optional ProfileV9Module, and the constructor wires every
 * provider once in initialize. inject then fills the fragment's fields from those providers.
 * Context and CommonBean are fetched from MainComponent on each request. Router, interactor,
 * presenter and the other module items are wrapped in DoubleCheck, so each is created at most once
 * per component instance and only when first requested. Network pieces are not cached here.
 */
package dbx.weltavan.v9.mine.profile.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CustPortraitApi;
import dbx.weltavan.v9.base.network.di.CustPortraitApiModule;
import dbx.weltavan.v9.base.network.di.CustPortraitApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CustPortraitApiModule_CustPortraitApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract;
import dbx.weltavan.v9.base.util.ScreenShotUIUtil;
import dbx.weltavan.v9.mine.profile.ProfileV9Contract;
import dbx.weltavan.v9.mine.profile.ProfileV9Fragment;
import dbx.weltavan.v9.mine.profile.ProfileV9Fragment_MembersInjector;
import dbx.weltavan.v9.mine.profile.ProfileV9Interactor;
import dbx.weltavan.v9.mine.profile.ProfileV9Presenter;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract;
import dbx.weltavan.v9.mine.profile.network.api.UpdateUserApi;
import dbx.weltavan.v9.mine.profile.network.di.UpdateUserApiModule;
import dbx.weltavan.v9.mine.profile.network.di.UpdateUserApiModule_UpdateUserApiFactory;
import dbx.weltavan.v9.mine.profile.network.di.UpdateUserApiModule_UpdateUserApiHelperFactory;
import dbx.weltavan.v9.payment.MainPageIntent;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerProfileV9Component implements ProfileV9Component {
  /**
   * Kept after construction because inject reads the common bean straight from it rather than
   * through getCommonBeanProvider.
   */
  private final MainComponent mainComponent;

  private final DaggerProfileV9Component profileV9Component = this;

  private Provider<Context> appContextProvider;

  private Provider<ProfileV9Fragment> fragmentProvider;

  private Provider<MainPageIntent> intentUtilsProvider;

  private Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private Provider<ProfileV9Contract.Router> routerProvider;

  private Provider<CommonBean> getCommonBeanProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<UpdateUserApi> updateUserApiProvider;

  private Provider<UpdateUserApiContract> updateUserApiHelperProvider;

  private Provider<CustPortraitApi> apiProvider;

  private Provider<CustPortraitApiContract> custPortraitApiHelperProvider;

  private Provider<ProfileV9Interactor> interactorProvider;

  private Provider<ProfileV9Presenter> presenterProvider;

  private Provider<ScreenShotUIUtil> screenShotUIUtilProvider;

  private Provider<PermissionDialog> permissionDialogProvider;

  private DaggerProfileV9Component(
      ProfileV9Module profileV9ModuleParam,
      HttpModule httpModuleParam,
      UpdateUserApiModule updateUserApiModuleParam,
      CustPortraitApiModule custPortraitApiModuleParam,
      MainComponent mainComponentParam,
      ProfileV9Fragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    initialize(profileV9ModuleParam, httpModuleParam, updateUserApiModuleParam, custPortraitApiModuleParam, mainComponentParam, fragmentParam);
  }

  public static ProfileV9Component.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProfileV9Module profileV9ModuleParam,
      final HttpModule httpModuleParam,
      final UpdateUserApiModule updateUserApiModuleParam,
      final CustPortraitApiModule custPortraitApiModuleParam,
      final MainComponent mainComponentParam, final ProfileV9Fragment fragmentParam) {
    // Order matters: the factories shown store the Provider reference they are given. If a
    // provider is assigned below a line that uses it, that factory holds null and fails on its
    // first get().
    this.appContextProvider = new dbx_weltavan_v9_base_di_MainComponent_appContext(mainComponentParam);
    // Always returns the fragment given to the builder. The router is built around this instance,
    // not around whatever is later passed to inject.
    this.fragmentProvider = InstanceFactory.create(fragmentParam);
    // DoubleCheck caches the first result, so the single router in this component is given one
    // shared MainPageIntent and one shared AlertDialogBuilder.
    this.intentUtilsProvider = DoubleCheck.provider(ProfileV9Module_IntentUtilsFactory.create(profileV9ModuleParam));
    this.alertDialogBuilderProvider = DoubleCheck.provider(ProfileV9Module_AlertDialogBuilderFactory.create(profileV9ModuleParam));
    this.routerProvider = DoubleCheck.provider(ProfileV9Module_RouterFactory.create(profileV9ModuleParam, fragmentProvider, intentUtilsProvider, alertDialogBuilderProvider));
    this.getCommonBeanProvider = new dbx_weltavan_v9_base_di_MainComponent_getCommonBean(mainComponentParam);
    // This provider is not cached. The update-user API factory and the portrait API factory each
    // request a Retrofit through it separately.
    this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
    this.updateUserApiProvider = UpdateUserApiModule_UpdateUserApiFactory.create(updateUserApiModuleParam, retrofitProvider);
    this.updateUserApiHelperProvider = UpdateUserApiModule_UpdateUserApiHelperFactory.create(updateUserApiModuleParam, updateUserApiProvider, getCommonBeanProvider, appContextProvider);
    this.apiProvider = CustPortraitApiModule_ApiFactory.create(custPortraitApiModuleParam, retrofitProvider);
    this.custPortraitApiHelperProvider = CustPortraitApiModule_CustPortraitApiHelperFactory.create(custPortraitApiModuleParam, apiProvider, appContextProvider, getCommonBeanProvider);
    // Because the interactor is cached, its factory runs once per component. The two helpers and
    // the APIs beneath them are therefore requested through this path only on the first interactor
    // request.
    this.interactorProvider = DoubleCheck.provider(ProfileV9Module_InteractorFactory.create(profileV9ModuleParam, appContextProvider, getCommonBeanProvider, updateUserApiHelperProvider, custPortraitApiHelperProvider));
    // The first presenterProvider.get() also builds the router and the interactor. The whole chain
    // therefore runs during inject, not in the constructor.
    this.presenterProvider = DoubleCheck.provider(ProfileV9Module_PresenterFactory.create(profileV9ModuleParam, appContextProvider, routerProvider, interactorProvider));
    this.screenShotUIUtilProvider = DoubleCheck.provider(ProfileV9Module_ScreenShotUIUtilFactory.create(profileV9ModuleParam));
    this.permissionDialogProvider = DoubleCheck.provider(ProfileV9Module_PermissionDialogFactory.create(profileV9ModuleParam));
  }

  @Override
  public void inject(ProfileV9Fragment fragment) {
    injectProfileV9Fragment(fragment);
  }

  private ProfileV9Fragment injectProfileV9Fragment(ProfileV9Fragment instance) {
    // Asks MainComponent directly. checkNotNullFromComponent throws NullPointerException if it
    // returns null. The order of fields matches the members injector, base field first.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    ProfileV9Fragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ProfileV9Fragment_MembersInjector.injectScreenShotUIUtil(instance, screenShotUIUtilProvider.get());
    ProfileV9Fragment_MembersInjector.injectPermissionDialog(instance, permissionDialogProvider.get());
    return instance;
  }

  private static final class Builder implements ProfileV9Component.Builder {
    private ProfileV9Module profileV9Module;

    private MainComponent mainComponent;

    private ProfileV9Fragment fragment;

    @Override
    public Builder fragment(ProfileV9Fragment fragmentParam) {
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponentsParam) {
      this.mainComponent = Preconditions.checkNotNull(appComponentsParam);
      return this;
    }

    @Override
    public Builder plus(ProfileV9Module profileV9ModuleParam) {
      this.profileV9Module = Preconditions.checkNotNull(profileV9ModuleParam);
      return this;
    }

    @Override
    public ProfileV9Component build() {
      // checkBuilderRequirement throws IllegalStateException when fragment or appComponent was
      // never called. The two setters already reject null arguments with NullPointerException.
      Preconditions.checkBuilderRequirement(fragment, ProfileV9Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // plus may be skipped, and then a default ProfileV9Module is made. The three network modules
      // are always created new here and cannot be supplied from outside.
      if (profileV9Module == null) {
        profileV9Module = new ProfileV9Module();
      }
      // Each build makes a separate component, so values cached by DoubleCheck are not shared
      // between builds.
      return new DaggerProfileV9Component(profileV9Module, new HttpModule(), new UpdateUserApiModule(), new CustPortraitApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Adapts MainComponent.appContext() to a Provider. It asks MainComponent on every get(), adds no
   * caching, and throws NullPointerException on a null result.
   */
  private static final class dbx_weltavan_v9_base_di_MainComponent_appContext implements Provider<Context> {
    private final MainComponent mainComponent;

    dbx_weltavan_v9_base_di_MainComponent_appContext(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
    }
  }

  /**
   * Same adapter for the common bean, which is used by both API helpers, the interactor and
   * inject.
   */
  private static final class dbx_weltavan_v9_base_di_MainComponent_getCommonBean implements Provider<CommonBean> {
    private final MainComponent mainComponent;

    dbx_weltavan_v9_base_di_MainComponent_getCommonBean(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public CommonBean get() {
      return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
    }
  }
}
