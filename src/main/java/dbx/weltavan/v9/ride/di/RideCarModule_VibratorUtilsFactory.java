/*
 * Supplies VibratorUtil to Dagger by resolving an Android Context from the provider and passing it
 * to RideCarModule.vibratorUtils. Each get() repeats both steps, so the factory keeps no
 * VibratorUtil between calls.
 */
package dbx.weltavan.v9.ride.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.VibratorUtil;

import javax.inject.Provider;

public final class RideCarModule_VibratorUtilsFactory implements Factory<VibratorUtil> {
  private final RideCarModule module;

  private final Provider<Context> provideContextProvider;

  public RideCarModule_VibratorUtilsFactory(
      RideCarModule module, Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public VibratorUtil get() {
    return vibratorUtils(module, provideContextProvider.get());
  }

  public static RideCarModule_VibratorUtilsFactory create(
      RideCarModule module, Provider<Context> provideContextProvider) {
    return new RideCarModule_VibratorUtilsFactory(module, provideContextProvider);
  }

  /**
   * Takes a resolved Context; a null result from the module raises NullPointerException instead of
   * being returned.
   */
  public static VibratorUtil vibratorUtils(RideCarModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.vibratorUtils(context));
  }
}
