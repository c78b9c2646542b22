package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SoundPoolUtil;
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;
import dbx.weltavan.v9.base.util.VibratorUtil;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.callcar.v9.CallCarV9Contract;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallCarV9Module_PresenterFactory implements Factory<CallCarV9Contract.Presenter> {
  private final CallCarV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CallCarV9Contract.Router> routerProvider;

  private final Provider<VibratorUtil> vibratorUtilsProvider;

  private final Provider<SoundPoolUtil> soundPoolUtilsProvider;

  private final Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider;

  private final Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider;

  private final Provider<CallCarV9Contract.Interactor> interactorProvider;

  public CallCarV9Module_PresenterFactory(CallCarV9Module module,
      Provider<Context> provideContextProvider, Provider<CallCarV9Contract.Router> routerProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<CallCarV9Contract.Interactor> interactorProvider) {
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
  public CallCarV9Contract.Presenter get() {
    return presenter(module, provideContextProvider.get(), routerProvider.get(), vibratorUtilsProvider.get(), soundPoolUtilsProvider.get(), systemSoundAndVibratePoolUtilsProvider.get(), dispatchQueryTimerHelperProvider.get(), interactorProvider.get());
  }

  public static CallCarV9Module_PresenterFactory create(CallCarV9Module module,
      Provider<Context> provideContextProvider, Provider<CallCarV9Contract.Router> routerProvider,
      Provider<VibratorUtil> vibratorUtilsProvider,
      Provider<SoundPoolUtil> soundPoolUtilsProvider,
      Provider<SystemSoundAndVibratePoolUtil> systemSoundAndVibratePoolUtilsProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<CallCarV9Contract.Interactor> interactorProvider) {
    return new CallCarV9Module_PresenterFactory(module, provideContextProvider, routerProvider, vibratorUtilsProvider, soundPoolUtilsProvider, systemSoundAndVibratePoolUtilsProvider, dispatchQueryTimerHelperProvider, interactorProvider);
  }

  public static CallCarV9Contract.Presenter presenter(CallCarV9Module instance, Context context,
      CallCarV9Contract.Router router, VibratorUtil vibratorUtils, SoundPoolUtil soundPoolUtils,
      SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils,
      DispatchQueryTimerHelper dispatchQueryTimerHelper, CallCarV9Contract.Interactor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, vibratorUtils, soundPoolUtils, systemSoundAndVibratePoolUtils, dispatchQueryTimerHelper, interactor));
  }
}
