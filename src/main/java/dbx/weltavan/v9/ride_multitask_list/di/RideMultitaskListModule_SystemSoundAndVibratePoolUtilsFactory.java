/*
 * Supplies a SystemSoundAndVibratePoolUtil the same way as the other Context-based factories in
 * this package: get() pulls a Context from its Provider and hands it to the module's
 * systemSoundAndVibratePoolUtils method, rejecting a null result.
 */
package dbx.weltavan.v9.ride_multitask_list.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;

public final class RideMultitaskListModule_SystemSoundAndVibratePoolUtilsFactory implements Factory<SystemSoundAndVibratePoolUtil> {
  private final RideMultitaskListModule module;

  /**
   * Which Context arrives is decided by this Provider, not by the factory or the module.
   */
  private final Provider<Context> provideContextProvider;

  private RideMultitaskListModule_SystemSoundAndVibratePoolUtilsFactory(
      RideMultitaskListModule module, Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SystemSoundAndVibratePoolUtil get() {
    // The Context is fetched before the module call, so an exception from the Provider means the
    // module is never invoked.
    return systemSoundAndVibratePoolUtils(module, provideContextProvider.get());
  }

  public static RideMultitaskListModule_SystemSoundAndVibratePoolUtilsFactory create(
      RideMultitaskListModule module, Provider<Context> provideContextProvider) {
    return new RideMultitaskListModule_SystemSoundAndVibratePoolUtilsFactory(
        module, provideContextProvider);
  }

  public static SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils(
      RideMultitaskListModule instance, Context context) {
    // A null result from the module raises a NullPointerException here rather than being handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.systemSoundAndVibratePoolUtils(context));
  }
}
