/*
 * Builds a RideCarPresenter from seven dependencies: a login interactor, vibration, sound and
 * combined sound-and-vibration utilities, the ride car interactor, its router and a chat wait trip
 * presenter. One provider is kept per dependency and asked only inside get. No instance is cached,
 * so reuse of a single presenter depends on how the calling component wraps this factory.
 */
package dbx.weltavan.v9.ride;

import dagger.internal.Factory;

import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter;
import dbx.weltavan.v9.login.LoginInteractor;

import javax.inject.Provider;

public final class RideCarPresenter_Factory implements Factory<RideCarPresenter> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<VibratorUtil> vibratorUtilsProvider;

  private final Provider<SoundPoolUtil> soundPoolUtilsProvider;

  private final Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider;

  /**
   * The ride car interactor can itself come from RideCarInteractor_Factory, so a get here may in
   * turn create that interactor and all seven of its dependencies.
   */
  private final Provider<RideCarInteractor> rideCarInteractorProvider;

  private final Provider<RideCarRouter> routerProvider;

  private final Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider;

  /**
   * Only stores the providers; no dependency is touched until get.
   */
  public RideCarPresenter_Factory(Provider<LoginInteractor> loginInteractorProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<RideCarInteractor> rideCarInteractorProvider, Provider<RideCarRouter> routerProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.vibratorUtilsProvider = vibratorUtilsProvider;
    this.soundPoolUtilsProvider = soundPoolUtilsProvider;
    this.systemSoundAndVibratePoolUtilsProvider = systemSoundAndVibratePoolUtilsProvider;
    this.rideCarInteractorProvider = rideCarInteractorProvider;
    this.routerProvider = routerProvider;
    this.chatWaitTripPresenterProvider = chatWaitTripPresenterProvider;
  }

  @Override
  public RideCarPresenter get() {
    // Each call queries all seven providers left to right, so the login interactor is obtained
    // first and the chat presenter last, and a failure in any stops construction.
    return newInstance(loginInteractorProvider.get(), vibratorUtilsProvider.get(), soundPoolUtilsProvider.get(), systemSoundAndVibratePoolUtilsProvider.get(), rideCarInteractorProvider.get(), routerProvider.get(), chatWaitTripPresenterProvider.get());
  }

  public static RideCarPresenter_Factory create(Provider<LoginInteractor> loginInteractorProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<RideCarInteractor> rideCarInteractorProvider, Provider<RideCarRouter> routerProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider) {
    // Static equivalent of the constructor.
    return new RideCarPresenter_Factory(loginInteractorProvider, vibratorUtilsProvider, soundPoolUtilsProvider, systemSoundAndVibratePoolUtilsProvider, rideCarInteractorProvider, routerProvider, chatWaitTripPresenterProvider);
  }

  /**
   * Builds the presenter from already created instances, skipping the providers; the arguments go
   * to the constructor in the same order, so changes to its signature must be mirrored here and in
   * get.
   */
  public static RideCarPresenter newInstance(LoginInteractor loginInteractor,
      VibratorUtil vibratorUtils, SoundPoolUtil soundPoolUtils,
      SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils,
      RideCarInteractor rideCarInteractor, RideCarRouter router,
      ChatWaitTripPresenter chatWaitTripPresenter) {
    return new RideCarPresenter(loginInteractor, vibratorUtils, soundPoolUtils, systemSoundAndVibratePoolUtils, rideCarInteractor, router, chatWaitTripPresenter);
  }
}
