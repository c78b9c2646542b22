/*
 * Builds the ride-car screen's object graph from a MainComponent, a RideCarFragment and a plain
 * Fragment, and writes the finished RideCarPresenter and the common bean into a RideCarFragment's
 * fields. Each private method makes one object by calling a module factory. Its inputs come from
 * other private methods, from MainComponent getters, or from module instances held in fields for
 * the life of the component. Only the login OkHttpClient is memoized. Every other method calls its
 * factory again on each use, so each injection rebuilds the presenter and its whole tree of
 * interactors, routers and API helpers.
 */
package dbx.weltavan.v9.ride.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.AdvertisementApi;
import dbx.weltavan.v9.base.network.api.AnnouncementApi;
import dbx.weltavan.v9.base.network.api.AutoLoginAPI;
import dbx.weltavan.v9.base.network.api.CallTaxiDataApi;
import dbx.weltavan.v9.base.network.api.ChatApi;
import dbx.weltavan.v9.base.network.api.DispatchAPI;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.api.FavoriteApi;
import dbx.weltavan.v9.base.network.api.LandmarksApi;
import dbx.weltavan.v9.base.network.api.MessageToAPPApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.ShareRouteApi;
import dbx.weltavan.v9.base.network.api.SigningApi;
import dbx.weltavan.v9.base.network.di.AdvertisementApiModule;
import dbx.weltavan.v9.base.network.di.AdvertisementApiModule_AdvertisementApiFactory;
import dbx.weltavan.v9.base.network.di.AdvertisementApiModule_AdvertisementApiHelperFactory;
import dbx.weltavan.v9.base.network.di.AdvertisementApiModule_AdvertisementRetrofitFactory;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule_AnnouncementApiFactory;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule_AnnouncementRetrofitFactory;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule_NotificationApiFactory;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ChatApiModule;
import dbx.weltavan.v9.base.network.di.ChatApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ChatApiModule_ChatApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DataKeeperApiModule;
import dbx.weltavan.v9.base.network.di.DataKeeperApiModule_DataKeeperApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_DriverInfoApiHelperFactory;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_FavoriteApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiHelperFactory;
import dbx.weltavan.v9.base.network.di.MessageToAPPApiModule;
import dbx.weltavan.v9.base.network.di.MessageToAPPApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.MessageToAPPApiModule_MessageToAPPApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_RepositoryFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ShareRouteApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SignRetrofitFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningAccountPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.base.network.evaluate.EvaluateApi;
import dbx.weltavan.v9.base.network.evaluate.EvaluateApiContracts;
import dbx.weltavan.v9.base.network.evaluate.EvaluateApiModule;
import dbx.weltavan.v9.base.network.evaluate.EvaluateApiModule_EvaluateApiFactory;
import dbx.weltavan.v9.base.network.evaluate.EvaluateApiModule_EvaluateApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ad.AdvertisementApiContracts;
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract;
import dbx.weltavan.v9.base.network.helper.notification.MessageToAPPApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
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
import dbx.weltavan.v9.login.LoginInteractor;
import dbx.weltavan.v9.login.LoginRepo;
import dbx.weltavan.v9.login.di.LoginModule;
import dbx.weltavan.v9.login.di.LoginModule_AlertPopupBuilderFactory;
import dbx.weltavan.v9.login.LoginContract;
import dbx.weltavan.v9.login.LoginCoreApiDependencies;
import dbx.weltavan.v9.login.LoginExtraApiDependencies;
import dbx.weltavan.v9.login.di.LoginHttpModule;
import dbx.weltavan.v9.login.di.LoginHttpModule_LoginOkHttpClientFactory;
import dbx.weltavan.v9.login.di.LoginModule_AppConfigApiFactory;
import dbx.weltavan.v9.login.di.LoginModule_AutoLoginApiFactory;
import dbx.weltavan.v9.base.network.api.AppConfigApi;
import dbx.weltavan.v9.base.network.api.DeepLinkApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.InAppWebUrlApi;
import dbx.weltavan.v9.base.network.di.DeepLinkApiModule;
import dbx.weltavan.v9.base.network.di.DeepLinkApiModule_DeepLinkApiFactory;
import dbx.weltavan.v9.base.network.di.DeepLinkApiModule_DeeplinkApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryRetrofitFactory;
import dbx.weltavan.v9.base.network.di.InAppWebUrlModule;
import dbx.weltavan.v9.base.network.di.InAppWebUrlModule_InAppWebUrlApiFactory;
import dbx.weltavan.v9.base.network.di.InAppWebUrlModule_InAppWebUrlApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.deeplink.DeeplinkApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.lifehouse.InAppWebUrlApiContract;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import dbx.weltavan.v9.login.di.LoginModule_RepositoryFactory;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.ride.RideCarFragment;
import dbx.weltavan.v9.ride.RideCarFragment_MembersInjector;
import dbx.weltavan.v9.ride.RideCarInteractor;
import dbx.weltavan.v9.ride.RideCarPresenter;
import dbx.weltavan.v9.ride.RideCarRouter;
import dbx.weltavan.v9.ride.data.RideCarRepo;

