/*
 * Builds the object graph for a CallCarFragment. A Builder collects the fragment, a MainComponent
 * and an optional CallCarModule, and build() passes them with fresh instances of the other ten
 * modules to CallCarComponentImpl. inject() then sets the fragment's common bean and its
 * presenter. presenter() assembles a router, sound and vibration helpers, a dispatch query timer
 * and an interactor that wraps eight API helper contracts. Every use of the context and the common
 * bean from MainComponent is null-checked, and nothing is cached, so each inject() builds a new
 * graph.
 */
package dbx.weltavan.v9.callcar.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchCancelApi;
import dbx.weltavan.v9.base.network.api.DispatchOrderApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.api.EvaluateApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.api.TipApi;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule_DispatchCancelApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule_DispatchCancelApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_DispatchOrderApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_DispatchOrderApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_RetrofitWithTimeoutFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryRetrofitFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_DriverInfoApiHelperFactory;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule_EvaluateApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ServiceApiHelperFactory;
import dbx.weltavan.v9.base.network.di.TipApiModule;
import dbx.weltavan.v9.base.network.di.TipApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TipApiModule_TipApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract;
import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.callcar.CallCarContract;
import dbx.weltavan.v9.callcar.CallCarFragment;
import dbx.weltavan.v9.callcar.CallCarFragment_MembersInjector;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule_DispatchQueryTimerFactory;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerCallCarComponent {
  private DaggerCallCarComponent() {
  }

  /**
   * Each call returns a new, empty Builder, and fragment and appComponent must be set on it before
   * build().
   */
  public static CallCarComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with NullPointerException and returns the same builder for
   * chaining, so a later call to the same setter replaces the earlier value.
   */
  private static final class Builder implements CallCarComponent.Builder {
    private CallCarFragment fragment;

    /**
     * Source of the application context and the common bean for every binding below.
     */
    private MainComponent mainComponent;

    private CallCarModule callCarModule;

    @Override
    public Builder fragment(CallCarFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(CallCarModule callCarModule) {
      this.callCarModule = Preconditions.checkNotNull(callCarModule);
      return this;
    }

    @Override
    public CallCarComponent build() {
      // fragment and appComponent are mandatory: if either setter was never called, build() throws
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(fragment, CallCarFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // CallCarModule is optional; without plus(...) a default instance is created, so plus(...)
      // is only needed to supply a specific module.
      if (callCarModule == null) {
        this.callCarModule = new CallCarModule();
      }
      // All other modules are created here with no-arg constructors and cannot be supplied from
      // outside; the argument order must match CallCarComponentImpl's constructor.
      return new CallCarComponentImpl(callCarModule, new HttpModule(), new DispatchOrderApiModule(), new DispatchQueryTimerModule(), new DispatchQueryApiModule(), new DispatchCancelApiModule(), new DriverInfoApiModule(), new EvaluateApiModule(), new TipApiModule(), new NCPMApiModule(), new ServiceApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Keeps the modules and external values from one build and exposes one method per binding. Each
   * method calls the static factory helpers directly and builds its own dependencies by calling
   * sibling methods, so one top-level call rebuilds the whole subtree.
   */
  private static final class CallCarComponentImpl implements CallCarComponent {
    private final MainComponent mainComponent;

    private final DispatchOrderApiModule dispatchOrderApiModule;

    private final CallCarComponentImpl callCarComponentImpl = this;

    private final CallCarModule callCarModule;

    private final DispatchQueryTimerModule dispatchQueryTimerModule;

    private final DispatchQueryApiModule dispatchQueryApiModule;

    private final TipApiModule tipApiModule;

    private final HttpModule httpModule;

    private final DispatchCancelApiModule dispatchCancelApiModule;

    private final DriverInfoApiModule driverInfoApiModule;

    private final EvaluateApiModule evaluateApiModule;

    private final NCPMApiModule nCPMApiModule;

    private final ServiceApiModule serviceApiModule;

    private final CallCarFragment fragment;

    CallCarComponentImpl(CallCarModule callCarModuleParam,
        HttpModule httpModuleParam, DispatchOrderApiModule dispatchOrderApiModuleParam,
        DispatchQueryTimerModule dispatchQueryTimerModuleParam,
        DispatchQueryApiModule dispatchQueryApiModuleParam,
        DispatchCancelApiModule dispatchCancelApiModuleParam,
        DriverInfoApiModule driverInfoApiModuleParam, EvaluateApiModule evaluateApiModuleParam,
        TipApiModule tipApiModuleParam, NCPMApiModule nCPMApiModuleParam,
        ServiceApiModule serviceApiModuleParam, MainComponent mainComponentParam,
        CallCarFragment fragmentParam) {

      this.mainComponent = mainComponentParam;
      this.callCarModule = callCarModuleParam;
      this.fragment = fragmentParam;
      this.dispatchQueryTimerModule = dispatchQueryTimerModuleParam;
      this.dispatchQueryApiModule = dispatchQueryApiModuleParam;
      this.tipApiModule = tipApiModuleParam;
      this.httpModule = httpModuleParam;
      this.dispatchOrderApiModule = dispatchOrderApiModuleParam;
      this.dispatchCancelApiModule = dispatchCancelApiModuleParam;
      this.driverInfoApiModule = driverInfoApiModuleParam;
      this.evaluateApiModule = evaluateApiModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.serviceApiModule = serviceApiModuleParam;
    }

    /**
     * The alert dialog builder is created from the module and passed along with the fragment that
     * was given to the Builder, not the one later passed to inject().
     */
    CallCarContract.Router router() {
      return CallCarModule_RouterFactory.router(callCarModule, fragment, CallCarModule_AlertDialogBuilderFactory.alertDialogBuilder(callCarModule));
    }

    /**
     * All three sound and vibration helpers take the application context from MainComponent; a
     * null context there throws NullPointerException before the module is called.
     */
    VibratorUtil vibratorUtil() {
      return CallCarModule_VibratorUtilsFactory.vibratorUtils(callCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    SoundPoolUtil soundPoolUtil() {
      return CallCarModule_SoundPoolUtilsFactory.soundPoolUtils(callCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtil() {
      return CallCarModule_SystemSoundAndVibratePoolUtilsFactory.systemSoundAndVibratePoolUtils(callCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    /**
     * Unlike most APIs here, this one uses the dispatch query module's own Retrofit and not
     * HttpModule's.
     */
    DispatchQueryApi dispatchQueryApi() {
      return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
    }

    DispatchQueryApiContract dispatchQueryApiContract() {
      // The arguments are context, common bean and the query API, in that order, and each call
      // also rebuilds the API and its Retrofit.
      return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
    }

    /**
     * Builds its own DispatchQueryApiContract; interactor() builds a separate one, so the timer
     * and the interactor get different instances from this component.
     */
    DispatchQueryTimerHelper dispatchQueryTimerHelper() {
      return DispatchQueryTimerModule_DispatchQueryTimerFactory.dispatchQueryTimer(dispatchQueryTimerModule, dispatchQueryApiContract());
    }

    /**
     * The tip, cancel, driver info, evaluate, NCPM and service APIs each get a Retrofit from
     * HttpModule_RetrofitFactory, called anew for each API.
     */
    TipApi tipApi() {
      return TipApiModule_ApiFactory.api(tipApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    TipApiContract tipApiContract() {
      return TipApiModule_TipApiHelperFactory.tipApiHelper(tipApiModule, tipApi());
    }

    /**
     * The Retrofit is configured with the connect timeout read from the same
     * DispatchOrderApiModule at call time.
     */
    Retrofit namedRetrofit() {
      return DispatchOrderApiModule_RetrofitWithTimeoutFactory.retrofitWithTimeout(dispatchOrderApiModule, dispatchOrderApiModule.connectTimeout());
    }

    DispatchOrderApi namedDispatchOrderApi() {
      return DispatchOrderApiModule_ApiFactory.api(dispatchOrderApiModule, namedRetrofit());
    }

    /**
     * namedDispatchOrderApi uses the timeout Retrofit and this one uses HttpModule's;
     * dispatchOrderApiContract receives them in that order, and because both share a type,
     * swapping them would not fail to compile.
     */
    DispatchOrderApi namedDispatchOrderApi2() {
      return DispatchOrderApiModule_DispatchOrderApiFactory.dispatchOrderApi(dispatchOrderApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DispatchOrderApiContract dispatchOrderApiContract() {
      return DispatchOrderApiModule_DispatchOrderApiHelperFactory.dispatchOrderApiHelper(dispatchOrderApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), namedDispatchOrderApi(), namedDispatchOrderApi2());
    }

    DispatchCancelApi dispatchCancelApi() {
      return DispatchCancelApiModule_DispatchCancelApiFactory.dispatchCancelApi(dispatchCancelApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DispatchCancelApiContract dispatchCancelApiContract() {
      // The common bean comes before the context here, unlike in the query and order helpers, so
      // the argument order differs between helpers.
      return DispatchCancelApiModule_DispatchCancelApiHelperFactory.dispatchCancelApiHelper(dispatchCancelApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), dispatchCancelApi());
    }

    DriverInfoApi driverInfoApi() {
      return DriverInfoApiModule_ApiFactory.api(driverInfoApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DriverInfoApiContract driverInfoApiContract() {
      return DriverInfoApiModule_DriverInfoApiHelperFactory.driverInfoApiHelper(driverInfoApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), driverInfoApi());
    }

    EvaluateApi evaluateApi() {
      return EvaluateApiModule_ApiFactory.api(evaluateApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    EvaluateApiContract evaluateApiContract() {
      // Here the API comes before the context, which is the reverse of the driver info helper.
      return EvaluateApiModule_EvaluateApiHelperFactory.evaluateApiHelper(evaluateApiModule, evaluateApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    /**
     * Builds the request body used by the NCPM helper from the common bean and the context.
     */
    NCPMApiContract.Body body() {
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApiContract nCPMApiContract() {
      // Each call builds a new body and a new NCPMApi and passes them to the helper with the
      // context between them.
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    ServiceApi serviceApi() {
      return ServiceApiModule_ApiFactory.api(serviceApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    ServiceApiContract serviceApiContract() {
      return ServiceApiModule_ServiceApiHelperFactory.serviceApiHelper(serviceApiModule, serviceApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    CallCarContract.Interactor interactor() {
      // The context and common bean come first, then the eight contracts in the fixed order the
      // module's interactor provider expects.
      return CallCarModule_InteractorFactory.interactor(callCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), tipApiContract(), dispatchQueryApiContract(), dispatchOrderApiContract(), dispatchCancelApiContract(), driverInfoApiContract(), evaluateApiContract(), nCPMApiContract(), serviceApiContract());
    }

    CallCarContract.Presenter presenter() {
      // Each call builds the entire presenter graph, including a new interactor and all of its API
      // contracts.
      return CallCarModule_PresenterFactory.presenter(callCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), vibratorUtil(), soundPoolUtil(), systemSoundAndVibratePoolUtil(), dispatchQueryTimerHelper(), interactor());
    }

    @Override
    public void inject(CallCarFragment fragment) {
      // The fragment passed here is the one whose fields get set; router() still uses the fragment
      // bound at build time.
      injectCallCarFragment(fragment);
    }

    private CallCarFragment injectCallCarFragment(CallCarFragment instance) {
      // The base-class common bean is set first; a null bean from MainComponent aborts here before
      // any presenter is built or assigned.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      CallCarFragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }
}
