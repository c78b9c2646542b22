/*
 * Builds the objects that the call-car map screen needs and injects them into a
 * CallCarMapFragment. A caller gets a builder, supplies the fragment and a MainComponent, and
 * build() wraps them with fresh module instances in CallCarMapComponentImpl. inject() then sets
 * four fields on the fragment: a common bean from the base class, the fragment's own common bean,
 * a presenter and a permission dialog. The presenter is assembled bottom-up. Each provision method
 * calls static factory methods on the modules and passes in objects from lower provision methods.
 * None of these methods stores its result, so every call rebuilds its whole chain of dependencies.
 */
package dbx.weltavan.v9.car.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchOrderApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.GpsAPI;
import dbx.weltavan.v9.base.network.api.InsuranceApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.PaymentTikListApi;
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
import dbx.weltavan.v9.base.network.di.InsuranceApiModule;
import dbx.weltavan.v9.base.network.di.InsuranceApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.InsuranceApiModule_InsuranceApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SettingsApiModule;
import dbx.weltavan.v9.base.network.di.SettingsApiModule_SettingsApiApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SettingsApiModule_SettingsApiFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule;
import dbx.weltavan.v9.base.network.di.TikListApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TicketRetrofitFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TikListApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule_DispatchQueryTimerFactory;
import dbx.weltavan.v9.car.CallCarMapFragment;
import dbx.weltavan.v9.car.CallCarMapFragment_MembersInjector;
import dbx.weltavan.v9.car.CallCarMapInteractor;
import dbx.weltavan.v9.car.CallCarMapPresenter;
import dbx.weltavan.v9.car.CallCarMapRepo;
import dbx.weltavan.v9.car.CallCarMapRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

/**
 * The only way in is builder(); the private constructor keeps this holder class from being
 * instantiated.
 */
public final class DaggerCallCarMapComponent {
  private DaggerCallCarMapComponent() {
  }

