/*
 * Assembles the dependency graph for the business signing detail screen and injects it into
 * BusinessSigningDetailFragment. A caller gets a builder, supplies the MainComponent and the
 * fragment, optionally supplies a BusinessSigningDetailModule, and calls build, which wires the
 * providers once in initialize. build creates only provider objects. The first inject pulls the
 * presenter, which pulls the router, the interactor and, through the interactor, the signing API
 * helper, its API, the Retrofit instance and the prefs helpers. Router, interactor and presenter
 * are kept once per component, so repeated inject calls share them.
 */
package dbx.weltavan.v9.mine.signing.detail.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.network.api.SigningApi;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SignRetrofitFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningAccountPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailContract;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailFragment;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailFragment_MembersInjector;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailInteractor;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

import retrofit2.Retrofit;

public final class DaggerBusinessSigningDetailComponent {
  private DaggerBusinessSigningDetailComponent() {
  }

  public static BusinessSigningDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BusinessSigningDetailComponent.Builder {
    private BusinessSigningDetailModule businessSigningDetailModule;

    private MainComponent mainComponent;

    private BusinessSigningDetailFragment fragment;

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder fragment(BusinessSigningDetailFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder plus(BusinessSigningDetailModule businessSigningDetailModule) {
      this.businessSigningDetailModule = Preconditions.checkNotNull(businessSigningDetailModule);
      return this;
    }

    @Override
    public BusinessSigningDetailComponent build() {
      // build throws IllegalStateException if fragment or appComponent was never set. Only the
      // module gets a default, made with its no-argument constructor.
      Preconditions.checkBuilderRequirement(fragment, BusinessSigningDetailFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (businessSigningDetailModule == null) {
        this.businessSigningDetailModule = new BusinessSigningDetailModule();
      }
      // Every built component gets a new SigningApiModule, which this builder cannot supply.
      return new BusinessSigningDetailComponentImpl(businessSigningDetailModule, new SigningApiModule(), mainComponent, fragment);
    }
  }

  private static final class BusinessSigningDetailComponentImpl implements BusinessSigningDetailComponent {
    private final MainComponent mainComponent;

    private final BusinessSigningDetailComponentImpl businessSigningDetailComponentImpl = this;

    private Provider<Context> appContextProvider;

    private Provider<BusinessSigningDetailContract.Router> routerProvider;

    private Provider<Retrofit> signRetrofitProvider;

    private Provider<SigningApi> signingApiProvider;

    private Provider<SigningApiContract> signingApiHelperProvider;

    private Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

    private Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

    private Provider<BusinessSigningDetailInteractor> interactorProvider;

    private Provider<BusinessSigningDetailPresenter> presenterProvider;

    private Provider<BusinessSigningDetailFragment> fragmentProvider;

    private BusinessSigningDetailComponentImpl(
        BusinessSigningDetailModule businessSigningDetailModuleParam,
        SigningApiModule signingApiModuleParam, MainComponent appComponentParam,
        BusinessSigningDetailFragment fragment) {
      this.mainComponent = appComponentParam;

      initialize(businessSigningDetailModuleParam, signingApiModuleParam, appComponentParam, fragment);
    }

    private void initialize(final BusinessSigningDetailModule businessSigningDetailModuleParam,
        final SigningApiModule signingApiModuleParam, final MainComponent appComponentParam,
        final BusinessSigningDetailFragment fragment) {
      // The context is not fetched here. AppContextProvider asks mainComponent for it on each get.
      this.appContextProvider = new AppContextProvider(appComponentParam);
      // Wraps the fragment given to the builder, so the router is built from that fragment even if
      // inject is later called with a different one.
      this.fragmentProvider = InstanceFactory.create(fragment);
      // DoubleCheck keeps the first router it produces, so every later get on this component
      // returns that same object.
      this.routerProvider = DoubleCheck.provider(BusinessSigningDetailModule_RouterFactory.create(businessSigningDetailModuleParam, fragmentProvider));
      // Order matters here. Each create stores the provider fields as they are at that moment, so
      // a provider must be assigned before any factory that uses it. Moving a line earlier would
      // hand that factory a null provider.
      this.signRetrofitProvider = SigningApiModule_SignRetrofitFactory.create(signingApiModuleParam);
      this.signingApiProvider = SigningApiModule_SigningApiFactory.create(signingApiModuleParam, signRetrofitProvider);
      // The Retrofit, API, helper and prefs providers are not wrapped in DoubleCheck, so each get
      // goes back to SigningApiModule. Only the cached interactor uses them, so they run once per
      // component, when the interactor is first built.
      this.signingApiHelperProvider = SigningApiModule_SigningApiHelperFactory.create(signingApiModuleParam, appContextProvider, signingApiProvider);
      this.signingCompanyPrefsHelperProvider = SigningApiModule_SigningCompanyPrefsHelperFactory.create(signingApiModuleParam);
      this.signingAccountPrefsHelperProvider = SigningApiModule_SigningAccountPrefsHelperFactory.create(signingApiModuleParam);
      this.interactorProvider = DoubleCheck.provider(BusinessSigningDetailModule_InteractorFactory.create(businessSigningDetailModuleParam, appContextProvider, signingApiHelperProvider, signingCompanyPrefsHelperProvider, signingAccountPrefsHelperProvider));
      // Memoized like the router. The first presenter get builds the router and the interactor,
      // and through the interactor the whole network chain.
      this.presenterProvider = DoubleCheck.provider(BusinessSigningDetailModule_PresenterFactory.create(businessSigningDetailModuleParam, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(BusinessSigningDetailFragment fragment) {
      injectBusinessSigningDetailFragment(fragment);
    }

    private BusinessSigningDetailFragment injectBusinessSigningDetailFragment(
        BusinessSigningDetailFragment instance) {
      // The common bean is set before the presenter. A null from mainComponent.getCommonBean
      // throws NullPointerException before the presenter is built.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // The first call builds and caches the presenter. Later inject calls on the same component
      // set that same instance.
      BusinessSigningDetailFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent appComponentParam;

      AppContextProvider(MainComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public Context get() {
        // Reads appContext from MainComponent on every get and throws NullPointerException if it
        // is null.
        return Preconditions.checkNotNullFromComponent(appComponentParam.appContext());
      }
    }
  }
}
