/*
 * Supplies a VibratorUtil by reading a Context from its Provider on each get() and passing it to
 * the module's vibratorUtils method.
 */
package dbx.weltavan.v9.ride_multitask_list.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.VibratorUtil;

public final class RideMultitaskListModule_VibratorUtilsFactory implements Factory<VibratorUtil> {
  private final RideMultitaskListModule module;

  private final Provider<Context> provideContextProvider;

  private RideMultitaskListModule_VibratorUtilsFactory(
      RideMultitaskListModule module, Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public VibratorUtil get() {
    return vibratorUtils(module, provideContextProvider.get());
  }

  public static RideMultitaskListModule_VibratorUtilsFactory create(
      RideMultitaskListModule module, Provider<Context> provideContextProvider) {
    // Only stores the module and Provider; no Context is requested until get() runs.
    return new RideMultitaskListModule_VibratorUtilsFactory(module, provideContextProvider);
  }

  public static VibratorUtil vibratorUtils(RideMultitaskListModule instance, Context context) {
    // Turns a null VibratorUtil from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.vibratorUtils(context));
  }
}
