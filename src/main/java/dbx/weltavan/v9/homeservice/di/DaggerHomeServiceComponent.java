/*
 * Builds and injects the object graph for HomeServiceFragment. Callers get a Builder from
 * builder() and give it the fragment and the MainComponent, and build() creates fresh instances of
 * every module before it constructs HomeServiceComponentImpl. inject() fills the fragment's
 * fields. The presenter it hands over is assembled on the spot by chaining the package-private
 * provision methods: each API interface is made from a Retrofit, wrapped in its contract helper,
 * grouped into core and extra dependency holders, passed to the interactor and finally to the
 * presenter. The component caches nothing, so each injection rebuilds the whole chain.
 */
package dbx.weltavan.v9.homeservice.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_AppLinkRetrofitFactory;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchOrderApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.EvaluateApi;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.api.InsuranceApi;
import dbx.weltavan.v9.base.network.api.LandmarksApi;
import dbx.weltavan.v9.base.network.api.LanguageApi;
import dbx.weltavan.v9.base.network.api.LifeApi;
import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.api.SettingsApi;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_DispatchOrderApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_DispatchOrderApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_RetrofitWithTimeoutFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryRetrofitFactory;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule_EvaluateApiHelperFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.di.InsuranceApiModule;
import dbx.weltavan.v9.base.network.di.InsuranceApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.InsuranceApiModule_InsuranceApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LanguageApiModule;
import dbx.weltavan.v9.base.network.di.LanguageApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.LanguageApiModule_LanguageApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LifeApiModule;
import dbx.weltavan.v9.base.network.di.LifeApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.LifeApiModule_LifeApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ServiceApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SettingsApiModule;
import dbx.weltavan.v9.base.network.di.SettingsApiModule_SettingsApiApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SettingsApiModule_SettingsApiFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.base.network.helper.language.LanguageApiContract;
import dbx.weltavan.v9.base.network.helper.life.LifeApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule_DispatchQueryTimerFactory;
import dbx.weltavan.v9.homeservice.HomeServiceCoreApiDependencies;
import dbx.weltavan.v9.homeservice.HomeServiceExtraApiDependencies;
import dbx.weltavan.v9.homeservice.HomeServiceFragment;
import dbx.weltavan.v9.homeservice.HomeServiceFragment_MembersInjector;
import dbx.weltavan.v9.homeservice.HomeServiceInteractor;
import dbx.weltavan.v9.homeservice.HomeServicePresenter;
import dbx.weltavan.v9.homeservice.HomeServiceRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

@SuppressWarnings("KotlinInternalInJava")
public final class DaggerHomeServiceComponent {
  private DaggerHomeServiceComponent() {
  }

  /**
   * Entry point; the returned Builder must receive both fragment(...) and appComponent(...) before
   * build(), or build() fails.
   */
  public static HomeServiceComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the modules and the two bound inputs for one fragment. Each provision method below calls
   * the matching static factory method directly, so two calls return two separately built objects
   * unless the module itself hands back a shared one.
   */
  private static final class HomeServiceComponentImpl implements HomeServiceComponent {
    /**
     * Source of the application context, CommonBean and promotion banner repository. Each value
     * read from it is checked for null, and a null result makes the injection throw.
     */
    private final MainComponent mainComponent;

    private final HomeServiceModule homeServiceModule;

    private final DispatchQueryTimerModule dispatchQueryTimerModule;

    private final DispatchQueryApiModule dispatchQueryApiModule;

    private final DispatchOrderApiModule dispatchOrderApiModule;

    private final HttpModule httpModule;

    private final LifeApiModule lifeApiModule;

    private final LanguageApiModule languageApiModule;

    private final LandmarksApiModule landmarksApiModule;

    private final HouseKeepingApiModule houseKeepingApiModule;

    private final EvaluateApiModule evaluateApiModule;

    private final ServiceApiModule serviceApiModule;

    private final InsuranceApiModule insuranceApiModule;

    private final SettingsApiModule settingsApiModule;

    private final HomeServiceComponentImpl homeServiceComponentImpl = this;

    /**
     * The fragment this component was built for; only the router is created from it, while
     * inject() works on whatever instance it is passed.
     */
    private final HomeServiceFragment fragment;

