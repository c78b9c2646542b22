/*
 * Builds everything a SuperAppRideCarFragment needs and injects it. The Builder takes a
 * MainComponent, the fragment and a base Fragment, and build() refuses to proceed unless all three
 * were set. It then makes a new instance of every module. SuperAppRideCarComponentImpl caches
 * nothing, so each provision method calls its module factories again on every call, and whether
 * objects are shared depends only on the modules. inject() sets both CommonBean fields from
 * MainComponent, then builds a presenter from an interactor over eight API helpers, a router,
 * sound and vibration utilities and a chat-wait-trip presenter. App-wide values, CommonBean and
 * the application context, always come from MainComponent and are checked to be non-null.
 */
package dbx.weltavan.v9.superappride.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchCancelApi;
import dbx.weltavan.v9.base.network.api.DispatchOrderApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.api.IsCustGetInApi;
import dbx.weltavan.v9.base.network.api.LocationShareApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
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
import dbx.weltavan.v9.base.network.di.IsCustGetInApiModule;
import dbx.weltavan.v9.base.network.di.IsCustGetInApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.IsCustGetInApiModule_IsCustGetInApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LocationShareApiModule;
import dbx.weltavan.v9.base.network.di.LocationShareApiModule_ProvideLocationShareApiFactory;
import dbx.weltavan.v9.base.network.di.LocationShareApiModule_ProvideLocationShareApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_RepositoryFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ShareRouteApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract;
import dbx.weltavan.v9.base.network.helper.locationshare.LocationShareApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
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
import dbx.weltavan.v9.superappride.SuperAppRideCarContract;
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment;
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment_MembersInjector;
import dbx.weltavan.v9.superappride.SuperAppRideCarPresenter;

import retrofit2.Retrofit;

/**
 * The private constructor means the class is never instantiated, and builder() is its only entry
 * point.
 */
public final class DaggerSuperAppRideCarComponent {
  private DaggerSuperAppRideCarComponent() {
  }

  /**
   * Returns a new Builder on every call, so separate builds share no state through the builder.
   */
  public static SuperAppRideCarComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with a NullPointerException from checkNotNull. A second call
   * to the same setter replaces the earlier value.
   */
  private static final class Builder implements SuperAppRideCarComponent.Builder {
    private MainComponent mainComponent;

    private SuperAppRideCarFragment fragment;