/**
 * Implements RideCarComponent. The constructor is private, so instances come only from builder(),
 * whose build() checks that all three required inputs were set.
 */
public final class DaggerRideCarComponent implements RideCarComponent {
  private final DaggerRideCarComponent rideCarComponent =
      this;
  /**
   * Supplies the Retrofit used by most API factories below. The dispatch-query, signing,
   * advertisement and first announcement APIs take their own module's Retrofit instead, and the
   * two login APIs take the login OkHttpClient.
   */
  private final HttpModule httpModule;

  /**
   * Backs the AutoLoginAPI, AppConfigApi and login repo bindings, and also supplies the
   * AlertPopupBuilder that rideCarRouter() hands to the ride-car router.
   */
  private final LoginModule loginModule;

  // LoginModule's own includes: the login client (one per component) and the helpers LoginInteractor takes
  private final Provider<OkHttpClient> loginOkHttpClientProvider = DoubleCheck.provider(LoginHttpModule_LoginOkHttpClientFactory.create(new LoginHttpModule()));

  /**
   * Created in a field initializer rather than by the Builder, like the two module fields after
   * it. It still exists once per component and is never swapped.
   */
  private final DeepLinkApiModule deepLinkApiModule = new DeepLinkApiModule();

  private final InAppWebUrlModule inAppWebUrlModule = new InAppWebUrlModule();

  private final DispatchQueryApiModule dispatchQueryApiModule = new DispatchQueryApiModule();

  /**
   * Feeds the signing API and its helper, plus both prefs helpers that rideCarInteractor() passes
   * on.
   */
  private final SigningApiModule signingApiModule;

  private final DataKeeperApiModule dataKeeperApiModule;

  private final MessageToAPPApiModule messageToAPPApiModule;

  /**
   * Used by three methods: body(), nCPMApi() and nCPMApiContract().
   */
  private final NCPMApiModule nCPMApiModule;

  private final CallTaxiDataApiModule callTaxiDataApiModule;

  /**
   * Provides two AnnouncementApi bindings of the same type: one on this module's own Retrofit and
   * one on the HttpModule Retrofit.
   */
  private final AnnouncementApiModule announcementApiModule;

  private final AdvertisementApiModule advertisementApiModule;

  private final FavoriteApiModule favoriteApiModule;

  private final ChatApiModule chatApiModule;

  private final LandmarksApiModule landmarksApiModule;

  private final DriverInfoApiModule driverInfoApiModule;

  private final ShareRouteApiModule shareRouteApiModule;

  private final EvaluateApiModule evaluateApiModule;

  private final ChatWaitTripModule chatWaitTripModule;

  private final RideCarModule rideCarModule;

  /**
   * Source of the app context, the common bean and the two repositories that LoginInteractor
   * takes. Each read is wrapped in checkNotNullFromComponent, so a null from any of these getters
   * throws NullPointerException while the graph is being built.
   */
  private final MainComponent mainComponent;

  /**
   * Read only by the ChatWaitTrip router.
   */
  private final Fragment baseFragment;

  /**
   * Used by rideCarRouter(). The inject method's parameter has the same name and shadows this
   * field, yet the router always gets this builder-supplied instance, not the fragment being
   * injected.
   */
  private final RideCarFragment fragment;

  /**
   * Source of the chat-room socket emitter and listener that the ChatWaitTrip interactor takes.
   */
  private final SocketIOModule socketIOModule;

