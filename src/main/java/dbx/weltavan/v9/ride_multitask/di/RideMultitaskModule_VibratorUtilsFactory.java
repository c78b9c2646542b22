/*
 * Supplies a VibratorUtil by calling RideMultitaskModule's vibratorUtils method with a Context
 * from the provider, with one lookup per get.
 */
package dbx.weltavan.v9.ride_multitask.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.VibratorUtil;

import javax.inject.Provider;

public final class RideMultitaskModule_VibratorUtilsFactory implements Factory<VibratorUtil> {
  private final RideMultitaskModule module;

  private final Provider<Context> provideContextProvider;

  public RideMultitaskModule_VibratorUtilsFactory(RideMultitaskModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public VibratorUtil get() {
    // Nothing is stored between calls, so whether the same VibratorUtil comes back depends only on
    // the module method.
    return vibratorUtils(module, provideContextProvider.get());
  }

  public static RideMultitaskModule_VibratorUtilsFactory create(RideMultitaskModule module,
      Provider<Context> provideContextProvider) {
    return new RideMultitaskModule_VibratorUtilsFactory(module, provideContextProvider);
  }

  public static VibratorUtil vibratorUtils(RideMultitaskModule instance, Context context) {
    // A null return from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.vibratorUtils(context));
  }
}