    private Fragment baseFragment;

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder fragment(SuperAppRideCarFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder baseFragment(Fragment baseFragment) {
      this.baseFragment = Preconditions.checkNotNull(baseFragment);
      return this;
    }

    @Override
    public SuperAppRideCarComponent build() {
      // If any of the three values was never set, build throws an IllegalStateException naming the
      // missing type; fragment is checked first, then MainComponent, then the base Fragment.
      Preconditions.checkBuilderRequirement(fragment, SuperAppRideCarFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      Preconditions.checkBuilderRequirement(baseFragment, Fragment.class);
      // Every module is created here with its no-argument constructor, so callers cannot supply
      // their own module instances and each build() gets its own set of modules.
      return new SuperAppRideCarComponentImpl(new SuperAppRideCarModule(), new HttpModule(), new ShareRouteApiModule(), new DispatchQueryApiModule(), new DispatchCancelApiModule(), new DispatchOrderApiModule(), new NCPMApiModule(), new IsCustGetInApiModule(), new DriverInfoApiModule(), new LocationShareApiModule(), new ChatWaitTripModule(), new SocketIOModule(), mainComponent, fragment, baseFragment);
    }
  }

  /**
   * The component holds only the modules and the three builder inputs. Every object it hands out
   * is built on demand by the methods below, and nothing is stored between calls.
   */
  private static final class SuperAppRideCarComponentImpl implements SuperAppRideCarComponent {
    private final DispatchCancelApiModule dispatchCancelApiModule;

    private final HttpModule httpModule;

    private final DispatchQueryApiModule dispatchQueryApiModule;

    private final DispatchOrderApiModule dispatchOrderApiModule;

    private final ShareRouteApiModule shareRouteApiModule;

    private final NCPMApiModule nCPMApiModule;

    private final IsCustGetInApiModule isCustGetInApiModule;

    private final DriverInfoApiModule driverInfoApiModule;

    private final LocationShareApiModule locationShareApiModule;

    private final ChatWaitTripModule chatWaitTripModule;

    private final SocketIOModule socketIOModule;

    /**
     * This is the source of every CommonBean and application context used below; each use goes
     * through checkNotNullFromComponent, which throws NullPointerException if MainComponent
     * returns null.
     */
    private final MainComponent mainComponent;

    private final SuperAppRideCarComponentImpl superAppRideCarComponentImpl = this;

    /**
     * Used only by router(); the chat router instead takes baseFragment.
     */
    private final SuperAppRideCarFragment fragment;

    private final Fragment baseFragment;

    private final SuperAppRideCarModule superAppRideCarModule;

    /**
     * The constructor only stores references and builds nothing, so a failure inside a module
     * surfaces later, when inject or a provision method first runs.
     */
    SuperAppRideCarComponentImpl(SuperAppRideCarModule superAppRideCarModuleParam,
        HttpModule httpModuleParam, ShareRouteApiModule shareRouteApiModuleParam,
        DispatchQueryApiModule dispatchQueryApiModuleParam,
        DispatchCancelApiModule dispatchCancelApiModuleParam,
        DispatchOrderApiModule dispatchOrderApiModuleParam, NCPMApiModule nCPMApiModuleParam,
        IsCustGetInApiModule isCustGetInApiModuleParam,
        DriverInfoApiModule driverInfoApiModuleParam,
        LocationShareApiModule locationShareApiModuleParam,
        ChatWaitTripModule chatWaitTripModuleParam, SocketIOModule socketIOModuleParam,
        MainComponent mainComponentParam, SuperAppRideCarFragment fragmentParam,
        Fragment baseFragmentParam) {
      this.mainComponent = mainComponentParam;
      this.superAppRideCarModule = superAppRideCarModuleParam;
      this.dispatchCancelApiModule = dispatchCancelApiModuleParam;
      this.httpModule = httpModuleParam;
      this.dispatchQueryApiModule = dispatchQueryApiModuleParam;
      this.dispatchOrderApiModule = dispatchOrderApiModuleParam;
      this.shareRouteApiModule = shareRouteApiModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.isCustGetInApiModule = isCustGetInApiModuleParam;
      this.driverInfoApiModule = driverInfoApiModuleParam;
      this.locationShareApiModule = locationShareApiModuleParam;
      this.fragment = fragmentParam;
      this.chatWaitTripModule = chatWaitTripModuleParam;
      this.baseFragment = baseFragmentParam;
      this.socketIOModule = socketIOModuleParam;
    }

    DispatchCancelApi dispatchCancelApi() {
      // The cancel API is built on the Retrofit from HttpModule, and a new Retrofit is requested
      // from the module on each call.
      return DispatchCancelApiModule_DispatchCancelApiFactory.dispatchCancelApi(dispatchCancelApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DispatchCancelApiContract dispatchCancelApiContract() {
      // Takes CommonBean before the context, while the query and order helpers take context first.
      // The order must match the module method, so check it whenever arguments are added.
      return DispatchCancelApiModule_DispatchCancelApiHelperFactory.dispatchCancelApiHelper(dispatchCancelApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), dispatchCancelApi());
    }

    DispatchQueryApi dispatchQueryApi() {
      // Unlike most APIs here, dispatch query uses a Retrofit from its own module instead of the
      // HttpModule one, so changes to HttpModule's client do not reach it.
      return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
    }

    DispatchQueryApiContract dispatchQueryApiContract() {
      return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
    }

    /**
     * Builds a Retrofit with the module's connectTimeout(). It feeds only namedDispatchOrderApi,
     * which keeps that client apart from the HttpModule one.
     */
    Retrofit namedRetrofit() {
      return DispatchOrderApiModule_RetrofitWithTimeoutFactory.retrofitWithTimeout(dispatchOrderApiModule, dispatchOrderApiModule.connectTimeout());
    }

    DispatchOrderApi namedDispatchOrderApi() {
      return DispatchOrderApiModule_ApiFactory.api(dispatchOrderApiModule, namedRetrofit());
    }

    /**
     * This second DispatchOrderApi has the same type as namedDispatchOrderApi but sits on
     * HttpModule's Retrofit.
     */
    DispatchOrderApi plainDispatchOrderApi() {
      return DispatchOrderApiModule_DispatchOrderApiFactory.dispatchOrderApi(dispatchOrderApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DispatchOrderApiContract dispatchOrderApiContract() {
      // The helper receives both order APIs, named first and plain second. They share a type, so
      // swapping them would still compile and silently hand the timeout client to the wrong role.
      return DispatchOrderApiModule_DispatchOrderApiHelperFactory.dispatchOrderApiHelper(dispatchOrderApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), namedDispatchOrderApi(), plainDispatchOrderApi());
    }

    ShareRouteApi shareRouteApi() {
      return ShareRouteApiModule_ApiFactory.api(shareRouteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    ShareRouteContractor.ShareRouteApiHelperRepo shareRouteApiHelperRepo() {
      // The share-route chain runs from API to repository to helper. The repository wraps the API,
      // and the helper uses the repository instead of the API directly.
      return ShareRouteApiModule_RepositoryFactory.repository(shareRouteApiModule, shareRouteApi());
    }

    ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper() {
      return ShareRouteApiModule_ShareRouteApiHelperFactory.shareRouteApiHelper(shareRouteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), shareRouteApiHelperRepo());
    }

    NCPMApiContract.Body body() {
      // The request body is built from CommonBean and context, and nCPMApiContract then hands it
      // to the helper alongside the API.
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
      // The get-in and driver-info helpers take only the context and their API, with no
      // CommonBean.
      return IsCustGetInApiModule_IsCustGetInApiHelperFactory.isCustGetInApiHelper(isCustGetInApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), isCustGetInApi());
    }

    DriverInfoApi driverInfoApi() {
      return DriverInfoApiModule_ApiFactory.api(driverInfoApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DriverInfoApiContract driverInfoApiContract() {
      return DriverInfoApiModule_DriverInfoApiHelperFactory.driverInfoApiHelper(driverInfoApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), driverInfoApi());
    }

    LocationShareApi locationShareApi() {
      return LocationShareApiModule_ProvideLocationShareApiFactory.provideLocationShareApi(locationShareApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LocationShareApiContract locationShareApiContract() {
      // The location-share helper gets only its API, with neither context nor CommonBean.
      return LocationShareApiModule_ProvideLocationShareApiHelperFactory.provideLocationShareApiHelper(locationShareApiModule, locationShareApi());
    }

    SuperAppRideCarContract.Interactor interactor() {
      // Gathers all eight API helpers into one interactor. Every call rebuilds all eight, and each
      // of their APIs, from scratch.
      return SuperAppRideCarModule_InteractorFactory.interactor(superAppRideCarModule, dispatchCancelApiContract(), dispatchQueryApiContract(), dispatchOrderApiContract(), shareRouteApiHelper(), nCPMApiContract(), isCustGetInApiContract(), driverInfoApiContract(), locationShareApiContract());
    }

    SuperAppRideCarContract.Router router() {
      // The router gets the fragment set on the Builder and a newly built AlertDialogBuilder.
      return SuperAppRideCarModule_RouterFactory.router(superAppRideCarModule, fragment, SuperAppRideCarModule_AlertDialogBuilderFactory.alertDialogBuilder(superAppRideCarModule));
    }

    VibratorUtil vibratorUtil() {
      // The vibrator, sound pool and system sound utilities are each built from the application
      // context, one new instance per call.
      return SuperAppRideCarModule_VibratorUtilsFactory.vibratorUtils(superAppRideCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    SoundPoolUtil soundPoolUtil() {
      return SuperAppRideCarModule_SoundPoolUtilsFactory.soundPoolUtils(superAppRideCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtil() {
      return SuperAppRideCarModule_SystemSoundAndVibratePoolUtilsFactory.systemSoundAndVibratePoolUtils(superAppRideCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    ChatWaitTripContract.Router chatWaitTripRouter() {
      // The chat router is bound to the base Fragment passed to the Builder, not to the
      // SuperAppRideCarFragment.
      return ChatWaitTripModule_RouterFactory.router(chatWaitTripModule, baseFragment);
    }

    ChatWaitTripInteractor chatWaitTripInteractor() {
      // Builds the chat interactor from a Socket.IO emitter and listener, both taken from
      // SocketIOModule.
      return ChatWaitTripModule_InteractorFactory.interactor(chatWaitTripModule, SocketIOModule_ChatRoomSocketIOEmitterFactory.chatRoomSocketIOEmitter(socketIOModule), SocketIOModule_ChatRoomSocketIOListenerFactory.chatRoomSocketIOListener(socketIOModule));
    }

    ChatWaitTripPresenter chatWaitTripPresenter() {
      return ChatWaitTripModule_PresenterFactory.presenter(chatWaitTripModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), chatWaitTripRouter(), chatWaitTripInteractor());
    }

    SuperAppRideCarPresenter superAppRideCarPresenter() {
      // The ride presenter owns its own chat-wait-trip presenter. Each call builds the whole graph
      // below it again: interactor, router, utilities and chat presenter.
      return SuperAppRideCarModule_PresenterFactory.presenter(superAppRideCarModule, interactor(), router(), vibratorUtil(), soundPoolUtil(), systemSoundAndVibratePoolUtil(), chatWaitTripPresenter());
    }

    @Override
    public void inject(SuperAppRideCarFragment target) {
      injectSuperAppRideCarFragment(target);
    }

    private SuperAppRideCarFragment injectSuperAppRideCarFragment(SuperAppRideCarFragment instance) {
      // getCommonBean() is called twice, once per field, so the base and subclass fields hold
      // whatever MainComponent returns on each call.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      SuperAppRideCarFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // The presenter is built last, after both CommonBean fields are set. Any failure while
      // building its graph leaves the fragment with those fields set but no presenter.
      SuperAppRideCarFragment_MembersInjector.injectPresenter(instance, superAppRideCarPresenter());
      return instance;
    }
  }
}
