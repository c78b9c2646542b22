/*
 * Supplies SystemSoundAndVibratePoolUtil to Dagger by resolving an Android Context and passing it
 * to RideCarModule.systemSoundAndVibratePoolUtils. The factory holds just the module and the
 * Context provider, so every get() fetches the Context and calls the module anew rather than
 * returning a stored instance.
 */
package dbx.weltavan.v9.ride.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;

import javax.inject.Provider;

public final class RideCarModule_SystemSoundAndVibratePoolUtilsFactory implements Factory<SystemSoundAndVibratePoolUtil> {
  private final RideCarModule module;

  private final Provider<Context> provideContextProvider;

  public RideCarModule_SystemSoundAndVibratePoolUtilsFactory(
      RideCarModule module, Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SystemSoundAndVibratePoolUtil get() {
    return systemSoundAndVibratePoolUtils(module, provideContextProvider.get());
  }

  public static RideCarModule_SystemSoundAndVibratePoolUtilsFactory create(
      RideCarModule module, Provider<Context> provideContextProvider) {
    return new RideCarModule_SystemSoundAndVibratePoolUtilsFactory(
        module, provideContextProvider);
  }

  /**
   * Static path for callers that already hold a Context; the module's result goes through
   * checkNotNullFromProvides, which throws NullPointerException on null.
   */
  public static SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils(
      RideCarModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.systemSoundAndVibratePoolUtils(context));
  }
}
