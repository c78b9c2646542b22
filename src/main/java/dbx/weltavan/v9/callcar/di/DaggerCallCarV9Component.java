/*
 * Builds and injects the object graph for CallCarV9Fragment. The Builder collects the fragment, a
 * MainComponent and an optional CallCarV9Module. build() checks the required two, constructs the
 * remaining modules itself, and hands everything to CallCarV9ComponentImpl. inject() sets the
 * fragment's common bean and a presenter. The presenter is assembled from a router, three sound or
 * vibration utilities, a dispatch query timer and an interactor, and the interactor in turn takes
 * eight API contracts, each built from its module and a Retrofit. No result is cached, so each
 * inject() call constructs the whole chain anew.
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
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule_DispatchQueryTimerFactory;
import dbx.weltavan.v9.callcar.v9.CallCarV9Contract;
import dbx.weltavan.v9.callcar.v9.CallCarV9Fragment;
import dbx.weltavan.v9.callcar.v9.CallCarV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerCallCarV9Component {
  /**
   * Private so the class cannot be instantiated; builder() is the only way in.
   */
  private DaggerCallCarV9Component() {
  }

  public static CallCarV9Component.Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder filled by setter calls in any order before build(); each setter returns this
   * for chaining.
   */
  private static final class Builder implements CallCarV9Component.Builder {
    private CallCarV9Fragment fragment;

    private MainComponent mainComponent;

    private CallCarV9Module callCarV9Module;

    @Override
    public Builder fragment(CallCarV9Fragment fragment) {
      // checkNotNull makes a null argument fail here, at the setter, rather than later during
      // injection.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(CallCarV9Module callCarV9Module) {
      this.callCarV9Module = Preconditions.checkNotNull(callCarV9Module);
      return this;
    }

    @Override
    public CallCarV9Component build() {
      // The fragment and the MainComponent have no defaults, so build() throws
      // IllegalStateException naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(fragment, CallCarV9Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module setter is optional; if plus() was skipped, a no-argument CallCarV9Module is
      // used.
      if (callCarV9Module == null) {
        this.callCarV9Module = new CallCarV9Module();
      }
      // The ten other modules cannot be supplied through the builder and are always created here
      // with their no-argument constructors.
      return new CallCarV9ComponentImpl(callCarV9Module, new HttpModule(), new DispatchOrderApiModule(), new DispatchQueryTimerModule(), new DispatchQueryApiModule(), new DispatchCancelApiModule(), new DriverInfoApiModule(), new EvaluateApiModule(), new TipApiModule(), new NCPMApiModule(), new ServiceApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Holds the modules, the MainComponent and the fragment. None of the private methods below store
   * what they build, so each call to one of them produces a fresh chain of objects through the
   * module methods.
   */
  private static final class CallCarV9ComponentImpl implements CallCarV9Component {
    private final CallCarV9Module callCarV9Module;

    private final CallCarV9ComponentImpl callCarV9ComponentImpl = this;

    private final DispatchQueryTimerModule dispatchQueryTimerModule;

    private final DispatchQueryApiModule dispatchQueryApiModule;

    private final TipApiModule tipApiModule;

    private final DispatchOrderApiModule dispatchOrderApiModule;

    private final HttpModule httpModule;

    private final DispatchCancelApiModule dispatchCancelApiModule;

    private final DriverInfoApiModule driverInfoApiModule;

    private final EvaluateApiModule evaluateApiModule;

    private final NCPMApiModule nCPMApiModule;

    private final ServiceApiModule serviceApiModule;

    /**
     * Source of appContext() and getCommonBean(). Every read is wrapped in
     * checkNotNullFromComponent, which throws NullPointerException if the parent component returns
     * null.
     */
    private final MainComponent mainComponent;

    /**
     * The fragment given to the builder, used only by router(); inject() works on the instance
     * passed to it, not on this field.
     */
    private final CallCarV9Fragment fragment;

    private CallCarV9ComponentImpl(CallCarV9Module callCarV9ModuleParam,
        HttpModule httpModuleParam, DispatchOrderApiModule dispatchOrderApiModuleParam,
        DispatchQueryTimerModule dispatchQueryTimerModuleParam,
        DispatchQueryApiModule dispatchQueryApiModuleParam,
        DispatchCancelApiModule dispatchCancelApiModuleParam,
        DriverInfoApiModule driverInfoApiModuleParam, EvaluateApiModule evaluateApiModuleParam,
        TipApiModule tipApiModuleParam, NCPMApiModule nCPMApiModuleParam,
        ServiceApiModule serviceApiModuleParam, MainComponent mainComponentParam,
        CallCarV9Fragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.callCarV9Module = callCarV9ModuleParam;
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

    private CallCarV9Contract.Router router() {
      // The router receives the builder's fragment together with a new alert dialog builder taken
      // from the same module.
      return CallCarV9Module_RouterFactory.router(callCarV9Module, fragment, CallCarV9Module_AlertDialogBuilderFactory.alertDialogBuilder(callCarV9Module));
    }

    private VibratorUtil vibratorUtil() {
      // This method and the two after it call the static module methods directly with the
      // application context, without creating the factory classes or their providers.
      return CallCarV9Module_VibratorUtilsFactory.vibratorUtils(callCarV9Module, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    private SoundPoolUtil soundPoolUtil() {
      return CallCarV9Module_SoundPoolUtilsFactory.soundPoolUtils(callCarV9Module, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    private SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtil() {
      return CallCarV9Module_SystemSoundAndVibratePoolUtilsFactory.systemSoundAndVibratePoolUtils(callCarV9Module, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    private DispatchQueryApi dispatchQueryApi() {
      // The query API is built on a Retrofit from DispatchQueryApiModule itself, not on the
      // HttpModule Retrofit used by most other APIs.
      return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
    }

    private DispatchQueryApiContract dispatchQueryApiContract() {
      // Reached twice per presenter() build, once through dispatchQueryTimerHelper() and once
      // through interactor(); each path calls the module method separately, and nothing here
      // shares the result between them.
      return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
    }

    private DispatchQueryTimerHelper dispatchQueryTimerHelper() {
      // The timer helper depends only on the query contract, so building it also builds a query
      // API and its Retrofit.
      return DispatchQueryTimerModule_DispatchQueryTimerFactory.dispatchQueryTimer(dispatchQueryTimerModule, dispatchQueryApiContract());
    }

    private TipApi tipApi() {
      // HttpModule_RetrofitFactory.retrofit is called again for each API built on httpModule; this
      // component keeps no Retrofit between calls.
      return TipApiModule_ApiFactory.api(tipApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private TipApiContract tipApiContract() {
      return TipApiModule_TipApiHelperFactory.tipApiHelper(tipApiModule, tipApi());
    }

    private Retrofit namedRetrofit() {
      // This Retrofit is built with the module's own connectTimeout() value rather than being
      // taken from HttpModule.
      return DispatchOrderApiModule_RetrofitWithTimeoutFactory.retrofitWithTimeout(dispatchOrderApiModule, dispatchOrderApiModule.connectTimeout());
    }

    private DispatchOrderApi namedDispatchOrderApi() {
      // The order API on the timeout Retrofit; it is passed to the contract ahead of the second
      // order API.
      return DispatchOrderApiModule_ApiFactory.api(dispatchOrderApiModule, namedRetrofit());
    }

    private DispatchOrderApi namedDispatchOrderApi2() {
      // A second DispatchOrderApi on the HttpModule Retrofit, so the order contract holds two API
      // instances that differ in the Retrofit behind them.
      return DispatchOrderApiModule_DispatchOrderApiFactory.dispatchOrderApi(dispatchOrderApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private DispatchOrderApiContract dispatchOrderApiContract() {
      // The argument order matters: context, common bean, the timeout-Retrofit API, then the
      // HttpModule-Retrofit API, matching the module method's parameters.
      return DispatchOrderApiModule_DispatchOrderApiHelperFactory.dispatchOrderApiHelper(dispatchOrderApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), namedDispatchOrderApi(), namedDispatchOrderApi2());
    }

    private DispatchCancelApi dispatchCancelApi() {
      return DispatchCancelApiModule_DispatchCancelApiFactory.dispatchCancelApi(dispatchCancelApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private DispatchCancelApiContract dispatchCancelApiContract() {
      // Unlike the other helpers, this one takes the common bean before the application context.
      return DispatchCancelApiModule_DispatchCancelApiHelperFactory.dispatchCancelApiHelper(dispatchCancelApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), dispatchCancelApi());
    }

    private DriverInfoApi driverInfoApi() {
      return DriverInfoApiModule_ApiFactory.api(driverInfoApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private DriverInfoApiContract driverInfoApiContract() {
      return DriverInfoApiModule_DriverInfoApiHelperFactory.driverInfoApiHelper(driverInfoApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), driverInfoApi());
    }

    private EvaluateApi evaluateApi() {
      return EvaluateApiModule_ApiFactory.api(evaluateApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private EvaluateApiContract evaluateApiContract() {
      return EvaluateApiModule_EvaluateApiHelperFactory.evaluateApiHelper(evaluateApiModule, evaluateApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    private NCPMApiContract.Body body() {
      // The request body is built from the common bean and the context, and is then passed into
      // nCPMApiContract() along with the NCPM API.
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    private NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private NCPMApiContract nCPMApiContract() {
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    private ServiceApi serviceApi() {
      return ServiceApiModule_ApiFactory.api(serviceApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private ServiceApiContract serviceApiContract() {
      return ServiceApiModule_ServiceApiHelperFactory.serviceApiHelper(serviceApiModule, serviceApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    private CallCarV9Contract.Interactor interactor() {
      // Context and common bean come first, then the eight contracts in a fixed order (tip, query,
      // order, cancel, driver info, evaluate, NCPM, service) that must match the module's
      // interactor parameters.
      return CallCarV9Module_InteractorFactory.interactor(callCarV9Module, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), tipApiContract(), dispatchQueryApiContract(), dispatchOrderApiContract(), dispatchCancelApiContract(), driverInfoApiContract(), evaluateApiContract(), nCPMApiContract(), serviceApiContract());
    }

    private CallCarV9Contract.Presenter presenter() {
      // Building the presenter triggers every method above: the router, the three utilities, the
      // timer helper and the interactor with all its API contracts.
      return CallCarV9Module_PresenterFactory.presenter(callCarV9Module, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), vibratorUtil(), soundPoolUtil(), systemSoundAndVibratePoolUtil(), dispatchQueryTimerHelper(), interactor());
    }

    @Override
    public void inject(CallCarV9Fragment fragment) {
      // The returned fragment is ignored; injection happens through side effects on the argument.
      injectCallCarV9Fragment(fragment);
    }

    private CallCarV9Fragment injectCallCarV9Fragment(CallCarV9Fragment instance) {
      // The base-class common bean is set first, then the presenter, whose full graph is built at
      // this moment, once per inject call.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      CallCarV9Fragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }
}
