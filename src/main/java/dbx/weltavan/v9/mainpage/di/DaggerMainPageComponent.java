/*
 * Wires the object graph for MainPageActivity. The builder collects the activity and a parent
 * MainComponent, then constructs the component with new module instances. Most dependencies are
 * produced on demand by private methods that call module methods again on every use. Only the
 * push-message chain is held in providers set up once in initialize, and there AppActionIntent and
 * PushMessageViewPresenter are memoized with DoubleCheck. inject(activity) assigns three fields on
 * the activity: the MainPagePresenter tree, the CommonBean taken from the parent component, and an
 * alert dialog builder.
 */
package dbx.weltavan.v9.mainpage.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.ChatApi;
import dbx.weltavan.v9.base.network.api.DispatchOrderApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.di.ChatApiModule;
import dbx.weltavan.v9.base.network.di.ChatApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ChatApiModule_ChatApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_DispatchOrderApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_DispatchOrderApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_RetrofitWithTimeoutFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOEmitterFactory;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOListenerFactory;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.chat.ChatNotificationPresenter;
import dbx.weltavan.v9.chat.notification.ChatNotificationContract;
import dbx.weltavan.v9.chat.notification.ChatNotificationInteractor;
import dbx.weltavan.v9.chat.notification.di.ChatNotificationModule;
import dbx.weltavan.v9.chat.notification.di.ChatNotificationModule_InteractorFactory;
import dbx.weltavan.v9.chat.notification.di.ChatNotificationModule_PresenterFactory;
import dbx.weltavan.v9.chat.notification.di.ChatNotificationModule_RouterFactory;
import dbx.weltavan.v9.mainpage.MainPageActivity;
import dbx.weltavan.v9.mainpage.MainPageActivity_MembersInjector;
import dbx.weltavan.v9.mainpage.MainPageContract;
import dbx.weltavan.v9.mainpage.MainPageInteractor;
import dbx.weltavan.v9.mainpage.MainPagePresenter;
import dbx.weltavan.v9.notification.dialog.pushmsg.PushMessageViewPresenter;
import dbx.weltavan.v9.notification.dialog.pushmsg.di.PushMessageModule;
import dbx.weltavan.v9.notification.dialog.pushmsg.di.PushMessageModule_AppActionIntentFactory;
import dbx.weltavan.v9.notification.dialog.pushmsg.di.PushMessageModule_NotificationCTAIntentFactory;
import dbx.weltavan.v9.notification.dialog.pushmsg.di.PushMessageModule_OfflineToastFactory;
import dbx.weltavan.v9.notification.dialog.pushmsg.di.PushMessageModule_PushMessagePresenterFactory;
import dbx.weltavan.v9.notification.intent.AppActionIntent;
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;

import retrofit2.Retrofit;

public final class DaggerMainPageComponent {
  private DaggerMainPageComponent() {
  }

  /**
   * The only entry point. The private constructor keeps this class from being instantiated.
   */
  public static MainPageComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Only the activity and the parent component can be supplied. Every module is created inside
   * build().
   */
  private static final class Builder implements MainPageComponent.Builder {
    private MainPageActivity activity;

    private MainComponent mainComponent;

    @Override
    public Builder activity(MainPageActivity activity) {
      // A null activity is rejected here, at the setter, rather than later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public MainPageComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class if activity() or
      // appComponent() was never called.
      Preconditions.checkBuilderRequirement(activity, MainPageActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Each build() creates its own module objects, so two components built this way share no
      // module instances.
      return new MainPageComponentImpl(new MainPageModule(), new PushMessageModule(), new HttpModule(), new NCPMApiModule(), new ChatNotificationModule(), new ChatApiModule(), new SocketIOModule(), new DispatchOrderApiModule(), mainComponent, activity);
    }
  }

  /**
   * Holds the modules the private factory methods need. PushMessageModule is not stored, because
   * it is only used inside initialize to create the providers.
   */
  private static final class MainPageComponentImpl implements MainPageComponent {
    private final MainComponent mainComponent;

    private final DispatchOrderApiModule dispatchOrderApiModule;

    private final SocketIOModule socketIOModule;

    private final ChatApiModule chatApiModule;

    private final ChatNotificationModule chatNotificationModule;

    private final NCPMApiModule nCPMApiModule;

    private final HttpModule httpModule;

    private final MainPageActivity activity;

