/*
 * Builds the object graph behind a RideMultitaskFragment and writes it into that fragment. A
 * Builder collects the fragment, a second Fragment used by the chat part, the MainComponent and an
 * optional RideMultitaskModule, and creates every other module fresh. inject sets the fragment's
 * fields from MainComponent's CommonBean and from rideMultitaskPresenter(). That call builds the
 * router, interactor, dispatch-query timer, sound and vibration helpers and chat presenter through
 * the private methods above it. None of those methods keeps an instance, so each call asks the
 * module factories again.
 */
package dbx.weltavan.v9.ride_multitask.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.api.RideMultitaskApi;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryRetrofitFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_DriverInfoApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOEmitterFactory;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOListenerFactory;
import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule_DispatchQueryTimerFactory;
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract;
import dbx.weltavan.v9.chat.trip.ChatWaitTripInteractor;
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter;
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule;
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule_InteractorFactory;
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule_PresenterFactory;
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule_RouterFactory;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.ride_multitask.RideMultitaskFragment;
import dbx.weltavan.v9.ride_multitask.RideMultitaskFragment_MembersInjector;
import dbx.weltavan.v9.ride_multitask.RideMultitaskInteractor;
import dbx.weltavan.v9.ride_multitask.RideMultitaskPresenter;
import dbx.weltavan.v9.ride_multitask.RideMultitaskRouter;
import dbx.weltavan.v9.ride_multitask.data.RideMultitaskRepo;

public final class DaggerRideMultitaskComponent implements RideMultitaskComponent {
  private final HttpModule httpModule;

  private final RideMultitaskModule rideMultitaskModule;

  private final DriverInfoApiModule driverInfoApiModule;

  private final DispatchQueryTimerModule dispatchQueryTimerModule;

  private final DispatchQueryApiModule dispatchQueryApiModule;

  private final ChatWaitTripModule chatWaitTripModule;

  private final SocketIOModule socketIOModule;

  /**
   * This plain Fragment is handed to the chat router, while fragment goes to the ride router.
   */
  private final Fragment baseFragment;

  private final RideMultitaskFragment fragment;

  private final DaggerRideMultitaskComponent rideMultitaskComponent = this;

  /**
   * Supplies the app context and CommonBean. Each value taken from it passes through
   * checkNotNullFromComponent, which throws a NullPointerException if it returns null.
   */
  private final MainComponent mainComponent;

  private DaggerRideMultitaskComponent(RideMultitaskModule rideMultitaskModuleParam,
      HttpModule httpModuleParam, DispatchQueryTimerModule dispatchQueryTimerModuleParam,
      DispatchQueryApiModule dispatchQueryApiModuleParam,
      DriverInfoApiModule driverInfoApiModuleParam, ChatWaitTripModule chatWaitTripModuleParam,
      SocketIOModule socketIOModuleParam, MainComponent mainComponentParam,
      RideMultitaskFragment fragmentParam, Fragment baseFragmentParam) {
    this.mainComponent = mainComponentParam;
    this.rideMultitaskModule = rideMultitaskModuleParam;
    this.fragment = fragmentParam;
    this.httpModule = httpModuleParam;
    this.driverInfoApiModule = driverInfoApiModuleParam;
    this.dispatchQueryTimerModule = dispatchQueryTimerModuleParam;
    this.dispatchQueryApiModule = dispatchQueryApiModuleParam;
    this.chatWaitTripModule = chatWaitTripModuleParam;
    this.baseFragment = baseFragmentParam;
    this.socketIOModule = socketIOModuleParam;
  }

  public static RideMultitaskComponent.Builder builder() {
    return new DaggerRideMultitaskComponent.Builder();
  }

  /**
   * Built on the RideMultitaskFragment given to the builder, not on baseFragment.
   */
  private RideMultitaskRouter rideMultitaskRouter() {
    return RideMultitaskModule_RouterFactory.router(rideMultitaskModule, fragment);
  }

