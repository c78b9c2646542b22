/*
 * Supplies SoundPoolUtil by passing a Context to SuperAppRideCarModule.soundPoolUtils. get asks
 * the context provider on every call, and the static soundPoolUtils method, which also works
 * without a factory, calls the module and rejects a null result.
 */
package dbx.weltavan.v9.superappride.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SoundPoolUtil;

public final class SuperAppRideCarModule_SoundPoolUtilsFactory implements Factory<SoundPoolUtil> {
  private final SuperAppRideCarModule module;

  private final Provider<Context> provideContextProvider;

  private SuperAppRideCarModule_SoundPoolUtilsFactory(SuperAppRideCarModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SoundPoolUtil get() {
    return soundPoolUtils(module, provideContextProvider.get());
  }

  public static SuperAppRideCarModule_SoundPoolUtilsFactory create(SuperAppRideCarModule module,
      Provider<Context> provideContextProvider) {
    return new SuperAppRideCarModule_SoundPoolUtilsFactory(module, provideContextProvider);
  }

  public static SoundPoolUtil soundPoolUtils(SuperAppRideCarModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(instance.soundPoolUtils(context));
  }
}
