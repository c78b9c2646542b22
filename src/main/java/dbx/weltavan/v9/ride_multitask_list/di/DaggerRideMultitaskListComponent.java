/*
 * Assembles the object graph for the ride multitask list screen and injects it into a
 * RideMultitaskListFragment. A caller gets the builder, supplies the fragment, a base Fragment and
 * the MainComponent (and optionally a RideMultitaskListModule), then calls build and finally
 * inject. The resulting component holds only module instances and the three supplied objects.
 * Every provision method calls its factory anew and stores nothing, so each inject call builds a
 * fresh presenter with fresh interactors, API helpers and utilities. The app context and common
 * bean are read from MainComponent each time they are needed.
 */
package dbx.weltavan.v9.ride_multitask_list.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchCancelApi;
import dbx.weltavan.v9.base.network.api.DispatchOrderApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.api.EvaluateApi;
import dbx.weltavan.v9.base.network.api.IsCustGetInApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.api.ShareRouteApi;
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
import dbx.weltavan.v9.base.network.di.IsCustGetInApiModule;
import dbx.weltavan.v9.base.network.di.IsCustGetInApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.IsCustGetInApiModule_IsCustGetInApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ServiceApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_RepositoryFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ShareRouteApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOEmitterFactory;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOListenerFactory;
import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract;
import dbx.weltavan.v9.chat.trip.ChatWaitTripInteractor;
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter;
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule;
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule_InteractorFactory;
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule_PresenterFactory;
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule_RouterFactory;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment_MembersInjector;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListInteractor;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListPresenter;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListRouter;

import retrofit2.Retrofit;

/**
 * Holds the static builder entry point; the private constructor keeps it from being instantiated.
 */
public final class DaggerRideMultitaskListComponent {
  private DaggerRideMultitaskListComponent() {
  }

  /**
   * Each call returns a new, empty builder, so separate screens never share builder state.
   */
  public static RideMultitaskListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for one component; each setter returns the same builder, so calls can be
   * chained in any order before build.
   */
  private static final class Builder implements RideMultitaskListComponent.Builder {
    private MainComponent mainComponent;

    private RideMultitaskListModule rideMultitaskListModule;

    private RideMultitaskListFragment fragment;

    private Fragment baseFragment;

