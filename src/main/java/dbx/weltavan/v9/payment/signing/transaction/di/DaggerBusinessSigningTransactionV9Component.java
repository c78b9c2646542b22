/*
 * Wires the object graph for one BusinessSigningTransactionV9Fragment. The Builder collects the
 * fragment, the MainComponent and an optional module, and the constructor's initialize call links
 * the providers. inject sets the fragment's common bean from the MainComponent and its presenter
 * from the cached presenter provider. The intent, router, interactor and presenter are cached per
 * component, while the Retrofit, signing API, helper and prefs providers build a new value on each
 * request.
 */
package dbx.weltavan.v9.payment.signing.transaction.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.network.api.SigningApi;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SignRetrofitFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningAccountPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.payment.MainPageIntent;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Contract;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Interactor;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Presenter;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerBusinessSigningTransactionV9Component implements BusinessSigningTransactionV9Component {
  /**
   * This reference is kept after initialize because every inject call reads the common bean from
   * it.
   */
  private final MainComponent mainComponent;

  private final DaggerBusinessSigningTransactionV9Component businessSigningTransactionV9Component = this;

  private Provider<Context> appContextProvider;

  private Provider<Retrofit> signRetrofitProvider;

  private Provider<SigningApi> signingApiProvider;

  private Provider<BusinessSigningTransactionV9Fragment> fragmentProvider;

  private Provider<MainPageIntent> mainPageIntentProvider;

  private Provider<BusinessSigningTransactionV9Contract.Router> routerProvider;

  private Provider<SigningApiContract> signingApiHelperProvider;

  private Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private Provider<BusinessSigningTransactionV9Interactor> interactorProvider;

  private Provider<BusinessSigningTransactionV9Presenter> presenterProvider;

  private DaggerBusinessSigningTransactionV9Component(
      BusinessSigningTransactionV9Module businessSigningTransactionV9ModuleParam,
      SigningApiModule signingApiModuleParam, MainComponent mainComponentParam,
      BusinessSigningTransactionV9Fragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    initialize(businessSigningTransactionV9ModuleParam, signingApiModuleParam, mainComponentParam, fragmentParam);
  }

  public static BusinessSigningTransactionV9Component.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final BusinessSigningTransactionV9Module businessSigningTransactionV9ModuleParam,
      final SigningApiModule signingApiModuleParam, final MainComponent mainComponentParam,
      BusinessSigningTransactionV9Fragment fragmentParam) {
    // Each factory captures the provider fields already assigned, so a provider must be created
    // after everything it depends on. Reordering these lines would hand a null provider to a
    // factory, which then fails at its first get().
    this.appContextProvider = new dbx_weltavan_v9_base_di_MainComponent_appContext(mainComponentParam);
    // DoubleCheck memoizes the first value for this component, so the router and anything else
    // that asks for the intent share one instance.
    this.mainPageIntentProvider = DoubleCheck.provider(BusinessSigningTransactionV9Module_MainPageIntentFactory.create(businessSigningTransactionV9ModuleParam));
    // Wraps the builder's fragment so it can be passed where a provider is expected. Every get()
    // returns that same object.
    this.fragmentProvider = InstanceFactory.create(fragmentParam);
    this.routerProvider = DoubleCheck.provider(BusinessSigningTransactionV9Module_RouterFactory.create(businessSigningTransactionV9ModuleParam, mainPageIntentProvider, fragmentProvider));
    // These four signing providers are not wrapped in DoubleCheck, so each get() calls the module
    // again. Their only consumer chain ends in the cached interactor, so through it they are
    // requested at most once per component.
    this.signRetrofitProvider = SigningApiModule_SignRetrofitFactory.create(signingApiModuleParam);
    this.signingApiProvider = SigningApiModule_SigningApiFactory.create(signingApiModuleParam, signRetrofitProvider);
    this.signingApiHelperProvider = SigningApiModule_SigningApiHelperFactory.create(signingApiModuleParam, appContextProvider, signingApiProvider);
    this.signingAccountPrefsHelperProvider = SigningApiModule_SigningAccountPrefsHelperFactory.create(signingApiModuleParam);
    this.interactorProvider = DoubleCheck.provider(BusinessSigningTransactionV9Module_InteractorFactory.create(businessSigningTransactionV9ModuleParam, appContextProvider, signingApiHelperProvider, signingAccountPrefsHelperProvider));
    // The presenter is created last because it needs the router and interactor providers. As a
    // cached provider it builds the presenter on the first inject and reuses it on later ones.
    this.presenterProvider = DoubleCheck.provider(BusinessSigningTransactionV9Module_PresenterFactory.create(businessSigningTransactionV9ModuleParam, appContextProvider, routerProvider, interactorProvider));
  }

  @Override
  public void inject(BusinessSigningTransactionV9Fragment fragment) {
    injectBusinessSigningTransactionV9Fragment(fragment);
  }

  private BusinessSigningTransactionV9Fragment injectBusinessSigningTransactionV9Fragment(
      BusinessSigningTransactionV9Fragment instance) {
    // The common bean comes straight from the MainComponent on each inject, not through a provider
    // field. A null result throws NullPointerException.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    // A second inject into a fragment receives the same presenter as the first, because
    // presenterProvider is memoized.
    BusinessSigningTransactionV9Fragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with NullPointerException, so a bad value is caught at the
   * call that passed it.
   */
  private static final class Builder implements BusinessSigningTransactionV9Component.Builder {
    private BusinessSigningTransactionV9Module businessSigningTransactionV9Module;

    private BusinessSigningTransactionV9Fragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(BusinessSigningTransactionV9Fragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(BusinessSigningTransactionV9Module businessSigningTransactionV9Module) {
      this.businessSigningTransactionV9Module = Preconditions.checkNotNull(businessSigningTransactionV9Module);
      return this;
    }

    @Override
    public BusinessSigningTransactionV9Component build() {
      // Throws IllegalStateException naming the missing type if fragment or appComponent was never
      // called.
      Preconditions.checkBuilderRequirement(fragment, BusinessSigningTransactionV9Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional: when plus was never called, a fresh default module is used.
      // SigningApiModule has no setter and is always created new here.
      if (businessSigningTransactionV9Module == null) {
        this.businessSigningTransactionV9Module = new BusinessSigningTransactionV9Module();
      }
      return new DaggerBusinessSigningTransactionV9Component(businessSigningTransactionV9Module, new SigningApiModule(), mainComponent, fragment);
    }
  }

  private static final class dbx_weltavan_v9_base_di_MainComponent_appContext implements Provider<Context> {
    private final MainComponent mainComponent;

    dbx_weltavan_v9_base_di_MainComponent_appContext(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public Context get() {
      // Asks the MainComponent for the context on every get() and throws if it returns null. No
      // copy of the context is kept.
      return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
    }
  }
}
