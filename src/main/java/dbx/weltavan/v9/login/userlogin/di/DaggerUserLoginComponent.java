/*
 * Builds the provider graph behind the user-login screen and injects a UserLoginFragment. The
 * Builder gathers the fragment, the MainComponent and an optional UserLoginModule, and the
 * constructor links every provider once in initialize. The router, interactor and presenter are
 * wrapped in DoubleCheck, so each is created once per component instance. The Retrofit, API, body
 * and helper providers call their modules on each get(). Context and CommonBean are read from
 * MainComponent at each get() rather than captured.
 */
package dbx.weltavan.v9.login.userlogin.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.baseapi.LoginAPI;
import dbx.weltavan.v9.base.baseapi.LoginApiInteractor;
import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_LoginApiFactory;
import dbx.weltavan.v9.base.http.HttpModule_LoginApiInteractorFactory;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.ThirdPartyAppApi;
import dbx.weltavan.v9.base.network.di.ThirdPartyAppApiModule;
import dbx.weltavan.v9.base.network.di.ThirdPartyAppApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ThirdPartyAppApiModule_ThirdPartyAppApiHelperFactory;
import dbx.weltavan.v9.base.network.di.UserLoginApiModule;
import dbx.weltavan.v9.base.network.di.UserLoginApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.UserLoginApiModule_HelperFactory;
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract;
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts;
import dbx.weltavan.v9.login.userlogin.UserLoginContract;
import dbx.weltavan.v9.login.userlogin.UserLoginFragment;
import dbx.weltavan.v9.login.userlogin.UserLoginFragment_MembersInjector;
import dbx.weltavan.v9.login.userlogin.UserLoginInteractor;
import dbx.weltavan.v9.login.userlogin.UserLoginPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerUserLoginComponent implements UserLoginComponent {
  private final DaggerUserLoginComponent userLoginComponent = this;

  /**
   * Wraps the exact fragment passed to the builder, so the router is built around that instance.
   */
  private Provider<UserLoginFragment> fragmentProvider;

  private Provider<UserLoginContract.Router> routerProvider;

  private Provider<Context> appContextProvider;

  private Provider<CommonBean> getCommonBeanProvider;

  /**
   * Unscoped and shared by the login API and the third-party API chains; each get() calls
   * HttpModule's retrofit method again.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<LoginAPI> loginApiProvider;

  private Provider<LoginApiInteractor> loginApiInteractorProvider;

  private Provider<UserLoginApiContract.Body> bodyProvider;

  private Provider<UserLoginApiContract.Helper> helperProvider;

  private Provider<ThirdPartyAppApi> apiProvider;

  private Provider<ThirdPartyAppApiContracts> thirdPartyAppApiHelperProvider;

  private Provider<UserLoginInteractor> interactorProvider;

  private Provider<UserLoginPresenter> presenterProvider;

  /**
   * Kept for direct reads at injection time, apart from the provider wrappers.
   */
  private final MainComponent mainComponent;

  private DaggerUserLoginComponent(UserLoginModule userLoginModuleParam,
      HttpModule httpModuleParam, UserLoginApiModule userLoginApiModuleParam,
      ThirdPartyAppApiModule thirdPartyAppApiModuleParam, MainComponent mainComponentParam,
      UserLoginFragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    initialize(userLoginModuleParam, httpModuleParam, userLoginApiModuleParam, thirdPartyAppApiModuleParam, mainComponentParam, fragmentParam);
  }

  public static UserLoginComponent.Builder builder() {
    return new DaggerUserLoginComponent.Builder();
  }

  /**
   * Order matters: each factory stores the provider references it receives. A provider field still
   * null when passed in would be stored as null and fail only on a later get(). That is why
   * retrofitProvider is assigned inside the loginApi line before the third-party chain reuses it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final UserLoginModule userLoginModuleParam,
      final HttpModule httpModuleParam, final UserLoginApiModule userLoginApiModuleParam,
      final ThirdPartyAppApiModule thirdPartyAppApiModuleParam, final MainComponent mainComponentParam,
      final UserLoginFragment fragmentParam) {
    this.appContextProvider = new AppContextProvider(mainComponentParam);
    // The inline assignment keeps fragmentProvider set as well as passing it on; DoubleCheck makes
    // the router a single instance for this component.
    this.routerProvider = DoubleCheck.provider(UserLoginModule_RouterFactory.create(userLoginModuleParam, fragmentProvider = InstanceFactory.create(fragmentParam)));
    // getCommonBeanProvider is created here and reused by the helper and the interactor below.
    this.bodyProvider = UserLoginApiModule_BodyFactory.create(userLoginApiModuleParam, getCommonBeanProvider = new CommonBeanProvider(mainComponentParam));
    // Builds Retrofit, then LoginAPI from it, then LoginApiInteractor from that, assigning each
    // provider field on the way.
    this.loginApiInteractorProvider = HttpModule_LoginApiInteractorFactory.create(httpModuleParam, loginApiProvider = HttpModule_LoginApiFactory.create(httpModuleParam, retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam)));
    this.helperProvider = UserLoginApiModule_HelperFactory.create(userLoginApiModuleParam, bodyProvider, appContextProvider, getCommonBeanProvider, loginApiInteractorProvider);
    // Reuses the retrofitProvider set above instead of creating a second provider object.
    this.apiProvider = ThirdPartyAppApiModule_ApiFactory.create(thirdPartyAppApiModuleParam, retrofitProvider);
    this.thirdPartyAppApiHelperProvider = ThirdPartyAppApiModule_ThirdPartyAppApiHelperFactory.create(thirdPartyAppApiModuleParam, apiProvider, appContextProvider);
    // Because the interactor is scoped, its helper and third-party providers are asked only when
    // the interactor is first created.
    this.interactorProvider = DoubleCheck.provider(UserLoginModule_InteractorFactory.create(userLoginModuleParam, getCommonBeanProvider, appContextProvider, helperProvider, thirdPartyAppApiHelperProvider));
    // Scoped presenter: injecting two fragments through the same component gives both the same
    // presenter instance.
    this.presenterProvider = DoubleCheck.provider(UserLoginModule_PresenterFactory.create(userLoginModuleParam, appContextProvider, routerProvider, interactorProvider));
  }

  @Override
  public void inject(UserLoginFragment fragment) {
    injectUserLoginFragment(fragment);
  }

  private UserLoginFragment injectUserLoginFragment(UserLoginFragment instance) {
    // CommonBean is fetched straight from MainComponent, so a null from the parent throws before
    // the presenter is requested.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    // The first call creates the router, interactor and presenter; later calls return the cached
    // presenter.
    UserLoginFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements UserLoginComponent.Builder {
    private UserLoginFragment fragment;

    private MainComponent mainComponent;

    private UserLoginModule userLoginModule;

    @Override
    public DaggerUserLoginComponent.Builder fragment(UserLoginFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DaggerUserLoginComponent.Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public DaggerUserLoginComponent.Builder plus(UserLoginModule userLoginModule) {
      // Lets callers supply a configured module; null is rejected here rather than at build time.
      this.userLoginModule = Preconditions.checkNotNull(userLoginModule);
      return this;
    }

    @Override
    public UserLoginComponent build() {
      Preconditions.checkBuilderRequirement(fragment, UserLoginFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Falls back to a default UserLoginModule when plus was never called.
      if (userLoginModule == null) {
        this.userLoginModule = new UserLoginModule();
      }
      return new DaggerUserLoginComponent(userLoginModule, new HttpModule(), new UserLoginApiModule(), new ThirdPartyAppApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Defers to MainComponent on every get(), so the context is looked up each time and a null
   * result throws a NullPointerException.
   */
  private static final class AppContextProvider implements Provider<Context> {
    private final MainComponent mainComponent;

    AppContextProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
    }
  }

  /**
   * Same deferral as AppContextProvider, for the CommonBean; shared by the body, the helper and
   * the interactor.
   */
  private static final class CommonBeanProvider implements Provider<CommonBean> {
    private final MainComponent mainComponent;

    CommonBeanProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public CommonBean get() {
      return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
    }
  }
}
