/*
 * Supplies a SoundPoolUtil by fetching a Context from its Provider on each get() and passing it to
 * the module's soundPoolUtils method, whose result must not be null.
 */
package dbx.weltavan.v9.ride_multitask_list.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SoundPoolUtil;

public final class RideMultitaskListModule_SoundPoolUtilsFactory implements Factory<SoundPoolUtil> {
  private final RideMultitaskListModule module;

  private final Provider<Context> provideContextProvider;

  private RideMultitaskListModule_SoundPoolUtilsFactory(
      RideMultitaskListModule module, Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SoundPoolUtil get() {
    // No SoundPoolUtil is stored, so repeated get() calls invoke the module again with a freshly
    // fetched Context.
    return soundPoolUtils(module, provideContextProvider.get());
  }

  public static RideMultitaskListModule_SoundPoolUtilsFactory create(
      RideMultitaskListModule module, Provider<Context> provideContextProvider) {
    return new RideMultitaskListModule_SoundPoolUtilsFactory(
        module, provideContextProvider);
  }

  public static SoundPoolUtil soundPoolUtils(
      RideMultitaskListModule instance, Context context) {
    // A null from the module is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.soundPoolUtils(context));
  }
}