  public static CallCarMapComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters reject null at once, and build() rejects a setter that was never called, so a
   * component always has a fragment and a MainComponent.
   */
  private static final class Builder implements CallCarMapComponent.Builder {
    private CallCarMapFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(CallCarMapFragment fragment) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails
      // here at the call site rather than later during injection.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CallCarMapComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when its
      // setter was never called; the order in which the setters were called does not matter.
      Preconditions.checkBuilderRequirement(fragment, CallCarMapFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Every module is created here with its no-arg constructor, so settings such as the
      // dispatch-order connect timeout come from the module classes themselves; only the fragment
      // and MainComponent come from the caller.
      return new CallCarMapComponentImpl(new CallCarMapModule(), new HttpModule(), new DispatchQueryTimerModule(), new DispatchQueryApiModule(), new TikListApiModule(), new NCPMApiModule(), new DispatchOrderApiModule(), new SettingsApiModule(), new InsuranceApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Keeps the module instances and the two caller inputs for its whole lifetime; each build()
   * makes new module objects, so separately built components share none of them.
   */
  private static final class CallCarMapComponentImpl implements CallCarMapComponent {
    private final DispatchOrderApiModule dispatchOrderApiModule;

    private final NCPMApiModule nCPMApiModule;

    private final HttpModule httpModule;

    private final DispatchQueryTimerModule dispatchQueryTimerModule;

    private final DispatchQueryApiModule dispatchQueryApiModule;

    private final InsuranceApiModule insuranceApiModule;

    private final TikListApiModule tikListApiModule;

    private final CallCarMapModule callCarMapModule;

    private final MainComponent mainComponent;

    private final SettingsApiModule settingsApiModule;

    private final CallCarMapFragment fragment;

    private final CallCarMapComponentImpl callCarMapComponentImpl = this;

    CallCarMapComponentImpl(CallCarMapModule callCarMapModuleParam,
        HttpModule httpModuleParam, DispatchQueryTimerModule dispatchQueryTimerModuleParam,
        DispatchQueryApiModule dispatchQueryApiModuleParam, TikListApiModule tikListApiModuleParam,
        NCPMApiModule nCPMApiModuleParam, DispatchOrderApiModule dispatchOrderApiModuleParam,
        SettingsApiModule settingsApiModuleParam, InsuranceApiModule insuranceApiModuleParam,
        MainComponent mainComponentParam, CallCarMapFragment fragmentParam) {
      this.dispatchOrderApiModule = dispatchOrderApiModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.httpModule = httpModuleParam;
      this.dispatchQueryTimerModule = dispatchQueryTimerModuleParam;
      this.dispatchQueryApiModule = dispatchQueryApiModuleParam;
      this.insuranceApiModule = insuranceApiModuleParam;
      this.tikListApiModule = tikListApiModuleParam;
      this.callCarMapModule = callCarMapModuleParam;
      this.mainComponent = mainComponentParam;
      this.settingsApiModule = settingsApiModuleParam;
      this.fragment = fragmentParam;
    }

    /**
     * Dispatch queries use a Retrofit from DispatchQueryApiModule rather than the HttpModule
     * Retrofit used by the GPS, NCPM, settings and insurance APIs.
     */
    DispatchQueryApi dispatchQueryApi() {
      return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
    }

    DispatchQueryApiContract dispatchQueryApiContract() {
      // checkNotNullFromComponent throws NullPointerException if MainComponent returns a null
      // context or common bean, so a broken parent graph fails while the graph is being built.
      return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
    }

    /**
     * callCarMapInteractor() calls dispatchQueryApiContract() again, so the timer helper and the
     * interactor each get their own factory call and share an instance only if the module returns
     * one.
     */
    DispatchQueryTimerHelper dispatchQueryTimerHelper() {
      return DispatchQueryTimerModule_DispatchQueryTimerFactory.dispatchQueryTimer(dispatchQueryTimerModule, dispatchQueryApiContract());
    }

    GpsAPI gpsAPI() {
      // HttpModule_RetrofitFactory.retrofit is called anew on every use in this class, once per
      // API built on the shared HTTP client.
      return CallCarMapModule_ApiFactory.api(callCarMapModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    CallCarMapRepo callCarMapRepo() {
      return CallCarMapModule_RepositoryFactory.repository(callCarMapModule, gpsAPI());
    }

    PaymentTikListApi paymentTikListApi() {
      // Ticket-list calls go through the TikListApiModule Retrofit, not the HttpModule one.
      return TikListApiModule_ApiFactory.api(tikListApiModule, TikListApiModule_TicketRetrofitFactory.ticketRetrofit(tikListApiModule));
    }

    TikListApiContract tikListApiContract() {
      return TikListApiModule_TikListApiHelperFactory.tikListApiHelper(tikListApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), paymentTikListApi());
    }

    /**
     * The NCPM request body is built from the common bean and app context and is passed to
     * ncpmApiHelper together with the API.
     */
    NCPMApiContract.Body body() {
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApiContract nCPMApiContract() {
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    /**
     * Uses the module's connectTimeout() value. Only namedDispatchOrderApi uses this Retrofit;
     * namedDispatchOrderApi2 uses the HttpModule one.
     */
    Retrofit namedRetrofit() {
      return DispatchOrderApiModule_RetrofitWithTimeoutFactory.retrofitWithTimeout(dispatchOrderApiModule, dispatchOrderApiModule.connectTimeout());
    }

    DispatchOrderApi namedDispatchOrderApi() {
      return DispatchOrderApiModule_ApiFactory.api(dispatchOrderApiModule, namedRetrofit());
    }

    DispatchOrderApi namedDispatchOrderApi2() {
      return DispatchOrderApiModule_DispatchOrderApiFactory.dispatchOrderApi(dispatchOrderApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * Both API arguments have type DispatchOrderApi, with the timeout-backed one first and the
     * HttpModule-backed one second. Swapping them would still compile but would change which
     * client serves each role.
     */
    DispatchOrderApiContract dispatchOrderApiContract() {
      return DispatchOrderApiModule_DispatchOrderApiHelperFactory.dispatchOrderApiHelper(dispatchOrderApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), namedDispatchOrderApi(), namedDispatchOrderApi2());
    }

    SettingsApi settingsApi() {
      return SettingsApiModule_SettingsApiFactory.settingsApi(settingsApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    SettingsApiContract settingsApiContract() {
      return SettingsApiModule_SettingsApiApiHelperFactory.settingsApiApiHelper(settingsApiModule, settingsApi());
    }

    InsuranceApi insuranceApi() {
      return InsuranceApiModule_ApiFactory.api(insuranceApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    InsuranceApiContract insuranceApiContract() {
      return InsuranceApiModule_InsuranceApiHelperFactory.insuranceApiHelper(insuranceApiModule, insuranceApi());
    }

    CallCarMapInteractor callCarMapInteractor() {
      // Building the interactor builds a new repository and six API contracts, each through its
      // own chain of factory calls.
      return CallCarMapModule_InteractorFactory.interactor(callCarMapModule, callCarMapRepo(), dispatchQueryApiContract(), tikListApiContract(), nCPMApiContract(), dispatchOrderApiContract(), settingsApiContract(), insuranceApiContract());
    }

    CallCarMapRouter callCarMapRouter() {
      // The router receives the fragment given to the builder, together with a dialog builder that
      // the module creates for it.
      return CallCarMapModule_RouterFactory.router(callCarMapModule, fragment, CallCarMapModule_AlertDialogBuilderFactory.alertDialogBuilder(callCarMapModule));
    }

    CallCarMapPresenter callCarMapPresenter() {
      // Each call builds a new presenter, timer helper, interactor and router.
      return CallCarMapModule_PresenterFactory.presenter(callCarMapModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), dispatchQueryTimerHelper(), callCarMapInteractor(), callCarMapRouter());
    }

    @Override
    public void inject(CallCarMapFragment fragment) {
      injectCallCarMapFragment(fragment);
    }

    /**
     * Sets the base-class field before the subclass fields. getCommonBean() is called once for
     * each of the two common-bean fields.
     */
    private CallCarMapFragment injectCallCarMapFragment(CallCarMapFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      CallCarMapFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // Building the presenter here runs the whole chain above, so every inject call pays for a
      // complete graph construction.
      CallCarMapFragment_MembersInjector.injectPresenter(instance, callCarMapPresenter());
      // The permission dialog comes straight from the module and depends on nothing else in this
      // graph.
      CallCarMapFragment_MembersInjector.injectPermissionDialog(instance, CallCarMapModule_PermissionDialogFactory.permissionDialog(callCarMapModule));
      return instance;
    }
  }
}