    @Override
    public Builder fragment(RideMultitaskListFragment fragment) {
      // Dagger's checkNotNull throws a NullPointerException at once on null, so a missing fragment
      // shows up here rather than later during injection.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder baseFragment(Fragment fragment) {
      // The base fragment is kept apart from the list fragment because only the chat wait trip
      // router consumes it, as a plain Fragment.
      this.baseFragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(RideMultitaskListModule module) {
      // Optional input: if this is never called, build substitutes a default module.
      this.rideMultitaskListModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public RideMultitaskListComponent build() {
      // These three checks throw an IllegalStateException naming the missing type when fragment,
      // baseFragment or appComponent was never set, so build must come after all three setters.
      Preconditions.checkBuilderRequirement(fragment, RideMultitaskListFragment.class);
      Preconditions.checkBuilderRequirement(baseFragment, Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The screen module is the only optional input; a fresh default instance replaces a missing
      // one.
      if (rideMultitaskListModule == null) {
        this.rideMultitaskListModule = new RideMultitaskListModule();
      }
      // All network, chat and socket modules are created here with their no-argument constructors,
      // so callers cannot override them, and each build gets its own set.
      return new RideMultitaskListComponentImpl(rideMultitaskListModule, new HttpModule(), new DispatchQueryApiModule(), new ShareRouteApiModule(), new ChatWaitTripModule(), new SocketIOModule(), new DispatchCancelApiModule(), new EvaluateApiModule(), new DispatchOrderApiModule(), new NCPMApiModule(), new IsCustGetInApiModule(), new DriverInfoApiModule(), new ServiceApiModule(), mainComponent, fragment, baseFragment);
    }
  }

  /**
   * The provision methods below form a tree rooted at rideMultitaskListPresenter; none caches its
   * result, so two calls give two separate object graphs.
   */
  private static final class RideMultitaskListComponentImpl implements RideMultitaskListComponent {
    private final RideMultitaskListComponentImpl rideMultitaskListComponentImpl = this;

    private final ShareRouteApiModule shareRouteApiModule;

    private final HttpModule httpModule;

    private final DispatchQueryApiModule dispatchQueryApiModule;

    private final RideMultitaskListModule rideMultitaskListModule;

    private final DispatchCancelApiModule dispatchCancelApiModule;

    private final EvaluateApiModule evaluateApiModule;

    private final DispatchOrderApiModule dispatchOrderApiModule;

    private final NCPMApiModule nCPMApiModule;

    private final IsCustGetInApiModule isCustGetInApiModule;

    private final DriverInfoApiModule driverInfoApiModule;

    private final MainComponent mainComponent;

    private final ServiceApiModule serviceApiModule;

    private final ChatWaitTripModule chatWaitTripModule;

    private final Fragment baseFragment;

    private final RideMultitaskListFragment fragment;

    private final SocketIOModule socketIOModule;

    RideMultitaskListComponentImpl(RideMultitaskListModule rideMultitaskListModuleParam,
        HttpModule httpModuleParam, DispatchQueryApiModule dispatchQueryApiModuleParam,
        ShareRouteApiModule shareRouteApiModuleParam, ChatWaitTripModule chatWaitTripModuleParam,
        SocketIOModule socketIOModuleParam, DispatchCancelApiModule dispatchCancelApiModuleParam,
        EvaluateApiModule evaluateApiModuleParam, DispatchOrderApiModule dispatchOrderApiModuleParam,
        NCPMApiModule nCPMApiModuleParam, IsCustGetInApiModule isCustGetInApiModuleParam,
        DriverInfoApiModule driverInfoApiModuleParam, ServiceApiModule serviceApiModuleParam,
        MainComponent mainComponentParam, RideMultitaskListFragment fragmentParam,
        Fragment baseFragmentParam) {
      // The fields only keep the constructor arguments; nothing is computed here, so the
      // assignment order has no effect.
      this.mainComponent = mainComponentParam;
      this.rideMultitaskListModule = rideMultitaskListModuleParam;
      this.fragment = fragmentParam;
      this.shareRouteApiModule = shareRouteApiModuleParam;
      this.httpModule = httpModuleParam;
      this.dispatchQueryApiModule = dispatchQueryApiModuleParam;
      this.dispatchCancelApiModule = dispatchCancelApiModuleParam;
      this.evaluateApiModule = evaluateApiModuleParam;
      this.dispatchOrderApiModule = dispatchOrderApiModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.isCustGetInApiModule = isCustGetInApiModuleParam;
      this.driverInfoApiModule = driverInfoApiModuleParam;
      this.serviceApiModule = serviceApiModuleParam;
      this.chatWaitTripModule = chatWaitTripModuleParam;
      this.baseFragment = baseFragmentParam;
      this.socketIOModule = socketIOModuleParam;
    }

    /**
     * The router is bound to the list fragment given to the builder, not to the base fragment.
     */
    RideMultitaskListRouter rideMultitaskListRouter() {
      return RideMultitaskListModule_RouterFactory.router(rideMultitaskListModule, fragment);
    }

    /**
     * Share route, cancel, evaluate, NCPM, customer get-in, driver info, service and the second
     * dispatch order API all take their Retrofit from HttpModule, and the factory is called again
     * for each of them.
     */
    ShareRouteApi shareRouteApi() {
      return ShareRouteApiModule_ApiFactory.api(shareRouteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * The repository wraps the share route API, and the helper below adds the app context and
     * common bean on top of it.
     */
    ShareRouteContractor.ShareRouteApiHelperRepo shareRouteApiHelperRepo() {
      return ShareRouteApiModule_RepositoryFactory.repository(shareRouteApiModule, shareRouteApi());
    }

    ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper() {
      // checkNotNullFromComponent throws a NullPointerException if MainComponent returns null for
      // the context or the common bean.
      return ShareRouteApiModule_ShareRouteApiHelperFactory.shareRouteApiHelper(shareRouteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), shareRouteApiHelperRepo());
    }

    /**
     * Dispatch query is the one API here built on a Retrofit supplied by its own module rather
     * than by HttpModule.
     */
    DispatchQueryApi dispatchQueryApi() {
      return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
    }

    DispatchQueryApiContract dispatchQueryApiContract() {
      return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
    }

    DispatchCancelApi dispatchCancelApi() {
      return DispatchCancelApiModule_DispatchCancelApiFactory.dispatchCancelApi(dispatchCancelApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * The cancel helper takes the common bean before the context, the reverse of the query and
     * order helpers, so argument order differs from factory to factory.
     */
    DispatchCancelApiContract dispatchCancelApiContract() {
      return DispatchCancelApiModule_DispatchCancelApiHelperFactory.dispatchCancelApiHelper(dispatchCancelApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), dispatchCancelApi());
    }

    EvaluateApi evaluateApi() {
      return EvaluateApiModule_ApiFactory.api(evaluateApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * The evaluate and service helpers take the API before the context; the customer get-in and
     * driver info helpers need only the context and the API.
     */
    EvaluateApiContract evaluateApiContract() {
      return EvaluateApiModule_EvaluateApiHelperFactory.evaluateApiHelper(evaluateApiModule, evaluateApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    /**
     * This Retrofit comes from DispatchOrderApiModule and uses the connect timeout value that the
     * same module reports.
     */
    Retrofit namedRetrofit() {
      return DispatchOrderApiModule_RetrofitWithTimeoutFactory.retrofitWithTimeout(dispatchOrderApiModule, dispatchOrderApiModule.connectTimeout());
    }

    /**
     * This order API is built on the timeout Retrofit, while namedDispatchOrderApi2 builds the
     * same interface type on the HttpModule Retrofit.
     */
    DispatchOrderApi namedDispatchOrderApi() {
      return DispatchOrderApiModule_ApiFactory.api(dispatchOrderApiModule, namedRetrofit());
    }

    DispatchOrderApi namedDispatchOrderApi2() {
      return DispatchOrderApiModule_DispatchOrderApiFactory.dispatchOrderApi(dispatchOrderApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * The helper receives both order API instances, the timeout-based one first; both have type
     * DispatchOrderApi, so swapping them would still compile but hand each client to the other
     * parameter.
     */
    DispatchOrderApiContract dispatchOrderApiContract() {
      return DispatchOrderApiModule_DispatchOrderApiHelperFactory.dispatchOrderApiHelper(dispatchOrderApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), namedDispatchOrderApi(), namedDispatchOrderApi2());
    }

    /**
     * The NCPM request body is built from the common bean and the app context, then passed to the
     * helper below together with the API.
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

    IsCustGetInApi isCustGetInApi() {
      return IsCustGetInApiModule_ApiFactory.api(isCustGetInApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    IsCustGetInApiContract isCustGetInApiContract() {
      return IsCustGetInApiModule_IsCustGetInApiHelperFactory.isCustGetInApiHelper(isCustGetInApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), isCustGetInApi());
    }

    DriverInfoApi driverInfoApi() {
      return DriverInfoApiModule_ApiFactory.api(driverInfoApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DriverInfoApiContract driverInfoApiContract() {
      return DriverInfoApiModule_DriverInfoApiHelperFactory.driverInfoApiHelper(driverInfoApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), driverInfoApi());
    }

    ServiceApi serviceApi() {
      return ServiceApiModule_ApiFactory.api(serviceApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    ServiceApiContract serviceApiContract() {
      return ServiceApiModule_ServiceApiHelperFactory.serviceApiHelper(serviceApiModule, serviceApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    /**
     * Gathers all nine API helpers, and each helper call builds its own API instance along the
     * way.
     */
    RideMultitaskListInteractor rideMultitaskListInteractor() {
      return RideMultitaskListModule_InteractorFactory.interactor(rideMultitaskListModule, shareRouteApiHelper(), dispatchQueryApiContract(), dispatchCancelApiContract(), evaluateApiContract(), dispatchOrderApiContract(), nCPMApiContract(), isCustGetInApiContract(), driverInfoApiContract(), serviceApiContract());
    }

    /**
     * The vibrator, sound pool and combined sound-and-vibrate utilities each get the application
     * context from MainComponent.
     */
    VibratorUtil vibratorUtil() {
      return RideMultitaskListModule_VibratorUtilsFactory.vibratorUtils(rideMultitaskListModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    SoundPoolUtil soundPoolUtil() {
      return RideMultitaskListModule_SoundPoolUtilsFactory.soundPoolUtils(rideMultitaskListModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    /**
     * The chat router receives the base fragment, so chat navigation runs through that fragment
     * rather than through the list fragment.
     */
    ChatWaitTripContract.Router router() {
      return ChatWaitTripModule_RouterFactory.router(chatWaitTripModule, baseFragment);
    }

    /**
     * The Socket.IO emitter and listener both come from the same SocketIOModule instance created
     * in build.
     */
    ChatWaitTripInteractor chatWaitTripInteractor() {
      return ChatWaitTripModule_InteractorFactory.interactor(chatWaitTripModule, SocketIOModule_ChatRoomSocketIOEmitterFactory.chatRoomSocketIOEmitter(socketIOModule), SocketIOModule_ChatRoomSocketIOListenerFactory.chatRoomSocketIOListener(socketIOModule));
    }

    /**
     * The chat wait trip presenter is handed into the list presenter rather than injected into a
     * view of its own here.
     */
    ChatWaitTripPresenter chatWaitTripPresenter() {
      return ChatWaitTripModule_PresenterFactory.presenter(chatWaitTripModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), chatWaitTripInteractor());
    }

    SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtil() {
      return RideMultitaskListModule_SystemSoundAndVibratePoolUtilsFactory.systemSoundAndVibratePoolUtils(rideMultitaskListModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    /**
     * Root of the graph: one call builds the router, the interactor with its nine helpers, three
     * utilities and the chat presenter in a single pass.
     */
    RideMultitaskListPresenter rideMultitaskListPresenter() {
      return RideMultitaskListModule_PresenterFactory.presenter(rideMultitaskListModule, rideMultitaskListRouter(), rideMultitaskListInteractor(), vibratorUtil(), soundPoolUtil(), chatWaitTripPresenter(), systemSoundAndVibratePoolUtil());
    }

    /**
     * Can be called more than once, and each call injects fresh objects into the given fragment,
     * which may differ from the fragment passed to the builder that the router uses.
     */
    @Override
    public void inject(RideMultitaskListFragment fragment) {
      injectRideMultitaskListFragment(fragment);
    }

    private RideMultitaskListFragment injectRideMultitaskListFragment(RideMultitaskListFragment instance) {
      // The common bean is requested twice from MainComponent, once for the base class field and
      // once for the subclass field.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      RideMultitaskListFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // The presenter is injected last, after both common bean fields, and building it assembles
      // the whole graph.
      RideMultitaskListFragment_MembersInjector.injectPresenter(instance, rideMultitaskListPresenter());
      return instance;
    }
  }
}
