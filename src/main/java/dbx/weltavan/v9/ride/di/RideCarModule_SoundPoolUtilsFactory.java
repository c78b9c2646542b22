/*
 * Supplies SoundPoolUtil to Dagger by resolving an Android Context from the provider and passing
 * it to RideCarModule.soundPoolUtils. Each get() obtains the Context and calls the module again,
 * so the factory itself keeps no SoundPoolUtil between calls.
 */
package dbx.weltavan.v9.ride.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SoundPoolUtil;

import javax.inject.Provider;

public final class RideCarModule_SoundPoolUtilsFactory implements Factory<SoundPoolUtil> {
  private final RideCarModule module;

  private final Provider<Context> provideContextProvider;

  public RideCarModule_SoundPoolUtilsFactory(
      RideCarModule module, Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SoundPoolUtil get() {
    return soundPoolUtils(module, provideContextProvider.get());
  }

  public static RideCarModule_SoundPoolUtilsFactory create(
      RideCarModule module, Provider<Context> provideContextProvider) {
    return new RideCarModule_SoundPoolUtilsFactory(module, provideContextProvider);
  }

  /**
   * Callable with a resolved Context; a null return from the module raises NullPointerException
   * here.
   */
  public static SoundPoolUtil soundPoolUtils(RideCarModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.soundPoolUtils(context));
  }
}
