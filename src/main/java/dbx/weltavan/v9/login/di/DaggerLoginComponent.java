/*
 * Assembles the login screen's object graph with Dagger and injects it into a LoginActivity. A
 * caller must set both the activity and a MainComponent on the builder before build, which creates
 * new instances of every module and hands them to LoginComponentImpl. Calling inject walks from
 * loginPresenter down through the interactor, repository and many API helper methods, each
 * building its result anew per call, while app context, common bean and two repositories come from
 * MainComponent. The one piece of shared state is the login OkHttpClient provider, set in
 * initialize during construction and reused by both the auto-login and app-config APIs.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.baseapi.LoginAPI;
import dbx.weltavan.v9.base.baseapi.LoginApiInteractor;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_LoginApiFactory;
import dbx.weltavan.v9.base.http.HttpModule_LoginApiInteractorFactory;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.AdvertisementApi;
import dbx.weltavan.v9.base.network.api.AnnouncementApi;
import dbx.weltavan.v9.base.network.api.AppConfigApi;
import dbx.weltavan.v9.base.network.api.AutoLoginAPI;
import dbx.weltavan.v9.base.network.api.ChatApi;
import dbx.weltavan.v9.base.network.api.DeepLinkApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.InAppWebUrlApi;
import dbx.weltavan.v9.base.network.api.LandmarksApi;
import dbx.weltavan.v9.base.network.api.MessageToAPPApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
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
import dbx.weltavan.v9.base.network.di.ChatApiModule;
import dbx.weltavan.v9.base.network.di.ChatApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ChatApiModule_ChatApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DataKeeperApiModule;
import dbx.weltavan.v9.base.network.di.DataKeeperApiModule_DataKeeperApiHelperFactory;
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
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SignRetrofitFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ad.AdvertisementApiContracts;
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract;
import dbx.weltavan.v9.base.network.helper.deeplink.DeeplinkApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.base.network.helper.lifehouse.InAppWebUrlApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract;
import dbx.weltavan.v9.base.network.helper.notification.MessageToAPPApiContract;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOListenerFactory;
import dbx.weltavan.v9.login.LoginActivity;
import dbx.weltavan.v9.login.LoginActivity_MembersInjector;
import dbx.weltavan.v9.login.LoginContract;
import dbx.weltavan.v9.login.LoginCoreApiDependencies;
import dbx.weltavan.v9.login.LoginExtraApiDependencies;
import dbx.weltavan.v9.login.LoginInteractor;
import dbx.weltavan.v9.login.LoginPresenter;
import dbx.weltavan.v9.login.LoginRouter;

import okhttp3.OkHttpClient;

/**
 * Holds no state; the private constructor leaves builder as the only way in.
 */
public final class DaggerLoginComponent {
  private DaggerLoginComponent() {
  }

  /**
   * Returns a new builder on every call, so two separately built components share no modules and
   * no cached client.
   */
  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both fields start null, and build refuses to continue until each setter has been called with a
   * non-null value.
   */
  private static final class Builder implements LoginComponent.Builder {
    private LoginActivity activity;

    private MainComponent mainComponent;

    @Override
    public Builder activity(LoginActivity activity) {
      // Rejects null right away with a NullPointerException instead of leaving the failure to
      // build.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      // Same null check as for the activity; calling either setter again simply replaces the
      // earlier value.
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      // Throws IllegalStateException naming the missing type if a setter was never called; the
      // activity is checked first, so when both are missing the message names LoginActivity.
      Preconditions.checkBuilderRequirement(activity, LoginActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Every module is constructed here with no arguments, so none can be configured by the
      // caller; the parameter types of LoginComponentImpl are all distinct, so passing them in the
      // wrong order fails to compile.
      return new LoginComponentImpl(new LoginModule(), new HttpModule(), new LoginHttpModule(), new SigningApiModule(), new DataKeeperApiModule(), new MessageToAPPApiModule(), new NCPMApiModule(), new AnnouncementApiModule(), new AdvertisementApiModule(), new ChatApiModule(), new SocketIOModule(), new LandmarksApiModule(), new DeepLinkApiModule(), new InAppWebUrlModule(), new DispatchQueryApiModule(), mainComponent, activity);
    }
  }