    /**
     * In the code shown, only Builder.build() calls this, after checking that the fragment and
     * MainComponent are non-null; every module arrives newly created.
     */
    HomeServiceComponentImpl(HomeServiceModule homeServiceModuleParam,
        HttpModule httpModuleParam, DispatchOrderApiModule dispatchOrderApiModuleParam,
        LifeApiModule lifeApiModuleParam, LanguageApiModule languageApiModuleParam,
        DispatchQueryApiModule dispatchQueryApiModuleParam,
        DispatchQueryTimerModule dispatchQueryTimerModuleParam,
        LandmarksApiModule landmarksApiModuleParam,
        HouseKeepingApiModule houseKeepingApiModuleParam, EvaluateApiModule evaluateApiModuleParam,
        ServiceApiModule serviceApiModuleParam, InsuranceApiModule insuranceApiModuleParam,
        SettingsApiModule settingsApiModuleParam, MainComponent mainComponentParam,
        HomeServiceFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.homeServiceModule = homeServiceModuleParam;
      this.dispatchQueryTimerModule = dispatchQueryTimerModuleParam;
      this.dispatchQueryApiModule = dispatchQueryApiModuleParam;
      this.dispatchOrderApiModule = dispatchOrderApiModuleParam;
      this.httpModule = httpModuleParam;
      this.lifeApiModule = lifeApiModuleParam;
      this.languageApiModule = languageApiModuleParam;
      this.landmarksApiModule = landmarksApiModuleParam;
      this.houseKeepingApiModule = houseKeepingApiModuleParam;
      this.evaluateApiModule = evaluateApiModuleParam;
      this.serviceApiModule = serviceApiModuleParam;
      this.insuranceApiModule = insuranceApiModuleParam;
      this.settingsApiModule = settingsApiModuleParam;
      this.fragment = fragmentParam;
    }

    @Override
    public void inject(HomeServiceFragment homeServiceFragment) {
      // Delegates to the private helper, which returns the instance so it can be chained; that
      // return value is dropped here.
      injectHomeServiceFragment(homeServiceFragment);
    }

    private HomeServiceFragment injectHomeServiceFragment(HomeServiceFragment instance) {
      // Fills the base-class field first and then the HomeServiceFragment field. Each reads
      // getCommonBean() separately, so every injection asks MainComponent twice.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      HomeServiceFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      HomeServiceFragment_MembersInjector.injectAlertPopupBuilder(instance, HomeServiceModule_AlertPopupBuilderFactory.alertPopupBuilder(homeServiceModule));
      // The presenter is injected last, and building it runs the whole network chain below, so a
      // null value from MainComponent surfaces as an exception thrown out of inject().
      HomeServiceFragment_MembersInjector.injectPresenter(instance, homeServicePresenter());
      return instance;
    }

    DispatchQueryApi dispatchQueryApi() {
      // The Retrofit comes from DispatchQueryApiModule's own factory, so this API does not use the
      // Retrofit that HttpModule supplies.
      return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
    }

    DispatchQueryApiContract dispatchQueryApiContract() {
      // Takes the context, the CommonBean and the query API; a single presenter build reaches this
      // method twice, once through the timer helper and once through the core dependencies.
      return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
    }

    DispatchQueryTimerHelper dispatchQueryTimerHelper() {
      // Wraps the dispatch-query contract; the presenter receives this timer helper directly,
      // alongside the interactor.
      return DispatchQueryTimerModule_DispatchQueryTimerFactory.dispatchQueryTimer(dispatchQueryTimerModule, dispatchQueryApiContract());
    }

    Retrofit namedRetrofit() {
      // Builds a Retrofit through the dispatch-order module, passing that module's own
      // connectTimeout() value, rather than taking HttpModule's Retrofit.
      return DispatchOrderApiModule_RetrofitWithTimeoutFactory.retrofitWithTimeout(dispatchOrderApiModule, dispatchOrderApiModule.connectTimeout());
    }

    DispatchOrderApi namedDispatchOrderApi() {
      // API created on the timeout-specific Retrofit from namedRetrofit(); it is passed as the
      // first of the two order APIs.
      return DispatchOrderApiModule_ApiFactory.api(dispatchOrderApiModule, namedRetrofit());
    }