  /**
   * Asks HttpModule for a Retrofit on every call and turns it into the ride API. driverInfoApi
   * makes its own separate retrofit call, so the two APIs share one Retrofit only if HttpModule
   * returns the same object.
   */
  private RideMultitaskApi rideMultitaskApi() {
    return RideMultitaskModule_ApiFactory.api(rideMultitaskModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private RideMultitaskRepo rideMultitaskRepo() {
    return RideMultitaskModule_RepositoryFactory.repository(rideMultitaskModule, rideMultitaskApi());
  }

  private DriverInfoApi driverInfoApi() {
    return DriverInfoApiModule_ApiFactory.api(driverInfoApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  /**
   * Besides the API built just above, the driver-info helper needs the app context from
   * MainComponent.
   */
  private DriverInfoApiContract driverInfoApiContract() {
    return DriverInfoApiModule_DriverInfoApiHelperFactory.driverInfoApiHelper(driverInfoApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), driverInfoApi());
  }

  /**
   * Data path for the interactor: Retrofit becomes RideMultitaskApi, which the repository wraps;
   * Retrofit also becomes DriverInfoApi, which becomes DriverInfoApiContract. Both are built fresh
   * for this call.
   */
  private RideMultitaskInteractor rideMultitaskInteractor() {
    return RideMultitaskModule_InteractorFactory.interactor(rideMultitaskModule, rideMultitaskRepo(), driverInfoApiContract());
  }

  /**
   * Unlike the two APIs above, this one is made from a Retrofit that DispatchQueryApiModule
   * supplies itself, not from HttpModule.
   */
  private DispatchQueryApi dispatchQueryApi() {
    return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
  }

  /**
   * Needs both the app context and the CommonBean from MainComponent. A null from either throws
   * before the helper is created.
   */
  private DispatchQueryApiContract dispatchQueryApiContract() {
    return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
  }

  private DispatchQueryTimerHelper dispatchQueryTimerHelper() {
    return DispatchQueryTimerModule_DispatchQueryTimerFactory.dispatchQueryTimer(dispatchQueryTimerModule, dispatchQueryApiContract());
  }

  private VibratorUtil vibratorUtil() {
    return RideMultitaskModule_VibratorUtilsFactory.vibratorUtils(rideMultitaskModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private SoundPoolUtil soundPoolUtil() {
    return RideMultitaskModule_SoundPoolUtilsFactory.soundPoolUtils(rideMultitaskModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  /**
   * The chat router is built on baseFragment, not on the RideMultitaskFragment.
   */
  private ChatWaitTripContract.Router router() {
    return ChatWaitTripModule_RouterFactory.router(chatWaitTripModule, baseFragment);
  }

  /**
   * The emitter and the listener each come from their own SocketIOModule call, made anew every
   * time this method runs.
   */
  private ChatWaitTripInteractor chatWaitTripInteractor() {
    return ChatWaitTripModule_InteractorFactory.interactor(chatWaitTripModule, SocketIOModule_ChatRoomSocketIOEmitterFactory.chatRoomSocketIOEmitter(socketIOModule), SocketIOModule_ChatRoomSocketIOListenerFactory.chatRoomSocketIOListener(socketIOModule));
  }

  private ChatWaitTripPresenter chatWaitTripPresenter() {
    return ChatWaitTripModule_PresenterFactory.presenter(chatWaitTripModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), chatWaitTripInteractor());
  }

  private SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtil() {
    return RideMultitaskModule_SystemSoundAndVibratePoolUtilsFactory.systemSoundAndVibratePoolUtils(rideMultitaskModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  /**
   * Every argument is built on the spot, so one call here constructs the whole chain down to the
   * Retrofit instances. Calling it twice yields two separate graphs unless the modules reuse
   * objects.
   */
  private RideMultitaskPresenter rideMultitaskPresenter() {
    return RideMultitaskModule_PresenterFactory.presenter(rideMultitaskModule, rideMultitaskRouter(), rideMultitaskInteractor(), dispatchQueryTimerHelper(), vibratorUtil(), soundPoolUtil(), chatWaitTripPresenter(), systemSoundAndVibratePoolUtil());
  }

  @Override
  public void inject(RideMultitaskFragment fragment) {
    injectRideMultitaskFragment(fragment);
  }

  /**
   * Order is base-class CommonBean, then the fragment's own CommonBean, then the presenter, and
   * getCommonBean() is called once for each bean field. Because the presenter comes last, a
   * failure while building its chain leaves the two bean fields already set.
   */
  private RideMultitaskFragment injectRideMultitaskFragment(RideMultitaskFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    RideMultitaskFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    RideMultitaskFragment_MembersInjector.injectPresenter(instance, rideMultitaskPresenter());
    return instance;
  }

  /**
   * fragment, baseFragment and mainComponent must be set before build(). Each setter rejects null
   * at once with checkNotNull, and build() throws IllegalStateException for any still missing. The
   * RideMultitaskModule may be left out.
   */
  private static final class Builder implements RideMultitaskComponent.Builder {
    private RideMultitaskModule rideMultitaskModule;

    private RideMultitaskFragment fragment;

    private Fragment baseFragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(RideMultitaskFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder baseFragment(Fragment fragment) {
      this.baseFragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(RideMultitaskModule rideMultitaskModule) {
      this.rideMultitaskModule = Preconditions.checkNotNull(rideMultitaskModule);
      return this;
    }

    @Override
    public RideMultitaskComponent build() {
      Preconditions.checkBuilderRequirement(fragment, RideMultitaskFragment.class);
      Preconditions.checkBuilderRequirement(baseFragment, Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Without a module passed to plus, a default RideMultitaskModule is created. The other six
      // modules have no setter and are always created new on the next line.
      if (rideMultitaskModule == null) {
        this.rideMultitaskModule = new RideMultitaskModule();
      }
      // Each build creates a new component with its own module instances, so two components never
      // share these module objects.
      return new DaggerRideMultitaskComponent(rideMultitaskModule, new HttpModule(), new DispatchQueryTimerModule(), new DispatchQueryApiModule(), new DriverInfoApiModule(), new ChatWaitTripModule(), new SocketIOModule(), mainComponent, fragment, baseFragment);
    }
  }
}