    private final MainPageModule mainPageModule;

    private final MainPageComponentImpl mainPageComponentImpl = this;

    /**
     * The next four providers are set by initialize in the constructor and are fixed for the
     * component's lifetime.
     */
    private Provider<PushMessageViewPresenter> pushMessagePresenterProvider;

    private Provider<NotificationCTAIntent> notificationCTAIntentProvider;

    private Provider<AppActionIntent> appActionIntentProvider;

    /**
     * This provider is not wrapped in DoubleCheck, so each use asks the module for the toast
     * again.
     */
    private Provider<WeltaVanV9Toast> offlineToastProvider;

    private MainPageComponentImpl(MainPageModule mainPageModuleParam,
        PushMessageModule pushMessageModuleParam, HttpModule httpModuleParam,
        NCPMApiModule nCPMApiModuleParam, ChatNotificationModule chatNotificationModuleParam,
        ChatApiModule chatApiModuleParam, SocketIOModule socketIOModuleParam,
        DispatchOrderApiModule dispatchOrderApiModuleParam, MainComponent mainComponentParam,
        MainPageActivity activityParam) {
      this.mainPageModule = mainPageModuleParam;
      this.activity = activityParam;
      this.httpModule = httpModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.chatNotificationModule = chatNotificationModuleParam;
      this.chatApiModule = chatApiModuleParam;
      this.socketIOModule = socketIOModuleParam;
      this.dispatchOrderApiModule = dispatchOrderApiModuleParam;
      this.mainComponent = mainComponentParam;


      // initialize runs after the fields are assigned and receives the same parameters, including
      // PushMessageModule, which has no field of its own.
      initialize(mainPageModuleParam, pushMessageModuleParam, httpModuleParam, nCPMApiModuleParam, chatNotificationModuleParam, chatApiModuleParam, socketIOModuleParam, dispatchOrderApiModuleParam, mainComponentParam, activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainPageModule mainPageModuleParam,
        final PushMessageModule pushMessageModuleParam, final HttpModule httpModuleParam,
        final NCPMApiModule nCPMApiModuleParam, final ChatNotificationModule chatNotificationModuleParam,
        final ChatApiModule chatApiModuleParam, final SocketIOModule socketIOModuleParam,
        final DispatchOrderApiModule dispatchOrderApiModuleParam,
        final MainComponent mainComponentParam, final MainPageActivity activityParam) {
      // Must be assigned before the next three lines, because each factory captures the provider
      // reference when it is created. Set it later, and the other factories would hold null and
      // fail on their first get(). DoubleCheck makes this component's single AppActionIntent
      // shared by both the CTA intent and the presenter.
      this.appActionIntentProvider = DoubleCheck.provider(PushMessageModule_AppActionIntentFactory.create(pushMessageModuleParam));
      this.offlineToastProvider = PushMessageModule_OfflineToastFactory.create(pushMessageModuleParam);
      // This factory is not memoized. Each get() builds a new NotificationCTAIntent from the
      // shared AppActionIntent and a toast requested anew.
      this.notificationCTAIntentProvider = PushMessageModule_NotificationCTAIntentFactory.create(pushMessageModuleParam, this.appActionIntentProvider, offlineToastProvider);
      // Memoized, so every MainPagePresenter this component builds receives the same
      // PushMessageViewPresenter.
      this.pushMessagePresenterProvider = DoubleCheck.provider(PushMessageModule_PushMessagePresenterFactory.create(pushMessageModuleParam, this.appActionIntentProvider, notificationCTAIntentProvider));
    }

    @Override
    public void inject(MainPageActivity target) {
      injectMainPageActivity(target);
    }

    /**
     * Fills each field through the injector's static setters. The returned instance is ignored by
     * inject().
     */
    private MainPageActivity injectMainPageActivity(MainPageActivity instance) {
      MainPageActivity_MembersInjector.injectPresenter(instance, mainPagePresenter());
      // checkNotNullFromComponent throws if the parent component returns a null CommonBean. The
      // same check guards every later getCommonBean() and appContext() call.
      MainPageActivity_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // This builder comes from a separate module call from the one in router(). The activity and
      // its router share one builder only if the module returns the same object.
      MainPageActivity_MembersInjector.injectAlertPopupBuilder(instance, MainPageModule_AlertDialogBuilderFactory.alertDialogBuilder(mainPageModule));
      return instance;
    }

    private MainPageContract.Router router() {
      // The router combines an alert dialog builder, an app scheme utility and the activity
      // itself.
      return MainPageModule_RouterFactory.router(mainPageModule, MainPageModule_AlertDialogBuilderFactory.alertDialogBuilder(mainPageModule), MainPageModule_AppSchemeUtilFactory.appSchemeUtil(mainPageModule), activity);
    }

    private ChatNotificationContract.Router chatNotificationRouter() {
      return ChatNotificationModule_RouterFactory.router(chatNotificationModule, activity);
    }

    private ChatApi chatApi() {
      // Retrofit is requested from HttpModule again here. nCPMApi() and dispatchOrderApi() make
      // their own requests as well.
      return ChatApiModule_ApiFactory.api(chatApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private ChatApiContract chatApiContract() {
      // The CommonBean is fetched from the parent again, alongside a newly built ChatApi.
      return ChatApiModule_ChatApiHelperFactory.chatApiHelper(chatApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), chatApi());
    }

    private ChatNotificationInteractor chatNotificationInteractor() {
      // Builds the chat interactor from the CommonBean, the chat API helper and the socket emitter
      // and listener, each requested fresh from SocketIOModule.
      return ChatNotificationModule_InteractorFactory.interactor(chatNotificationModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), chatApiContract(), SocketIOModule_ChatRoomSocketIOEmitterFactory.chatRoomSocketIOEmitter(socketIOModule), SocketIOModule_ChatRoomSocketIOListenerFactory.chatRoomSocketIOListener(socketIOModule));
    }

    private ChatNotificationPresenter chatNotificationPresenter() {
      // Builds the chat notification presenter from its router and interactor, in that argument
      // order.
      return ChatNotificationModule_PresenterFactory.presenter(chatNotificationModule, chatNotificationRouter(), chatNotificationInteractor());
    }

    private NCPMApiContract.Body body() {
      // The NCPM request body needs both the CommonBean and the application context from the
      // parent component.
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    private NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private NCPMApiContract nCPMApiContract() {
      // The NCPM helper receives a newly built body, the app context and the API built from
      // HttpModule's Retrofit.
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    private Retrofit namedRetrofit() {
      // This Retrofit is built with the timeout that DispatchOrderApiModule itself reports,
      // separately from HttpModule's Retrofit.
      return DispatchOrderApiModule_RetrofitWithTimeoutFactory.retrofitWithTimeout(dispatchOrderApiModule, dispatchOrderApiModule.connectTimeout());
    }

    private DispatchOrderApi namedDispatchOrderApi() {
      // The dispatch API built on the timeout-bound Retrofit.
      return DispatchOrderApiModule_ApiFactory.api(dispatchOrderApiModule, namedRetrofit());
    }

    private DispatchOrderApi dispatchOrderApi() {
      // The dispatch API built on HttpModule's shared-configuration Retrofit. Together with the
      // previous method, the helper below gets two API objects of the same type.
      return DispatchOrderApiModule_DispatchOrderApiFactory.dispatchOrderApi(dispatchOrderApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private DispatchOrderApiContract dispatchOrderApiContract() {
      // The argument order is context, CommonBean, timeout-bound API, then plain API. Both APIs
      // share the type DispatchOrderApi, so swapping the last two would still compile but would
      // hand the helper the wrong clients.
      return DispatchOrderApiModule_DispatchOrderApiHelperFactory.dispatchOrderApiHelper(dispatchOrderApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), namedDispatchOrderApi(), dispatchOrderApi());
    }

    private MainPageInteractor mainPageInteractor() {
      // The main page interactor combines the CommonBean with the NCPM and dispatch helpers.
      // Building it triggers the whole NCPM and dispatch chain above.
      return MainPageModule_MainPageInteractorFactory.mainPageInteractor(mainPageModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), nCPMApiContract(), dispatchOrderApiContract());
    }

    private MainPagePresenter mainPagePresenter() {
      // Arguments are evaluated left to right: router, memoized push presenter, chat presenter,
      // then interactor. A failure in the chat chain therefore stops the build before any NCPM or
      // dispatch objects are created.
      return MainPageModule_PresenterFactory.presenter(mainPageModule, router(), pushMessagePresenterProvider.get(), chatNotificationPresenter(), mainPageInteractor());
    }
  }
}