  /**
   * Each binding method below builds a new object on every call; the only value kept between calls
   * is the OkHttpClient behind loginOkHttpClientProvider.
   */
  private static final class LoginComponentImpl implements LoginComponent {
    private final LoginComponentImpl loginComponentImpl = this;

    /**
     * Non-final and assigned only in initialize, so autoLoginAPI and appConfigApi would throw a
     * NullPointerException if reached before the constructor calls initialize.
     */
    Provider<OkHttpClient> loginOkHttpClientProvider;

    private final LoginModule loginModule;

    private final HttpModule httpModule;

    private final MainComponent mainComponent;

    private final NCPMApiModule nCPMApiModule;

    private final DataKeeperApiModule dataKeeperApiModule;

    private final SigningApiModule signingApiModule;

    private final MessageToAPPApiModule messageToAPPApiModule;

    private final AnnouncementApiModule announcementApiModule;

    private final AdvertisementApiModule advertisementApiModule;

    private final ChatApiModule chatApiModule;

    private final LandmarksApiModule landmarksApiModule;

    private final DeepLinkApiModule deepLinkApiModule;

    private final InAppWebUrlModule inAppWebUrlModule;

    private final DispatchQueryApiModule dispatchQueryApiModule;

    private final SocketIOModule socketIOModule;

    /**
     * Kept for the router factory in loginRouter as well as being the injection target's type.
     */
    private final LoginActivity activity;

    LoginComponentImpl(LoginModule loginModule, HttpModule httpModule,
        LoginHttpModule loginHttpModule, SigningApiModule signingApiModule,
        DataKeeperApiModule dataKeeperApiModule, MessageToAPPApiModule messageToAPPApiModule,
        NCPMApiModule nCPMApiModule, AnnouncementApiModule announcementApiModule,
        AdvertisementApiModule advertisementApiModule, ChatApiModule chatApiModule,
        SocketIOModule socketIOModule, LandmarksApiModule landmarksApiModule,
        DeepLinkApiModule deepLinkApiModule, InAppWebUrlModule inAppWebUrlModule,
        DispatchQueryApiModule dispatchQueryApiModule, MainComponent mainComponent,
        LoginActivity activity) {
      this.loginModule = loginModule;
      this.httpModule = httpModule;
      this.mainComponent = mainComponent;
      this.nCPMApiModule = nCPMApiModule;
      this.dataKeeperApiModule = dataKeeperApiModule;
      this.signingApiModule = signingApiModule;
      this.messageToAPPApiModule = messageToAPPApiModule;
      this.announcementApiModule = announcementApiModule;
      this.advertisementApiModule = advertisementApiModule;
      this.chatApiModule = chatApiModule;
      this.landmarksApiModule = landmarksApiModule;
      this.deepLinkApiModule = deepLinkApiModule;
      this.inAppWebUrlModule = inAppWebUrlModule;
      this.dispatchQueryApiModule = dispatchQueryApiModule;
      this.socketIOModule = socketIOModule;
      this.activity = activity;
      // Runs last, after every field is assigned, and is the only place the client provider gets
      // its value.
      initialize(loginModule, httpModule, loginHttpModule, signingApiModule, dataKeeperApiModule, messageToAPPApiModule, nCPMApiModule, announcementApiModule, advertisementApiModule, chatApiModule, socketIOModule, landmarksApiModule, deepLinkApiModule, inAppWebUrlModule, dispatchQueryApiModule, mainComponent, activity);
    }

