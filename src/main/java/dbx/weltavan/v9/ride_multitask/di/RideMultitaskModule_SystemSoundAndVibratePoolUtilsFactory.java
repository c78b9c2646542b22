/*
 * Supplies a SystemSoundAndVibratePoolUtil by calling RideMultitaskModule's
 * systemSoundAndVibratePoolUtils method with a Context from the provider. The static method can
 * also be called directly, without building the factory through create.
 */
package dbx.weltavan.v9.ride_multitask.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;

import javax.inject.Provider;

public final class RideMultitaskModule_SystemSoundAndVibratePoolUtilsFactory implements Factory<SystemSoundAndVibratePoolUtil> {
  private final RideMultitaskModule module;

  private final Provider<Context> provideContextProvider;

  public RideMultitaskModule_SystemSoundAndVibratePoolUtilsFactory(RideMultitaskModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SystemSoundAndVibratePoolUtil get() {
    // Each call looks up the Context again and keeps nothing, so any reuse of the result comes
    // from the module or the caller.
    return systemSoundAndVibratePoolUtils(module, provideContextProvider.get());
  }

  public static RideMultitaskModule_SystemSoundAndVibratePoolUtilsFactory create(
      RideMultitaskModule module, Provider<Context> provideContextProvider) {
    return new RideMultitaskModule_SystemSoundAndVibratePoolUtilsFactory(module, provideContextProvider);
  }

  public static SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils(
      RideMultitaskModule instance, Context context) {
    // A null return from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.systemSoundAndVibratePoolUtils(context));
  }
}
