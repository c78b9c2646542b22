/*
 * Supplies a SoundPoolUtil by calling RideMultitaskModule's soundPoolUtils method with a Context
 * taken from its provider on each get.
 */
package dbx.weltavan.v9.ride_multitask.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SoundPoolUtil;

import javax.inject.Provider;

public final class RideMultitaskModule_SoundPoolUtilsFactory implements Factory<SoundPoolUtil> {
  private final RideMultitaskModule module;

  private final Provider<Context> provideContextProvider;

  public RideMultitaskModule_SoundPoolUtilsFactory(RideMultitaskModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SoundPoolUtil get() {
    // The Context is fetched on every call and nothing is cached here, so each get asks the module
    // again.
    return soundPoolUtils(module, provideContextProvider.get());
  }

  public static RideMultitaskModule_SoundPoolUtilsFactory create(RideMultitaskModule module,
      Provider<Context> provideContextProvider) {
    return new RideMultitaskModule_SoundPoolUtilsFactory(module, provideContextProvider);
  }

  public static SoundPoolUtil soundPoolUtils(RideMultitaskModule instance, Context context) {
    // If the module returns null, a NullPointerException is thrown here instead of the null
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.soundPoolUtils(context));
  }
}
