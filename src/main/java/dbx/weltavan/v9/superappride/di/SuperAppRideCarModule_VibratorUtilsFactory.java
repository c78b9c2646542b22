/*
 * Supplies VibratorUtil by passing a Context to SuperAppRideCarModule.vibratorUtils. get asks the
 * context provider on each call and routes through the static vibratorUtils method, which callers
 * holding a Context can also use directly.
 */
package dbx.weltavan.v9.superappride.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.VibratorUtil;

public final class SuperAppRideCarModule_VibratorUtilsFactory implements Factory<VibratorUtil> {
  private final SuperAppRideCarModule module;

  private final Provider<Context> provideContextProvider;

  private SuperAppRideCarModule_VibratorUtilsFactory(SuperAppRideCarModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public VibratorUtil get() {
    return vibratorUtils(module, provideContextProvider.get());
  }

  public static SuperAppRideCarModule_VibratorUtilsFactory create(SuperAppRideCarModule module,
      Provider<Context> provideContextProvider) {
    return new SuperAppRideCarModule_VibratorUtilsFactory(module, provideContextProvider);
  }

  public static VibratorUtil vibratorUtils(SuperAppRideCarModule instance, Context context) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(instance.vibratorUtils(context));
  }
}
