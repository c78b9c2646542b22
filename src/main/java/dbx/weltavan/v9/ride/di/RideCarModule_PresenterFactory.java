/*
 * Supplies RideCarPresenter to Dagger by resolving the login interactor, the vibration and sound
 * helpers, the ride interactor, the router and the chat presenter from their providers and passing
 * them to RideCarModule.presenter. The factory holds only the module and the seven providers; each
 * get() resolves all of them again and calls the module again, so instance sharing depends on the
 * providers' own scopes. The static presenter method accepts resolved values for direct use, and a
 * null result from the module is rejected.
 */
package dbx.weltavan.v9.ride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter;
import dbx.weltavan.v9.login.LoginInteractor;
import dbx.weltavan.v9.ride.RideCarInteractor;
import dbx.weltavan.v9.ride.RideCarPresenter;
import dbx.weltavan.v9.ride.RideCarRouter;

import javax.inject.Provider;

public final class RideCarModule_PresenterFactory implements Factory<RideCarPresenter> {
  private final RideCarModule module;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<VibratorUtil> vibratorUtilsProvider;

  private final Provider<SoundPoolUtil> soundPoolUtilsProvider;

  private final Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider;

  private final Provider<RideCarInteractor> interactorProvider;

  private final Provider<RideCarRouter> routerProvider;

  private final Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider;

  /**
   * Only stores references; no provider is called here, so creating the factory does not force any
   * of the presenter's dependencies to be built.
   */
  public RideCarModule_PresenterFactory(
      RideCarModule module,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<RideCarInteractor> interactorProvider,
      Provider<RideCarRouter> routerProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider) {
    this.module = module;
    this.loginInteractorProvider = loginInteractorProvider;
    this.vibratorUtilsProvider = vibratorUtilsProvider;
    this.soundPoolUtilsProvider = soundPoolUtilsProvider;
    this.systemSoundAndVibratePoolUtilsProvider = systemSoundAndVibratePoolUtilsProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.chatWaitTripPresenterProvider = chatWaitTripPresenterProvider;
  }

  @Override
  public RideCarPresenter get() {
    // Providers are resolved left to right in parameter order, starting with the login interactor
    // and ending with the chat presenter; if one throws, later providers are not queried and the
    // module is not called.
    return presenter(
        module,
        loginInteractorProvider.get(),
        vibratorUtilsProvider.get(),
        soundPoolUtilsProvider.get(),
        systemSoundAndVibratePoolUtilsProvider.get(),
        interactorProvider.get(),
        routerProvider.get(),
        chatWaitTripPresenterProvider.get());
  }

  /**
   * Static wrapper around the constructor that returns a new factory on every call.
   */
  public static RideCarModule_PresenterFactory create(
      RideCarModule module,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<RideCarInteractor> interactorProvider,
      Provider<RideCarRouter> routerProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider) {
    return new RideCarModule_PresenterFactory(
        module,
        loginInteractorProvider,
        vibratorUtilsProvider,
        soundPoolUtilsProvider,
        systemSoundAndVibratePoolUtilsProvider,
        interactorProvider,
        routerProvider,
        chatWaitTripPresenterProvider);
  }

  /**
   * Works on already-resolved dependencies, forwarding them to RideCarModule.presenter in the
   * order received.
   */
  public static RideCarPresenter presenter(
      RideCarModule module,
      LoginInteractor loginInteractor,
      VibratorUtil vibratorUtils,
      SoundPoolUtil soundPoolUtils,
      SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils,
      RideCarInteractor interactor,
      RideCarRouter router,
      ChatWaitTripPresenter chatWaitTripPresenter) {
    // A null presenter from the module causes NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        module.presenter(
            loginInteractor,
            vibratorUtils,
            soundPoolUtils,
            systemSoundAndVibratePoolUtils,
            interactor,
            router,
            chatWaitTripPresenter));
  }
}