  /**
   * Only stores its arguments, after the field initializers have run. Nothing is built until
   * inject asks for the presenter, and the DoubleCheck provider creates its client only on its
   * first get().
   */
  private DaggerRideCarComponent(RideCarModule rideCarModuleParam,
      HttpModule httpModuleParam, LoginModule loginModuleParam,
      SigningApiModule signingApiModuleParam,
      DataKeeperApiModule dataKeeperApiModuleParam,
      MessageToAPPApiModule messageToAPPApiModuleParam,
      NCPMApiModule nCPMApiModuleParam,
      CallTaxiDataApiModule callTaxiDataApiModuleParam,
      AnnouncementApiModule announcementApiModuleParam,
      AdvertisementApiModule advertisementApiModuleParam,
      FavoriteApiModule favoriteApiModuleParam, ChatApiModule chatApiModuleParam,
      SocketIOModule socketIOModuleParam, LandmarksApiModule landmarksApiModuleParam,
      DriverInfoApiModule driverInfoApiModuleParam,
      ShareRouteApiModule shareRouteApiModuleParam, EvaluateApiModule evaluateApiModuleParam,
      ChatWaitTripModule chatWaitTripModuleParam, MainComponent mainComponentParam,
      RideCarFragment fragmentParam, Fragment baseFragmentParam) {
    // The order of these assignments has no effect, because no method reads a field during
    // construction.
    this.mainComponent = mainComponentParam;
    this.rideCarModule = rideCarModuleParam;
    this.loginModule = loginModuleParam;
    this.httpModule = httpModuleParam;
    this.nCPMApiModule = nCPMApiModuleParam;
    this.signingApiModule = signingApiModuleParam;
    this.dataKeeperApiModule = dataKeeperApiModuleParam;
    this.messageToAPPApiModule = messageToAPPApiModuleParam;
    this.callTaxiDataApiModule = callTaxiDataApiModuleParam;
    this.announcementApiModule = announcementApiModuleParam;
    this.advertisementApiModule = advertisementApiModuleParam;
    this.favoriteApiModule = favoriteApiModuleParam;
    this.chatApiModule = chatApiModuleParam;
    this.landmarksApiModule = landmarksApiModuleParam;
    this.driverInfoApiModule = driverInfoApiModuleParam;
    this.shareRouteApiModule = shareRouteApiModuleParam;
    this.evaluateApiModule = evaluateApiModuleParam;
    this.fragment = fragmentParam;
    this.chatWaitTripModule = chatWaitTripModuleParam;
    this.baseFragment = baseFragmentParam;
    this.socketIOModule = socketIOModuleParam;
  }

  /**
   * Returns a fresh Builder with all three inputs unset.
   */
  public static RideCarComponent.Builder builder() {
    return new Builder();
  }

  private AutoLoginAPI autoLoginAPI() {
    // Called from both loginRepo() and dataKeeperApiContract(), so one presenter build makes two
    // AutoLoginAPI objects. Both share the one memoized login client.
    return LoginModule_AutoLoginApiFactory.autoLoginApi(loginModule, loginOkHttpClientProvider.get());
  }

  /**
   * Built on the same memoized login client as autoLoginAPI(), not on the HttpModule Retrofit.
   */
  private AppConfigApi appConfigApi() {
    return LoginModule_AppConfigApiFactory.appConfigApi(loginModule, loginOkHttpClientProvider.get());
  }

  private LoginContract.Repo loginRepo() {
    // The repository's arguments are positional: the auto-login API comes first, then the
    // app-config API.
    return LoginModule_RepositoryFactory.repository(loginModule, autoLoginAPI(), appConfigApi());
  }