    LoginAPI loginAPI() {
      // Calls the HttpModule retrofit method again on each call; nothing here caches the Retrofit
      // or the LoginAPI.
      return HttpModule_LoginApiFactory.loginApi(httpModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LoginApiInteractor loginApiInteractor() {
      return HttpModule_LoginApiInteractorFactory.loginApiInteractor(httpModule, loginAPI());
    }

    AutoLoginAPI autoLoginAPI() {
      // Every call creates a new AutoLoginAPI but reuses the same OkHttpClient from the
      // DoubleCheck provider; one inject call reaches this method twice, through repo and through
      // dataKeeperApiContract.
      return LoginModule_AutoLoginApiFactory.autoLoginApi(loginModule, loginOkHttpClientProvider.get());
    }

    AppConfigApi appConfigApi() {
      // Uses the same cached OkHttpClient as autoLoginAPI, so both APIs share that client's
      // settings.
      return LoginModule_AppConfigApiFactory.appConfigApi(loginModule, loginOkHttpClientProvider.get());
    }

    LoginContract.Repo repo() {
      // Builds the repository from a fresh auto-login API and app-config API; the login module
      // picks the concrete Repo returned.
      return LoginModule_RepositoryFactory.repository(loginModule, autoLoginAPI(), appConfigApi());
    }

    NCPMApiContract.Body body() {
      // Both values come from MainComponent, and checkNotNullFromComponent throws a
      // NullPointerException if it returns null for either.
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApiContract nCPMApiContract() {
      // appContext is fetched twice during one call here: once inside body and once directly as
      // the second argument.
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    DataKeeperApiContract dataKeeperApiContract() {
      // Takes the auto-login API rather than the HttpModule retrofit, so this helper's calls go
      // through the login OkHttpClient.
      return DataKeeperApiModule_DataKeeperApiHelperFactory.dataKeeperApiHelper(dataKeeperApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), autoLoginAPI());
    }

    SigningApi signingApi() {
      // Signing, announcement, advertisement and dispatch query each build their API from their
      // own module's retrofit method; the other APIs here use the HttpModule retrofit.
      return SigningApiModule_SigningApiFactory.signingApi(signingApiModule, SigningApiModule_SignRetrofitFactory.signRetrofit(signingApiModule));
    }

    SigningApiContract signingApiContract() {
      return SigningApiModule_SigningApiHelperFactory.signingApiHelper(signingApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), signingApi());
    }

    MessageToAPPApi messageToAPPApi() {
      return MessageToAPPApiModule_ApiFactory.api(messageToAPPApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    MessageToAPPApiContract messageToAPPApiContract() {
      return MessageToAPPApiModule_MessageToAPPApiHelperFactory.messageToAPPApiHelper(messageToAPPApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), messageToAPPApi());
    }

    AnnouncementApi namedAnnouncementApi() {
      return AnnouncementApiModule_AnnouncementApiFactory.announcementApi(announcementApiModule, AnnouncementApiModule_AnnouncementRetrofitFactory.announcementRetrofit(announcementApiModule));
    }

    AnnouncementApi namedAnnouncementApi2() {
      return AnnouncementApiModule_NotificationApiFactory.notificationApi(announcementApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    AnnouncementApiContract announcementApiContract() {
      // Receives two AnnouncementApi objects of the same type: first the one built on the
      // announcement module's own retrofit, then the one from notificationApi on the HttpModule
      // retrofit; swapping them would still compile but would put each retrofit in the other's
      // slot.
      return AnnouncementApiModule_ApiHelperFactory.apiHelper(announcementApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), namedAnnouncementApi(), namedAnnouncementApi2());
    }

    AdvertisementApi advertisementApi() {
      return AdvertisementApiModule_AdvertisementApiFactory.advertisementApi(advertisementApiModule, AdvertisementApiModule_AdvertisementRetrofitFactory.advertisementRetrofit(advertisementApiModule));
    }

    AdvertisementApiContracts advertisementApiContracts() {
      // The helper factory takes the API before the app context, the reverse of the signing and
      // announcement helpers.
      return AdvertisementApiModule_AdvertisementApiHelperFactory.advertisementApiHelper(advertisementApiModule, advertisementApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    LoginCoreApiDependencies loginCoreApiDependencies() {
      // Builds all six helpers left to right, each a new instance, so any failure from
      // MainComponent in an early helper stops the later ones from being built.
      return new LoginCoreApiDependencies(nCPMApiContract(), dataKeeperApiContract(), signingApiContract(), messageToAPPApiContract(), announcementApiContract(), advertisementApiContracts());
    }

    ChatApi chatApi() {
      return ChatApiModule_ApiFactory.api(chatApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    ChatApiContract chatApiContract() {
      return ChatApiModule_ChatApiHelperFactory.chatApiHelper(chatApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), chatApi());
    }

    LandmarksApi landmarksApi() {
      return LandmarksApiModule_LandmarksApiFactory.landmarksApi(landmarksApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LandmarksApiContract landmarksApiContract() {
      return LandmarksApiModule_LandmarksApiHelperFactory.landmarksApiHelper(landmarksApiModule, landmarksApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    DeepLinkApi deepLinkApi() {
      return DeepLinkApiModule_DeepLinkApiFactory.deepLinkApi(deepLinkApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DeeplinkApiContract deeplinkApiContract() {
      return DeepLinkApiModule_DeeplinkApiHelperFactory.deeplinkApiHelper(deepLinkApiModule, deepLinkApi());
    }

    InAppWebUrlApi inAppWebUrlApi() {
      return InAppWebUrlModule_InAppWebUrlApiFactory.inAppWebUrlApi(inAppWebUrlModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    InAppWebUrlApiContract inAppWebUrlApiContract() {
      return InAppWebUrlModule_InAppWebUrlApiHelperFactory.inAppWebUrlApiHelper(inAppWebUrlModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), inAppWebUrlApi());
    }

    DispatchQueryApi dispatchQueryApi() {
      return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
    }

    DispatchQueryApiContract dispatchQueryApiContract() {
      // Needs both app context and common bean from MainComponent; a null from either aborts with
      // a NullPointerException before the API is built.
      return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
    }

    LoginExtraApiDependencies loginExtraApiDependencies() {
      // Groups the five remaining helpers, again built fresh and in argument order.
      return new LoginExtraApiDependencies(chatApiContract(), landmarksApiContract(), deeplinkApiContract(), inAppWebUrlApiContract(), dispatchQueryApiContract());
    }

    LoginInteractor loginInteractor() {
      // Of the six arguments, three come from MainComponent and are null-checked, while repo and
      // the two dependency groups are built here; this is the largest part of a presenter build.
      return new LoginInteractor(Preconditions.checkNotNullFromComponent(mainComponent.appContext()), repo(), loginCoreApiDependencies(), loginExtraApiDependencies(), Preconditions.checkNotNullFromComponent(mainComponent.promotionBannerRepository()), Preconditions.checkNotNullFromComponent(mainComponent.polygonDataRepository()));
    }

    LoginRouter loginRouter() {
      // The router is made from the same activity being injected, via the login module.
      return LoginModule_RouterFactory.router(loginModule, activity);
    }

    LoginPresenter loginPresenter() {
      // Builds everything reachable from the presenter. Worked count for one call: the HttpModule
      // retrofit method runs 8 times (loginAPI, nCPMApi, messageToAPPApi, namedAnnouncementApi2,
      // chatApi, landmarksApi, deepLinkApi, inAppWebUrlApi) and autoLoginAPI runs twice, while the
      // login OkHttpClient is created at most once for the whole component.
      return LoginModule_PresenterFactory.presenter(loginModule, loginApiInteractor(), loginInteractor(), SocketIOModule_ChatRoomSocketIOListenerFactory.chatRoomSocketIOListener(socketIOModule), loginRouter());
    }

    private void initialize(final LoginModule loginModule, final HttpModule httpModule,
        final LoginHttpModule loginHttpModule, final SigningApiModule signingApiModule,
        final DataKeeperApiModule dataKeeperApiModule,
        final MessageToAPPApiModule messageToAPPApiModule, final NCPMApiModule nCPMApiModule,
        final AnnouncementApiModule announcementApiModule,
        final AdvertisementApiModule advertisementApiModule, final ChatApiModule chatApiModule,
        final SocketIOModule socketIOModule, final LandmarksApiModule landmarksApiModule,
        final DeepLinkApiModule deepLinkApiModule, final InAppWebUrlModule inAppWebUrlModule,
        final DispatchQueryApiModule dispatchQueryApiModule, final MainComponent mainComponent,
        final LoginActivity activity) {
      // DoubleCheck makes the first get call create the client and every later call, from any
      // thread, return that same instance.
      this.loginOkHttpClientProvider = DoubleCheck.provider(LoginHttpModule_LoginOkHttpClientFactory.create(loginHttpModule));
    }

    @Override
    public void inject(LoginActivity activity) {
      // Delegates to the private method that fills the fields and hands back the same instance.
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // The presenter goes in first and builds the whole graph; if any MainComponent getter
      // returns null, the NullPointerException escapes before the popup builder or common bean are
      // set.
      LoginActivity_MembersInjector.injectPresenter(instance, loginPresenter());
      // A new popup builder from the login module on each injection.
      LoginActivity_MembersInjector.injectAlertPopupBuilder(instance, LoginModule_AlertPopupBuilderFactory.alertPopupBuilder(loginModule));
      // The same MainComponent common bean that the helper contracts receive, fetched again here
      // and null-checked.
      LoginActivity_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      return instance;
    }
  }
}
