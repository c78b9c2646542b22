/*
 * Assembles the object graph for one ManualPayEditFragment and injects it. A Builder takes the
 * fragment and a MainComponent, both required, plus an optional ManualPayEditModule. It then
 * creates the implementation with a fresh instance of each HTTP and network module. The
 * constructor wires providers in two passes, initialize and then initialize2, and each provider is
 * built from ones already assigned; the app Context and CommonBean are fetched from the
 * MainComponent on each request. Providers wrapped in DoubleCheck hand out one instance per
 * component, so the AllPresenter shares its BasePresenter with the BusinessSigningPresenter.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CreditApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.PointApi;
import dbx.weltavan.v9.base.network.api.QRCodePayLaunchApi;
import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.api.SigningApi;
import dbx.weltavan.v9.base.network.di.CreditApiModule;
import dbx.weltavan.v9.base.network.di.CreditApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CreditApiModule_CreditApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryRetrofitFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_DriverInfoApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.PointApiModule;
import dbx.weltavan.v9.base.network.di.PointApiModule_PointApiFactory;
import dbx.weltavan.v9.base.network.di.PointApiModule_PointApiHelperFactory;
import dbx.weltavan.v9.base.network.di.QRCodePayLaunchApiModule;
import dbx.weltavan.v9.base.network.di.QRCodePayLaunchApiModule_QrCodePayLaunchApiFactory;
import dbx.weltavan.v9.base.network.di.QRCodePayLaunchApiModule_QrCodePayLaunchApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ServiceApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SignRetrofitFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningAccountPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;
import dbx.weltavan.v9.base.network.helper.qrcode.QRCodePayLaunchApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.base.util.TextToSpeechUtil;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerManualPayEditComponent {
  /**
   * Not instantiable; builder() is the only way to obtain a component.
   */
  private DaggerManualPayEditComponent() {
  }

  public static ManualPayEditComponent.Builder builder() {
    // A new Builder is returned on each call, so separate builds share no state.
    return new Builder();
  }

  /**
   * Each setter rejects null at once with NullPointerException and returns this for chaining. A
   * later call to the same setter replaces the earlier value.
   */
  private static final class Builder implements ManualPayEditComponent.Builder {
    private ManualPayEditFragment fragment;

    private MainComponent mainComponent;

    private ManualPayEditModule manualPayEditModule;

    @Override
    public Builder fragment(ManualPayEditFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(ManualPayEditModule module) {
      // Optional: if plus is never called, build falls back to a new ManualPayEditModule.
      this.manualPayEditModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ManualPayEditComponent build() {
      // Throws IllegalStateException for whichever of fragment or appComponent was never set,
      // before any object is created.
      Preconditions.checkBuilderRequirement(fragment, ManualPayEditFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (manualPayEditModule == null) {
        this.manualPayEditModule = new ManualPayEditModule();
      }
      // Every HTTP and network module is created here with its no-argument constructor. The
      // builder offers no setter for them, so callers cannot substitute their own.
      return new ManualPayEditComponentImpl(manualPayEditModule, new HttpModule(), new SigningApiModule(), new CreditApiModule(), new NCPMApiModule(), new QRCodePayLaunchApiModule(), new PointApiModule(), new DriverInfoApiModule(), new DispatchQueryApiModule(), new ServiceApiModule(), mainComponent, fragment);
    }
  }

  private static final class ManualPayEditComponentImpl implements ManualPayEditComponent {
    private final MainComponent mainComponent;

    private final ManualPayEditModule manualPayEditModule;

    private final ManualPayEditComponentImpl manualPayEditComponentImpl = this;

    /**
     * Each provider field is assigned once during construction. A factory keeps the provider
     * references it is given at create time, so a field must be assigned before any factory that
     * takes it is created.
     */
    Provider<Context> appContextProvider;

    Provider<Retrofit> retrofitProvider;

    /**
     * apiProvider through apiProvider4 hold the DriverInfo, NCPM, Credit and Service APIs, in that
     * order, and all four are built from retrofitProvider.
     */
    Provider<DriverInfoApi> apiProvider;

    Provider<NCPMApi> apiProvider2;

    Provider<CreditApi> apiProvider3;

    Provider<ServiceApi> apiProvider4;

    Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

    Provider<CommonBean> getCommonBeanProvider;

    /**
     * Dispatch queries use their own Retrofit from DispatchQueryApiModule, not the HttpModule one
     * in retrofitProvider.
     */
    Provider<Retrofit> dispatchQueryRetrofitProvider;

    Provider<DispatchQueryApi> dispatchQueryApiProvider;

    Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

    Provider<ManualPayEditContract.BaseInteractor> baseInteractorProvider;

    Provider<ManualPayEditFragment> fragmentProvider;

    Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    Provider<ManualPayEditContract.BaseRouter> baseRouterProvider;

    Provider<ManualPayEditContract.BasePresenter> basePresenterProvider;

    Provider<TextToSpeechUtil> textToSpeechUtilsProvider;

    Provider<NCPMApiContract.Body> bodyProvider;

    Provider<NCPMApiContract> ncpmApiHelperProvider;

    Provider<CreditApiContract> creditApiHelperProvider;

    Provider<PointApi> pointApiProvider;

    Provider<PointApiContract> pointApiHelperProvider;

    Provider<QRCodePayLaunchApi> qrCodePayLaunchApiProvider;

    Provider<QRCodePayLaunchApiContract> qrCodePayLaunchApiHelperProvider;

    Provider<ServiceApiContract> serviceApiHelperProvider;

    Provider<ManualPayEditContract.CreditCardInteractor> creditCardInteractorProvider;

    Provider<ManualPayEditContract.CreditCardRouter> routerProvider;

    Provider<ManualPayEditContract.CreditCardPresenter> creditCardPresenterProvider;

    Provider<ManualPayEditContract.BusinessRouter> businessSigningRouterProvider;

    /**
     * The signing API likewise uses a Retrofit from SigningApiModule rather than retrofitProvider.
     */
    Provider<Retrofit> signRetrofitProvider;

    Provider<SigningApi> signingApiProvider;

    Provider<SigningApiContract> signingApiHelperProvider;

    Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

    Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

    Provider<ManualPayEditContract.BusinessSigningInteractor> businessSigningInteractorProvider;

    Provider<ManualPayEditContract.BusinessSigningPresenter> businessSigningPresenterProvider;

    Provider<ManualPayEditContract.AllPresenter> presenterAllProvider;

    ManualPayEditComponentImpl(ManualPayEditModule manualPayEditModuleParam,
        HttpModule httpModuleParam, SigningApiModule signingApiModuleParam,
        CreditApiModule creditApiModuleParam, NCPMApiModule nCPMApiModuleParam,
        QRCodePayLaunchApiModule qRCodePayLaunchApiModuleParam,
        PointApiModule pointApiModuleParam, DriverInfoApiModule driverInfoApiModuleParam,
        DispatchQueryApiModule dispatchQueryApiModuleParam,
        ServiceApiModule serviceApiModuleParam, MainComponent mainComponentParam,
        ManualPayEditFragment fragmentParam) {
      // Both are kept because injectManualPayEditFragment reads them directly, bypassing the
      // providers.
      this.mainComponent = mainComponentParam;
      this.manualPayEditModule = manualPayEditModuleParam;
      // initialize must run first. initialize2 passes on fragmentProvider,
      // alertDialogBuilderProvider, basePresenterProvider, appContextProvider and the API helper
      // providers assigned there; in the other order those fields would still be null when handed
      // to the factories.
      initialize(manualPayEditModuleParam, httpModuleParam, signingApiModuleParam, creditApiModuleParam, nCPMApiModuleParam, qRCodePayLaunchApiModuleParam, pointApiModuleParam, driverInfoApiModuleParam, dispatchQueryApiModuleParam, serviceApiModuleParam, mainComponentParam, fragmentParam);
      initialize2(manualPayEditModuleParam, httpModuleParam, signingApiModuleParam, creditApiModuleParam, nCPMApiModuleParam, qRCodePayLaunchApiModuleParam, pointApiModuleParam, driverInfoApiModuleParam, dispatchQueryApiModuleParam, serviceApiModuleParam, mainComponentParam, fragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ManualPayEditModule manualPayEditModuleParam,
        final HttpModule httpModuleParam, final SigningApiModule signingApiModuleParam,
        final CreditApiModule creditApiModuleParam, final NCPMApiModule nCPMApiModuleParam,
        final QRCodePayLaunchApiModule qRCodePayLaunchApiModuleParam,
        final PointApiModule pointApiModuleParam, final DriverInfoApiModule driverInfoApiModuleParam,
        final DispatchQueryApiModule dispatchQueryApiModuleParam,
        final ServiceApiModule serviceApiModuleParam, final MainComponent mainComponentParam,
        final ManualPayEditFragment fragmentParam) {
      // Not cached here: every get calls mainComponent.appContext() again.
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      this.textToSpeechUtilsProvider = ManualPayEditModule_TextToSpeechUtilsFactory.create(manualPayEditModuleParam, appContextProvider);
      // Not wrapped in DoubleCheck, so this component adds no caching to the Retrofit shared by
      // the four API factories below; any reuse is up to HttpModule.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.apiProvider = DriverInfoApiModule_ApiFactory.create(driverInfoApiModuleParam, retrofitProvider);
      this.driverInfoApiHelperProvider = DriverInfoApiModule_DriverInfoApiHelperFactory.create(driverInfoApiModuleParam, appContextProvider, apiProvider);
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      this.dispatchQueryRetrofitProvider = DispatchQueryApiModule_DispatchQueryRetrofitFactory.create(dispatchQueryApiModuleParam);
      this.dispatchQueryApiProvider = DispatchQueryApiModule_DispatchQueryApiFactory.create(dispatchQueryApiModuleParam, dispatchQueryRetrofitProvider);
      this.dispatchQueryApiHelperProvider = DispatchQueryApiModule_DispatchQueryApiHelperFactory.create(dispatchQueryApiModuleParam, appContextProvider, getCommonBeanProvider, dispatchQueryApiProvider);
      // DoubleCheck builds the BaseInteractor lazily on the first get and returns that same
      // instance to every later consumer within this component.
      this.baseInteractorProvider = DoubleCheck.provider(ManualPayEditModule_BaseInteractorFactory.create(manualPayEditModuleParam, driverInfoApiHelperProvider, dispatchQueryApiHelperProvider));
      // Always returns the fragment given to the builder, which build has already checked is not
      // null.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Unscoped: the base router and the credit card router each draw from this provider, and
      // this component caches none of the results.
      this.alertDialogBuilderProvider = ManualPayEditModule_AlertDialogBuilderFactory.create(manualPayEditModuleParam);
      this.baseRouterProvider = DoubleCheck.provider(ManualPayEditModule_BaseRouterFactory.create(manualPayEditModuleParam, fragmentProvider, alertDialogBuilderProvider));
      // Because BasePresenter is scoped, the BusinessSigningPresenter and the AllPresenter, which
      // both take it, receive one shared instance.
      this.basePresenterProvider = DoubleCheck.provider(ManualPayEditModule_BasePresenterFactory.create(manualPayEditModuleParam, appContextProvider, textToSpeechUtilsProvider, baseInteractorProvider, baseRouterProvider));
      // The NCPM body draws on getCommonBeanProvider and appContextProvider, so both values are
      // fetched from mainComponent again whenever a body is built.
      this.bodyProvider = NCPMApiModule_BodyFactory.create(nCPMApiModuleParam, getCommonBeanProvider, appContextProvider);
      this.apiProvider2 = NCPMApiModule_ApiFactory.create(nCPMApiModuleParam, retrofitProvider);
      this.ncpmApiHelperProvider = NCPMApiModule_NcpmApiHelperFactory.create(nCPMApiModuleParam, bodyProvider, appContextProvider, apiProvider2);
      this.apiProvider3 = CreditApiModule_ApiFactory.create(creditApiModuleParam, retrofitProvider);
      this.creditApiHelperProvider = CreditApiModule_CreditApiHelperFactory.create(creditApiModuleParam, appContextProvider, getCommonBeanProvider, apiProvider3);
      this.pointApiProvider = PointApiModule_PointApiFactory.create(pointApiModuleParam, retrofitProvider);
      this.pointApiHelperProvider = PointApiModule_PointApiHelperFactory.create(pointApiModuleParam, pointApiProvider);
      this.qrCodePayLaunchApiProvider = QRCodePayLaunchApiModule_QrCodePayLaunchApiFactory.create(qRCodePayLaunchApiModuleParam, retrofitProvider);
      this.qrCodePayLaunchApiHelperProvider = QRCodePayLaunchApiModule_QrCodePayLaunchApiHelperFactory.create(qRCodePayLaunchApiModuleParam, getCommonBeanProvider, qrCodePayLaunchApiProvider);
      this.apiProvider4 = ServiceApiModule_ApiFactory.create(serviceApiModuleParam, retrofitProvider);
      this.serviceApiHelperProvider = ServiceApiModule_ServiceApiHelperFactory.create(serviceApiModuleParam, apiProvider4, appContextProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ManualPayEditModule manualPayEditModuleParam,
        final HttpModule httpModuleParam, final SigningApiModule signingApiModuleParam,
        final CreditApiModule creditApiModuleParam, final NCPMApiModule nCPMApiModuleParam,
        final QRCodePayLaunchApiModule qRCodePayLaunchApiModuleParam,
        final PointApiModule pointApiModuleParam, final DriverInfoApiModule driverInfoApiModuleParam,
        final DispatchQueryApiModule dispatchQueryApiModuleParam,
        final ServiceApiModule serviceApiModuleParam, final MainComponent mainComponentParam,
        final ManualPayEditFragment fragmentParam) {
      // Combines five API helpers. None of them is scoped here, so any sharing among them depends
      // on their modules.
      this.creditCardInteractorProvider = DoubleCheck.provider(ManualPayEditModule_CreditCardInteractorFactory.create(manualPayEditModuleParam, ncpmApiHelperProvider, creditApiHelperProvider, pointApiHelperProvider, qrCodePayLaunchApiHelperProvider, serviceApiHelperProvider));
      // This provider has the same inputs as baseRouterProvider but is a separate scoped binding,
      // so the credit card flow holds a router instance of its own.
      this.routerProvider = DoubleCheck.provider(ManualPayEditModule_RouterFactory.create(manualPayEditModuleParam, fragmentProvider, alertDialogBuilderProvider));
      this.creditCardPresenterProvider = DoubleCheck.provider(ManualPayEditModule_CreditCardPresenterFactory.create(manualPayEditModuleParam, appContextProvider, creditCardInteractorProvider, routerProvider, getCommonBeanProvider));
      // Unlike the other two routers, the business signing router needs only the fragment and no
      // dialog builder.
      this.businessSigningRouterProvider = DoubleCheck.provider(ManualPayEditModule_BusinessSigningRouterFactory.create(manualPayEditModuleParam, fragmentProvider));
      this.signRetrofitProvider = SigningApiModule_SignRetrofitFactory.create(signingApiModuleParam);
      this.signingApiProvider = SigningApiModule_SigningApiFactory.create(signingApiModuleParam, signRetrofitProvider);
      this.signingApiHelperProvider = SigningApiModule_SigningApiHelperFactory.create(signingApiModuleParam, appContextProvider, signingApiProvider);
      // Both prefs helpers are built from the module alone, with no context or network dependency.
      this.signingCompanyPrefsHelperProvider = SigningApiModule_SigningCompanyPrefsHelperFactory.create(signingApiModuleParam);
      this.signingAccountPrefsHelperProvider = SigningApiModule_SigningAccountPrefsHelperFactory.create(signingApiModuleParam);
      this.businessSigningInteractorProvider = DoubleCheck.provider(ManualPayEditModule_BusinessSigningInteractorFactory.create(manualPayEditModuleParam, signingApiHelperProvider, signingCompanyPrefsHelperProvider, signingAccountPrefsHelperProvider));
      // Because it takes basePresenterProvider, this presenter is wired to the same BasePresenter
      // instance the AllPresenter receives.
      this.businessSigningPresenterProvider = DoubleCheck.provider(ManualPayEditModule_BusinessSigningPresenterFactory.create(manualPayEditModuleParam, appContextProvider, businessSigningRouterProvider, businessSigningInteractorProvider, basePresenterProvider));
      // This is the root of the graph: the first get builds, through the scoped providers, every
      // presenter, interactor and router beneath it.
      this.presenterAllProvider = DoubleCheck.provider(ManualPayEditModule_PresenterAllFactory.create(manualPayEditModuleParam, appContextProvider, basePresenterProvider, creditCardPresenterProvider, businessSigningPresenterProvider));
    }

    @Override
    public void inject(ManualPayEditFragment fragment) {
      // Injecting several fragments with one component gives each of them the same AllPresenter,
      // because presenterAllProvider is scoped.
      injectManualPayEditFragment(fragment);
    }

    private ManualPayEditFragment injectManualPayEditFragment(ManualPayEditFragment instance) {
      // CommonBean is read straight from mainComponent rather than through getCommonBeanProvider.
      // A null result throws NullPointerException before any field is set.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // This calls the module directly instead of using alertDialogBuilderProvider, so each
      // injection makes its own call to module.alertDialogBuilder(), apart from the calls made for
      // the routers.
      ManualPayEditFragment_MembersInjector.injectAlertDialogBuilder(instance, ManualPayEditModule_AlertDialogBuilderFactory.alertDialogBuilder(manualPayEditModule));
      ManualPayEditFragment_MembersInjector.injectPresenterAll(instance, presenterAllProvider.get());
      return instance;
    }

    /**
     * Adapts MainComponent.appContext() to a Provider and throws NullPointerException when it
     * returns null, so consumers never see a null Context.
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
     * Works the same way for MainComponent.getCommonBean(), asking again on every get with no
     * caching.
     */
    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent mainComponent;

      GetCommonBeanProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CommonBean get() {
        return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
      }
    }
  }
}