  private DeeplinkApiContract deeplinkApiContract() {
    // The Retrofit factory is called again here rather than reused. Whether that yields a new
    // Retrofit is up to HttpModule.
    DeepLinkApi api = DeepLinkApiModule_DeepLinkApiFactory.deepLinkApi(deepLinkApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    return DeepLinkApiModule_DeeplinkApiHelperFactory.deeplinkApiHelper(deepLinkApiModule, api);
  }

  private InAppWebUrlApiContract inAppWebUrlApiContract() {
    InAppWebUrlApi api = InAppWebUrlModule_InAppWebUrlApiFactory.inAppWebUrlApi(inAppWebUrlModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    // Unlike the deep-link helper, this helper also needs the common bean, which is checked for
    // null before the API is passed in.
    return InAppWebUrlModule_InAppWebUrlApiHelperFactory.inAppWebUrlApiHelper(inAppWebUrlModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), api);
  }

  private DispatchQueryApiContract dispatchQueryApiContract() {
    // Uses the dispatch-query module's own Retrofit, so its base client and settings come from
    // that module, not from HttpModule.
    DispatchQueryApi api = DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
    // The argument order is app context, common bean, then API. The first two are separate
    // MainComponent reads, each null-checked.
    return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), api);
  }

  private NCPMApiContract.Body body() {
    // This takes the common bean first and the app context second, the reverse of most helpers
    // here, so swapping them would not compile only if the two parameter types differ.
    return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private NCPMApi nCPMApi() {
    return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private NCPMApiContract nCPMApiContract() {
    // Called twice per presenter build, from loginInteractor() and from rideCarInteractor(). Each
    // caller therefore gets its own helper with its own Body and NCPMApi.
    return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
  }

  private SigningApi signingApi() {
    // The signing API sits on the signing module's own Retrofit rather than the shared one.
    return SigningApiModule_SigningApiFactory.signingApi(signingApiModule, SigningApiModule_SignRetrofitFactory.signRetrofit(signingApiModule));
  }

  private SigningApiContract signingApiContract() {
    return SigningApiModule_SigningApiHelperFactory.signingApiHelper(signingApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), signingApi());
  }

  private DataKeeperApiContract dataKeeperApiContract() {
    // Reuses the login-side AutoLoginAPI, so this helper's calls go through the login OkHttpClient
    // instead of an HttpModule-based API.
    return DataKeeperApiModule_DataKeeperApiHelperFactory.dataKeeperApiHelper(dataKeeperApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), autoLoginAPI());
  }

  private MessageToAPPApi messageToAPPApi() {
    return MessageToAPPApiModule_ApiFactory.api(messageToAPPApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private MessageToAPPApiContract messageToAPPApiContract() {
    // Combines the common bean with an API built on the HttpModule Retrofit.
    return MessageToAPPApiModule_MessageToAPPApiHelperFactory.messageToAPPApiHelper(messageToAPPApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), messageToAPPApi());
  }

  private CallTaxiDataApi callTaxiDataApi() {
    return CallTaxiDataApiModule_ApiFactory.api(callTaxiDataApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private CallTaxiDataApiContract callTaxiDataApiContract() {
    // Needs the app context and an API built on the HttpModule Retrofit.
    return CallTaxiDataApiModule_ApiHelperFactory.apiHelper(callTaxiDataApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), callTaxiDataApi());
  }

  private AnnouncementApi namedAnnouncementApi() {
    // First of the two AnnouncementApi bindings. It uses the announcement module's own Retrofit.
    return AnnouncementApiModule_AnnouncementApiFactory.announcementApi(announcementApiModule, AnnouncementApiModule_AnnouncementRetrofitFactory.announcementRetrofit(announcementApiModule));
  }

  private AnnouncementApi namedAnnouncementApi2() {
    // Second AnnouncementApi, made by a different factory method on the HttpModule Retrofit.
    return AnnouncementApiModule_NotificationApiFactory.notificationApi(announcementApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private AnnouncementApiContract announcementApiContract() {
    // Both API arguments have the same type, so only their position tells the helper which is
    // which. Swapping them would still compile, but it would send each request through the other
    // Retrofit.
    return AnnouncementApiModule_ApiHelperFactory.apiHelper(announcementApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), namedAnnouncementApi(), namedAnnouncementApi2());
  }

  private AdvertisementApi advertisementApi() {
    // Built on the advertisement module's own Retrofit.
    return AdvertisementApiModule_AdvertisementApiFactory.advertisementApi(advertisementApiModule, AdvertisementApiModule_AdvertisementRetrofitFactory.advertisementRetrofit(advertisementApiModule));
  }

  private AdvertisementApiContracts advertisementApiContracts() {
    // The API comes before the context here, the reverse of the favorite and call-taxi helpers.
    return AdvertisementApiModule_AdvertisementApiHelperFactory.advertisementApiHelper(advertisementApiModule, advertisementApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private FavoriteApi favoriteApi() {
    return FavoriteApiModule_ApiFactory.api(favoriteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private FavoriteApiContract favoriteApiContract() {
    // Takes the app context and an API built on the HttpModule Retrofit.
    return FavoriteApiModule_FavoriteApiHelperFactory.favoriteApiHelper(favoriteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favoriteApi());
  }

  private ChatApi chatApi() {
    return ChatApiModule_ApiFactory.api(chatApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private ChatApiContract chatApiContract() {
    // Takes the common bean rather than the app context.
    return ChatApiModule_ChatApiHelperFactory.chatApiHelper(chatApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), chatApi());
  }

  private LandmarksApi landmarksApi() {
    return LandmarksApiModule_LandmarksApiFactory.landmarksApi(landmarksApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private LandmarksApiContract landmarksApiContract() {
    // The API comes before the context, as in the advertisement and evaluate helpers.
    return LandmarksApiModule_LandmarksApiHelperFactory.landmarksApiHelper(landmarksApiModule, landmarksApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private LoginInteractor loginInteractor() {
    // Assembles the login flow's whole dependency set on every call. LoginCoreApiDependencies
    // takes six helpers and LoginExtraApiDependencies takes five, all positional. It also pulls
    // two repositories from MainComponent. A null from either repository getter throws before the
    // interactor exists.
    return new LoginInteractor(Preconditions.checkNotNullFromComponent(mainComponent.appContext()), loginRepo(), new LoginCoreApiDependencies(nCPMApiContract(), dataKeeperApiContract(), signingApiContract(), messageToAPPApiContract(), announcementApiContract(), advertisementApiContracts()), new LoginExtraApiDependencies(chatApiContract(), landmarksApiContract(), deeplinkApiContract(), inAppWebUrlApiContract(), dispatchQueryApiContract()), Preconditions.checkNotNullFromComponent(mainComponent.promotionBannerRepository()), Preconditions.checkNotNullFromComponent(mainComponent.polygonDataRepository()));
  }

  private VibratorUtil vibratorUtil() {
    // Each of the three sound and vibration utilities gets the app context from MainComponent. One
    // instance of each is made per presenter build.
    return RideCarModule_VibratorUtilsFactory.vibratorUtils(rideCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private SoundPoolUtil soundPoolUtil() {
    return RideCarModule_SoundPoolUtilsFactory.soundPoolUtils(rideCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtil() {
    return RideCarModule_SystemSoundAndVibratePoolUtilsFactory.systemSoundAndVibratePoolUtils(rideCarModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private DispatchAPI dispatchAPI() {
    // The dispatch API uses the shared HttpModule Retrofit. rideCarRepo() is its only user.
    return RideCarModule_ApiFactory.api(rideCarModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private RideCarRepo rideCarRepo() {
    // The ride-car repository wraps the dispatch API built just above.
    return RideCarModule_RepositoryFactory.repository(rideCarModule, dispatchAPI());
  }

  private DriverInfoApi driverInfoApi() {
    return DriverInfoApiModule_ApiFactory.api(driverInfoApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private DriverInfoApiContract driverInfoApiContract() {
    // Builds the driver-info helper from the app context and an API on the HttpModule Retrofit.
    return DriverInfoApiModule_DriverInfoApiHelperFactory.driverInfoApiHelper(driverInfoApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), driverInfoApi());
  }

  private ShareRouteApi shareRouteApi() {
    return ShareRouteApiModule_ApiFactory.api(shareRouteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private ShareRouteContractor.ShareRouteApiHelperRepo shareRouteApiHelperRepo() {
    // Adds a repository layer between the share-route API and its helper. The helper below
    // receives this repository, not the raw API.
    return ShareRouteApiModule_RepositoryFactory.repository(shareRouteApiModule, shareRouteApi());
  }

  private ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper() {
    // Needs both the app context and the common bean, in that order, plus the repository.
    return ShareRouteApiModule_ShareRouteApiHelperFactory.shareRouteApiHelper(shareRouteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), shareRouteApiHelperRepo());
  }

  private SigningCompanyPrefsHelper signingCompanyPrefsHelper() {
    // Needs no inputs beyond the signing module itself.
    return SigningApiModule_SigningCompanyPrefsHelperFactory.signingCompanyPrefsHelper(signingApiModule);
  }

  private EvaluateApi evaluateApi() {
    return EvaluateApiModule_EvaluateApiFactory.evaluateApi(evaluateApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private EvaluateApiContracts evaluateApiContracts() {
    // Built like the advertisement helper: the API is built on the HttpModule Retrofit, and the
    // context comes last.
    return EvaluateApiModule_EvaluateApiHelperFactory.evaluateApiHelper(evaluateApiModule, evaluateApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private RideCarInteractor rideCarInteractor() {
    // Seven positional inputs. The account prefs helper is made inline from the signing module,
    // while the company prefs helper comes through its own method. Both come from the same
    // signingApiModule.
    return RideCarModule_InteractorFactory.interactor(rideCarModule, rideCarRepo(), driverInfoApiContract(), nCPMApiContract(), shareRouteApiHelper(), signingCompanyPrefsHelper(), SigningApiModule_SigningAccountPrefsHelperFactory.signingAccountPrefsHelper(signingApiModule), evaluateApiContracts());
  }

  private RideCarRouter rideCarRouter() {
    // Binds the router to the builder-supplied RideCarFragment and a popup builder from the login
    // module.
    return RideCarModule_RouterFactory.router(rideCarModule, fragment, LoginModule_AlertPopupBuilderFactory.alertPopupBuilder(loginModule));
  }

  private ChatWaitTripContract.Router router() {
    // The ChatWaitTrip router works on the plain baseFragment, not on the RideCarFragment that the
    // ride-car router uses.
    return ChatWaitTripModule_RouterFactory.router(chatWaitTripModule, baseFragment);
  }

  private ChatWaitTripInteractor chatWaitTripInteractor() {
    // The emitter and listener are each requested from the socket module on every call. Any
    // sharing between them depends on that module.
    return ChatWaitTripModule_InteractorFactory.interactor(chatWaitTripModule, SocketIOModule_ChatRoomSocketIOEmitterFactory.chatRoomSocketIOEmitter(socketIOModule), SocketIOModule_ChatRoomSocketIOListenerFactory.chatRoomSocketIOListener(socketIOModule));
  }

  private ChatWaitTripPresenter chatWaitTripPresenter() {
    // Builds the embedded chat-wait presenter with its own router and interactor, which
    // rideCarPresenter() then hands to the ride-car presenter.
    return ChatWaitTripModule_PresenterFactory.presenter(chatWaitTripModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), chatWaitTripInteractor());
  }

  private RideCarPresenter rideCarPresenter() {
    // Root of the graph. One call builds the login interactor, three sound and vibration
    // utilities, the ride-car interactor, router and chat-wait presenter. Through those it also
    // builds NCPM helpers twice and AutoLoginAPI twice. The arguments are positional, so their
    // order must match the factory's parameters.
    return RideCarModule_PresenterFactory.presenter(rideCarModule, loginInteractor(), vibratorUtil(), soundPoolUtil(), systemSoundAndVibratePoolUtil(), rideCarInteractor(), rideCarRouter(), chatWaitTripPresenter());
  }

  @Override
  public void inject(RideCarFragment fragment) {
    // Each call runs a full injection, so injecting the same fragment twice gives it a second,
    // separate presenter graph.
    injectRideCarFragment(fragment);
  }

  private RideCarFragment injectRideCarFragment(RideCarFragment instance) {
    // Sets the common bean declared on the base fragment class first, then the subclass's own
    // field. Both get the value from separate getCommonBean() reads.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    RideCarFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    // The presenter is built only at this point, after the two bean fields are set. A null from
    // any MainComponent getter surfaces here as a NullPointerException, with the bean fields
    // already written.
    RideCarFragment_MembersInjector.injectPresenter(instance, rideCarPresenter());
    return instance;
  }

  /**
   * Gathers the three required inputs. The modules themselves are not configurable and are always
   * created fresh in build().
   */
  private static final class Builder implements RideCarComponent.Builder {
    private RideCarFragment fragment;

    private MainComponent mainComponent;

    private Fragment baseFragment;

    @Override
    public Builder fragment(RideCarFragment fragment) {
      // A null argument throws NullPointerException right away, so an unset field in build() can
      // only mean the setter was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      // Null is rejected immediately, like the other two setters.
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder baseFragment(Fragment baseFragment) {
      // Stored separately from the RideCarFragment because only the chat-wait router uses it. Null
      // is rejected immediately.
      this.baseFragment = Preconditions.checkNotNull(baseFragment);
      return this;
    }

    @Override
    public RideCarComponent build() {
      // Throws IllegalStateException naming the missing type if a setter was never called. The
      // checks run in this order, so a missing fragment is reported before a missing
      // MainComponent.
      Preconditions.checkBuilderRequirement(fragment, RideCarFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      Preconditions.checkBuilderRequirement(baseFragment, Fragment.class);
      // Every build() makes new module instances, so two components never share a module or the
      // memoized login client.
      return new DaggerRideCarComponent(new RideCarModule(), new HttpModule(), new LoginModule(), new SigningApiModule(), new DataKeeperApiModule(), new MessageToAPPApiModule(), new NCPMApiModule(), new CallTaxiDataApiModule(), new AnnouncementApiModule(), new AdvertisementApiModule(), new FavoriteApiModule(), new ChatApiModule(), new SocketIOModule(), new LandmarksApiModule(), new DriverInfoApiModule(), new ShareRouteApiModule(), new EvaluateApiModule(), new ChatWaitTripModule(), mainComponent, fragment, baseFragment);
    }
  }
}
