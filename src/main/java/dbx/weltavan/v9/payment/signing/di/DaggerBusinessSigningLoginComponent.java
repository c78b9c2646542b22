/*
 * Wires the dependency graph for the business signing-login screen and injects it into a fragment.
 * The Builder collects the fragment, the MainComponent and an optional BusinessSigningLoginModule.
 * The constructor then creates every provider once in initialize, and inject later draws from
 * those providers. The fragment becomes the router's input, and MainComponent supplies the app
 * Context and the CommonBean. A SigningApiModule builds Retrofit, the signing API and its helper,
 * which feed the interactor. The router, interactor and presenter are cached per component, so
 * repeated injections share one presenter.
 */
package dbx.weltavan.v9.payment.signing.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.network.api.SigningApi;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SignRetrofitFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginContract;
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginFragment;
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginFragment_MembersInjector;
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginPresenter;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerBusinessSigningLoginComponent implements BusinessSigningLoginComponent {
  private Provider<BusinessSigningLoginFragment> fragmentProvider;

  private Provider<BusinessSigningLoginContract.Router> routerProvider;

  private Provider<Retrofit> signRetrofitProvider;

  private Provider<SigningApi> signingApiProvider;

  private Provider<Context> appContextProvider;

  private Provider<SigningApiContract> signingApiHelperProvider;

  private Provider<BusinessSigningLoginContract.Interactor> interactorProvider;

  private Provider<BusinessSigningLoginPresenter> presenterProvider;

  private final DaggerBusinessSigningLoginComponent businessSigningLoginComponent = this;

  /**
   * Kept as a field because inject reads the CommonBean from it directly on each call.
   */
  private final MainComponent mainComponent;

  private DaggerBusinessSigningLoginComponent(
      BusinessSigningLoginModule businessSigningLoginModuleParam,
      SigningApiModule signingApiModuleParam,
      MainComponent mainComponentParam,
      BusinessSigningLoginFragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    initialize(businessSigningLoginModuleParam, signingApiModuleParam, mainComponentParam, fragmentParam);
  }

  public static BusinessSigningLoginComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final BusinessSigningLoginModule businessSigningLoginModuleParam,
      final SigningApiModule signingApiModuleParam,
      final MainComponent mainComponentParam,
      final BusinessSigningLoginFragment fragmentParam) {
    // Order matters here: each create call receives the provider field's current reference, so a
    // provider must be assigned before any later line passes it on. Moving a line up would hand
    // null to a factory.
    this.appContextProvider =
        new dbx_weltavan_v9_base_di_MainComponent_appContext(mainComponentParam);
    // Wraps the fragment as a constant provider, so the router always receives this exact fragment
    // instance.
    this.fragmentProvider = InstanceFactory.<BusinessSigningLoginFragment>create(fragmentParam);
    // DoubleCheck makes the router lazy and builds it at most once, on the first get, for the
    // lifetime of the component.
    this.routerProvider =
        DoubleCheck.provider(BusinessSigningLoginModule_RouterFactory.create(businessSigningLoginModuleParam, fragmentProvider));
    this.signRetrofitProvider =
        SigningApiModule_SignRetrofitFactory.create(signingApiModuleParam);
    this.signingApiProvider =
        SigningApiModule_SigningApiFactory.create(signingApiModuleParam, signRetrofitProvider);
    this.signingApiHelperProvider =
        SigningApiModule_SigningApiHelperFactory.create(
            signingApiModuleParam, appContextProvider, signingApiProvider);
    // Caching the interactor means Retrofit, the SigningApi and the helper, none of which are
    // cached themselves, are built only once, on the first request.
    this.interactorProvider =
        DoubleCheck.provider(
            BusinessSigningLoginModule_InteractorFactory.create(
                businessSigningLoginModuleParam, appContextProvider, signingApiHelperProvider));
    // The presenter is cached too, so every injection through this component receives the same
    // presenter, router and interactor.
    this.presenterProvider =
        DoubleCheck.provider(
            BusinessSigningLoginModule_PresenterFactory.create(
                businessSigningLoginModuleParam,
                appContextProvider,
                routerProvider,
                interactorProvider));
  }

  @Override
  public void inject(BusinessSigningLoginFragment fragment) {
    injectBusinessSigningLoginFragment(fragment);
  }

  /**
   * Sets the base CommonBean before the presenter, in the same order as
   * BusinessSigningLoginFragment_MembersInjector. The CommonBean is fetched from MainComponent on
   * every call, and a null from it throws NullPointerException.
   */
  private BusinessSigningLoginFragment injectBusinessSigningLoginFragment(
      BusinessSigningLoginFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(
        instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    BusinessSigningLoginFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The setters reject null at once. build requires the fragment and appComponent to be set and
   * throws IllegalStateException if either is missing.
   */
  private static final class Builder implements BusinessSigningLoginComponent.Builder {
    private BusinessSigningLoginFragment fragment;

    private MainComponent mainComponent;

    private BusinessSigningLoginModule businessSigningLoginModule;

    @Override
    public Builder fragment(BusinessSigningLoginFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(BusinessSigningLoginModule businessSigningLoginModule) {
      this.businessSigningLoginModule = Preconditions.checkNotNull(businessSigningLoginModule);
      return this;
    }

    @Override
    public BusinessSigningLoginComponent build() {
      Preconditions.checkBuilderRequirement(fragment, BusinessSigningLoginFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Calling plus is optional, because a default module is created here. SigningApiModule has
      // no setter, so a new one is always made.
      if (businessSigningLoginModule == null) {
        this.businessSigningLoginModule = new BusinessSigningLoginModule();
      }
      return new DaggerBusinessSigningLoginComponent(businessSigningLoginModule, new SigningApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Adapts MainComponent.appContext to a Provider. It reads the context on every get without
   * caching and throws NullPointerException if MainComponent returns null.
   */
  private static final class dbx_weltavan_v9_base_di_MainComponent_appContext
      implements Provider<Context> {
    private final MainComponent mainComponent;

    dbx_weltavan_v9_base_di_MainComponent_appContext(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
    }
  }
}
