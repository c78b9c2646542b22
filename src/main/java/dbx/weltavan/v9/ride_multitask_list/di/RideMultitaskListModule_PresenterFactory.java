/*
 * Builds a RideMultitaskListPresenter from a router, an interactor, a chat-wait-trip presenter and
 * three sound or vibration helpers, all supplied through Providers. Each get() reads all six
 * Providers in parameter order and hands the values to the module's presenter method through the
 * static presenter(), whose result is checked for null. The factory keeps no presenter of its own,
 * so any reuse of instances is left to the Providers and to whatever holds this factory.
 */
package dbx.weltavan.v9.ride_multitask_list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListInteractor;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListPresenter;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListRouter;

public final class RideMultitaskListModule_PresenterFactory implements Factory<RideMultitaskListPresenter> {
  private final RideMultitaskListModule module;

  /**
   * Router and interactor arrive as Providers, so the presenter receives whatever those Providers
   * return at the moment get() runs rather than objects fixed when the factory was created.
   */
  private final Provider<RideMultitaskListRouter> routerProvider;

  private final Provider<RideMultitaskListInteractor> interactorProvider;

  private final Provider<VibratorUtil> vibratorUtilsProvider;

  private final Provider<SoundPoolUtil> soundPoolUtilsProvider;

  private final Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider;

  private final Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider;

  private RideMultitaskListModule_PresenterFactory(
      RideMultitaskListModule module,
      Provider<RideMultitaskListRouter> routerProvider,
      Provider<RideMultitaskListInteractor> interactorProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.vibratorUtilsProvider = vibratorUtilsProvider;
    this.soundPoolUtilsProvider = soundPoolUtilsProvider;
    this.chatWaitTripPresenterProvider = chatWaitTripPresenterProvider;
    this.systemSoundAndVibratePoolUtilsProvider = systemSoundAndVibratePoolUtilsProvider;
  }

  @Override
  public RideMultitaskListPresenter get() {
    // All six Provider.get() calls finish before the module is invoked; an exception from any of
    // them stops the build with the module untouched.
    return presenter(
        module,
        routerProvider.get(),
        interactorProvider.get(),
        vibratorUtilsProvider.get(),
        soundPoolUtilsProvider.get(),
        chatWaitTripPresenterProvider.get(),
        systemSoundAndVibratePoolUtilsProvider.get());
  }

  public static RideMultitaskListModule_PresenterFactory create(
      RideMultitaskListModule module,
      Provider<RideMultitaskListRouter> routerProvider,
      Provider<RideMultitaskListInteractor> interactorProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider) {
    return new RideMultitaskListModule_PresenterFactory(
        module,
        routerProvider,
        interactorProvider,
        vibratorUtilsProvider,
        soundPoolUtilsProvider,
        chatWaitTripPresenterProvider,
        systemSoundAndVibratePoolUtilsProvider);
  }

  /**
   * Same construction as get() but with ready-made arguments, so a caller can supply its own
   * router or interactor directly.
   */
  public static RideMultitaskListPresenter presenter(
      RideMultitaskListModule instance,
      RideMultitaskListRouter router,
      RideMultitaskListInteractor interactor,
      VibratorUtil vibratorUtil,
      SoundPoolUtil soundPoolUtil,
      ChatWaitTripPresenter chatWaitTripPresenter,
      SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtil) {
    // A null presenter from the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        instance.presenter(
            router,
            interactor,
            vibratorUtil,
            soundPoolUtil,
            chatWaitTripPresenter,
            systemSoundAndVibratePoolUtil));
  }
}
