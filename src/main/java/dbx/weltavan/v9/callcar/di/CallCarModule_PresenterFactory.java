/*
 * Builds the CallCarContract.Presenter from a Context, the Router, the vibrator, sound-pool and
 * system sound-and-vibrate utilities, a DispatchQueryTimerHelper and the Interactor. get resolves
 * all seven providers kept since create and passes them, with the module, to the static presenter
 * method. That method calls the module's presenter method and throws NullPointerException on a
 * null result. The router and interactor providers are resolved each time get runs, so one get
 * here can also set off construction of those objects.
 */
package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.callcar.CallCarContract;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;

public final class CallCarModule_PresenterFactory implements Factory<CallCarContract.Presenter> {
  private final CallCarModule module;

  private final Provider<Context> provideContextProvider;

  /**
   * CallCarModule_RouterFactory produces this type from a CallCarFragment and an
   * AlertDialogBuilder.
   */
  private final Provider<CallCarContract.Router> routerProvider;

  private final Provider<VibratorUtil> vibratorUtilsProvider;

  /**
   * CallCarModule_SoundPoolUtilsFactory produces values of this type from a Context.
   */
  private final Provider<SoundPoolUtil> soundPoolUtilsProvider;

  private final Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider;

  private final Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider;

  /**
   * CallCarModule_InteractorFactory produces this type from a Context, a CommonBean and eight
   * helper contracts.
   */
  private final Provider<CallCarContract.Interactor> interactorProvider;

  private CallCarModule_PresenterFactory(CallCarModule module,
      Provider<Context> provideContextProvider, Provider<CallCarContract.Router> routerProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<CallCarContract.Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.vibratorUtilsProvider = vibratorUtilsProvider;
    this.soundPoolUtilsProvider = soundPoolUtilsProvider;
    this.systemSoundAndVibratePoolUtilsProvider = systemSoundAndVibratePoolUtilsProvider;
    this.dispatchQueryTimerHelperProvider = dispatchQueryTimerHelperProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CallCarContract.Presenter get() {
    // Providers are read left to right in field order, so the context is fetched before the router
    // and the interactor comes last. A throwing provider stops the later ones, and no presenter is
    // built.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), vibratorUtilsProvider.get(), soundPoolUtilsProvider.get(), systemSoundAndVibratePoolUtilsProvider.get(), dispatchQueryTimerHelperProvider.get(), interactorProvider.get());
  }

  public static CallCarModule_PresenterFactory create(CallCarModule module,
      Provider<Context> provideContextProvider, Provider<CallCarContract.Router> routerProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<CallCarContract.Interactor> interactorProvider) {
    return new CallCarModule_PresenterFactory(module, provideContextProvider, routerProvider, vibratorUtilsProvider, soundPoolUtilsProvider, systemSoundAndVibratePoolUtilsProvider, dispatchQueryTimerHelperProvider, interactorProvider);
  }

  /**
   * Static path for callers that already hold all seven dependencies; get uses it as well.
   */
  public static CallCarContract.Presenter presenter(CallCarModule instance, Context context,
      CallCarContract.Router router, VibratorUtil vibratorUtil, SoundPoolUtil soundPoolUtil,
      SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtil,
      DispatchQueryTimerHelper dispatchQueryTimerHelper,
      CallCarContract.Interactor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, vibratorUtil, soundPoolUtil, systemSoundAndVibratePoolUtil, dispatchQueryTimerHelper, interactor));
  }
}
