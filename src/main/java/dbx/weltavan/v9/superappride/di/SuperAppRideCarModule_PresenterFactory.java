/*
 * Supplies SuperAppRideCarPresenter instances by passing an interactor, a router, three sound and
 * vibration helpers and a ChatWaitTripPresenter to SuperAppRideCarModule.presenter. create stores
 * the module and six providers. get asks each provider for a value and sends them through the
 * static presenter method, which calls the module and fails on a null result. Nothing is cached,
 * so each get fetches the interactor and router again.
 */
package dbx.weltavan.v9.superappride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter;
import dbx.weltavan.v9.superappride.SuperAppRideCarContract;
import dbx.weltavan.v9.superappride.SuperAppRideCarPresenter;

public final class SuperAppRideCarModule_PresenterFactory implements Factory<SuperAppRideCarPresenter> {
  private final SuperAppRideCarModule module;

  private final Provider<SuperAppRideCarContract.Interactor> interactorProvider;

  private final Provider<SuperAppRideCarContract.Router> routerProvider;

  private final Provider<VibratorUtil> vibratorUtilsProvider;

  private final Provider<SoundPoolUtil> soundPoolUtilsProvider;

  private final Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider;

  private final Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider;

  /**
   * Private, so instances come only from create; it stores the providers without calling them or
   * checking them for null.
   */
  private SuperAppRideCarModule_PresenterFactory(
      SuperAppRideCarModule module, Provider<SuperAppRideCarContract.Interactor> interactorProvider,
      Provider<SuperAppRideCarContract.Router> routerProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.vibratorUtilsProvider = vibratorUtilsProvider;
    this.soundPoolUtilsProvider = soundPoolUtilsProvider;
    this.systemSoundAndVibratePoolUtilsProvider = systemSoundAndVibratePoolUtilsProvider;
    this.chatWaitTripPresenterProvider = chatWaitTripPresenterProvider;
  }

  @Override
  public SuperAppRideCarPresenter get() {
    // The providers are asked left to right, interactor first and chat presenter last; an
    // exception from any of them stops the build before the module is called.
    return presenter(module, interactorProvider.get(), routerProvider.get(), vibratorUtilsProvider.get(), soundPoolUtilsProvider.get(), systemSoundAndVibratePoolUtilsProvider.get(), chatWaitTripPresenterProvider.get());
  }

  /**
   * Returns a fresh factory on every call, holding the providers exactly as given.
   */
  public static SuperAppRideCarModule_PresenterFactory create(
      SuperAppRideCarModule module,
      Provider<SuperAppRideCarContract.Interactor> interactorProvider,
      Provider<SuperAppRideCarContract.Router> routerProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider) {
    return new SuperAppRideCarModule_PresenterFactory(module, interactorProvider, routerProvider, vibratorUtilsProvider, soundPoolUtilsProvider, systemSoundAndVibratePoolUtilsProvider, chatWaitTripPresenterProvider);
  }

  /**
   * Static counterpart of get for callers that already hold the six dependencies; the module's
   * result passes the same null check, which throws a NullPointerException rather than returning
   * null.
   */
  public static SuperAppRideCarPresenter presenter(SuperAppRideCarModule instance,
      SuperAppRideCarContract.Interactor interactor, SuperAppRideCarContract.Router router,
      VibratorUtil vibratorUtils, SoundPoolUtil soundPoolUtils,
      SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils,
      ChatWaitTripPresenter chatWaitTripPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router, vibratorUtils, soundPoolUtils, systemSoundAndVibratePoolUtils, chatWaitTripPresenter));
  }
}
