/*
 * Supplies the RideMultitaskPresenter by passing seven collaborators to
 * RideMultitaskModule.presenter. They are the ride router and interactor, the dispatch-query timer
 * helper, the vibration, sound-pool and system sound-and-vibrate helpers, and the chat presenter
 * for the waiting trip. get() pulls one value from each stored provider and forwards them in that
 * order. DaggerRideMultitaskComponent instead calls the static presenter method with objects it
 * builds itself, so the providers are read only when this factory is made through create or the
 * constructor.
 */
package dbx.weltavan.v9.ride_multitask.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter;
import dbx.weltavan.v9.ride_multitask.RideMultitaskInteractor;
import dbx.weltavan.v9.ride_multitask.RideMultitaskPresenter;
import dbx.weltavan.v9.ride_multitask.RideMultitaskRouter;

import javax.inject.Provider;

public final class RideMultitaskModule_PresenterFactory implements Factory<RideMultitaskPresenter> {
  private final RideMultitaskModule module;

  private final Provider<RideMultitaskRouter> routerProvider;

  private final Provider<RideMultitaskInteractor> interactorProvider;

  private final Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider;

  private final Provider<VibratorUtil> vibratorUtilsProvider;

  private final Provider<SoundPoolUtil> soundPoolUtilsProvider;

  /**
   * The chat presenter arrives ready-built from its provider; this factory only forwards it to the
   * module.
   */
  private final Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider;

  private final Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider;

  public RideMultitaskModule_PresenterFactory(RideMultitaskModule module,
      Provider<RideMultitaskRouter> routerProvider,
      Provider<RideMultitaskInteractor> interactorProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.dispatchQueryTimerHelperProvider = dispatchQueryTimerHelperProvider;
    this.vibratorUtilsProvider = vibratorUtilsProvider;
    this.soundPoolUtilsProvider = soundPoolUtilsProvider;
    this.chatWaitTripPresenterProvider = chatWaitTripPresenterProvider;
    this.systemSoundAndVibratePoolUtilsProvider = systemSoundAndVibratePoolUtilsProvider;
  }

  @Override
  public RideMultitaskPresenter get() {
    // Every get() call takes fresh values from all seven providers, so two calls can give
    // presenters with different collaborators, depending on what each provider returns.
    return presenter(module, routerProvider.get(), interactorProvider.get(), dispatchQueryTimerHelperProvider.get(), vibratorUtilsProvider.get(), soundPoolUtilsProvider.get(), chatWaitTripPresenterProvider.get(), systemSoundAndVibratePoolUtilsProvider.get());
  }

  public static RideMultitaskModule_PresenterFactory create(RideMultitaskModule module,
      Provider<RideMultitaskRouter> routerProvider,
      Provider<RideMultitaskInteractor> interactorProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<ChatWaitTripPresenter> chatWaitTripPresenterProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider) {
    return new RideMultitaskModule_PresenterFactory(module, routerProvider, interactorProvider, dispatchQueryTimerHelperProvider, vibratorUtilsProvider, soundPoolUtilsProvider, chatWaitTripPresenterProvider, systemSoundAndVibratePoolUtilsProvider);
  }

  /**
   * The result passes through checkNotNullFromProvides, so a null presenter from the module
   * becomes a NullPointerException instead of reaching the fragment's field.
   */
  public static RideMultitaskPresenter presenter(RideMultitaskModule instance,
      RideMultitaskRouter router, RideMultitaskInteractor interactor,
      DispatchQueryTimerHelper dispatchQueryTimerHelper, VibratorUtil vibratorUtils,
      SoundPoolUtil soundPoolUtils, ChatWaitTripPresenter chatWaitTripPresenter,
      SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor, dispatchQueryTimerHelper, vibratorUtils, soundPoolUtils, chatWaitTripPresenter, systemSoundAndVibratePoolUtils));
  }
}