    DispatchOrderApi namedDispatchOrderApi2() {
      // A second DispatchOrderApi, created on HttpModule's retrofit(); it is passed as the second
      // order API.
      return DispatchOrderApiModule_DispatchOrderApiFactory.dispatchOrderApi(dispatchOrderApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DispatchOrderApiContract dispatchOrderApiContract() {
      // Argument order matters: the timeout-based API comes before the HttpModule-based one. Both
      // have the type DispatchOrderApi, so swapping them would still compile but would hand the
      // helper the other client in each slot.
      return DispatchOrderApiModule_DispatchOrderApiHelperFactory.dispatchOrderApiHelper(dispatchOrderApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), namedDispatchOrderApi(), namedDispatchOrderApi2());
    }

    LifeApi lifeApi() {
      // Like most APIs here, this one is built on HttpModule's retrofit(); the helper below also
      // receives the application context.
      return LifeApiModule_ApiFactory.api(lifeApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LifeApiContract lifeApiContract() {
      return LifeApiModule_LifeApiHelperFactory.lifeApiHelper(lifeApiModule, lifeApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    LanguageApi languageApi() {
      // The only API in this component built on HttpModule's appLinkRetrofit() instead of
      // retrofit().
      return LanguageApiModule_ApiFactory.api(languageApiModule, HttpModule_AppLinkRetrofitFactory.appLinkRetrofit(httpModule));
    }

    LanguageApiContract languageApiContract() {
      // Unlike the life, landmarks and housekeeping helpers, this one takes no context.
      return LanguageApiModule_LanguageApiHelperFactory.languageApiHelper(languageApiModule, languageApi());
    }

    LandmarksApi landmarksApi() {
      return LandmarksApiModule_LandmarksApiFactory.landmarksApi(landmarksApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LandmarksApiContract landmarksApiContract() {
      return LandmarksApiModule_LandmarksApiHelperFactory.landmarksApiHelper(landmarksApiModule, landmarksApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    HousekeepingApi housekeepingApi() {
      return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    HousekeepingApiContract housekeepingApiContract() {
      return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    HomeServiceCoreApiDependencies homeServiceCoreApiDependencies() {
      // Bundles six contract helpers into one holder. The argument order is order, query, life,
      // language, landmarks, housekeeping, and each helper is built fresh for this call.
      return new HomeServiceCoreApiDependencies(dispatchOrderApiContract(), dispatchQueryApiContract(), lifeApiContract(), languageApiContract(), landmarksApiContract(), housekeepingApiContract());
    }

    EvaluateApi evaluateApi() {
      return EvaluateApiModule_ApiFactory.api(evaluateApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    EvaluateApiContract evaluateApiContract() {
      // Same pattern as the life helper: the API comes from HttpModule's retrofit() and is paired
      // with the application context.
      return EvaluateApiModule_EvaluateApiHelperFactory.evaluateApiHelper(evaluateApiModule, evaluateApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    ServiceApi serviceApi() {
      return ServiceApiModule_ApiFactory.api(serviceApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    ServiceApiContract serviceApiContract() {
      return ServiceApiModule_ServiceApiHelperFactory.serviceApiHelper(serviceApiModule, serviceApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    InsuranceApi insuranceApi() {
      return InsuranceApiModule_ApiFactory.api(insuranceApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    InsuranceApiContract insuranceApiContract() {
      // The insurance and settings helpers take only their API, with no context or CommonBean.
      return InsuranceApiModule_InsuranceApiHelperFactory.insuranceApiHelper(insuranceApiModule, insuranceApi());
    }

    SettingsApi settingsApi() {
      return SettingsApiModule_SettingsApiFactory.settingsApi(settingsApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    SettingsApiContract settingsApiContract() {
      return SettingsApiModule_SettingsApiApiHelperFactory.settingsApiApiHelper(settingsApiModule, settingsApi());
    }

    HomeServiceExtraApiDependencies homeServiceExtraApiDependencies() {
      // Bundles the remaining four helpers for the interactor, in the order evaluate, service,
      // insurance, settings.
      return new HomeServiceExtraApiDependencies(evaluateApiContract(), serviceApiContract(), insuranceApiContract(), settingsApiContract());
    }

    HomeServiceInteractor homeServiceInteractor() {
      // Combines the context, the CommonBean, both dependency bundles and the promotion banner
      // repository; the static factory call also turns a null interactor from the module into an
      // exception.
      return HomeServiceModule_InteractorFactory.interactor(homeServiceModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), homeServiceCoreApiDependencies(), homeServiceExtraApiDependencies(), Preconditions.checkNotNullFromComponent(mainComponent.promotionBannerRepository()));
    }

    HomeServiceRouter homeServiceRouter() {
      // The router is the only object built from the fragment given to the Builder.
      return HomeServiceModule_RouterFactory.router(homeServiceModule, fragment);
    }

    HomeServicePresenter homeServicePresenter() {
      // Top of the chain. The timer helper is built before the interactor, and because both depend
      // on dispatchQueryApiContract(), one presenter build creates that contract twice.
      return HomeServiceModule_PresenterFactory.presenter(homeServiceModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), dispatchQueryTimerHelper(), homeServiceInteractor(), homeServiceRouter());
    }
  }

  /**
   * Collects the two required inputs; callers never supply modules, because build() always creates
   * them.
   */
  private static final class Builder implements HomeServiceComponent.Builder {
    private MainComponent mainComponent;

    private HomeServiceFragment fragment;

    @Override
    public Builder fragment(HomeServiceFragment fragment) {
      // A null argument is rejected here with an exception rather than at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public HomeServiceComponent build() {
      // Throws if fragment(...) or appComponent(...) was never called, naming the missing type;
      // the fragment is checked first.
      Preconditions.checkBuilderRequirement(fragment, HomeServiceFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Every build() creates new module instances, so two components built from one Builder share
      // no module objects.
      return new HomeServiceComponentImpl(new HomeServiceModule(), new HttpModule(), new DispatchOrderApiModule(), new LifeApiModule(), new LanguageApiModule(), new DispatchQueryApiModule(), new DispatchQueryTimerModule(), new LandmarksApiModule(), new HouseKeepingApiModule(), new EvaluateApiModule(), new ServiceApiModule(), new InsuranceApiModule(), new SettingsApiModule(), mainComponent, fragment);
    }
  }
}
