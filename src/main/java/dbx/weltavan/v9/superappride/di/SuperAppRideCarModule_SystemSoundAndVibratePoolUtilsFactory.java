/*
 * Supplies SystemSoundAndVibratePoolUtil by passing a Context to
 * SuperAppRideCarModule.systemSoundAndVibratePoolUtils. create stores the module and the context
 * provider. The static method, also callable without a factory, calls the module and throws a
 * NullPointerException on a null result.
 */
package dbx.weltavan.v9.superappride.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;

public final class SuperAppRideCarModule_SystemSoundAndVibratePoolUtilsFactory implements Factory<SystemSoundAndVibratePoolUtil> {
  private final SuperAppRideCarModule module;

  private final Provider<Context> provideContextProvider;

  private SuperAppRideCarModule_SystemSoundAndVibratePoolUtilsFactory(
      SuperAppRideCarModule module, Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SystemSoundAndVibratePoolUtil get() {
    // The context is fetched anew on each get and no result is stored, so every call reaches the
    // module method again.
    return systemSoundAndVibratePoolUtils(module, provideContextProvider.get());
  }

  public static SuperAppRideCarModule_SystemSoundAndVibratePoolUtilsFactory create(
      SuperAppRideCarModule module, Provider<Context> provideContextProvider) {
    return new SuperAppRideCarModule_SystemSoundAndVibratePoolUtilsFactory(module, provideContextProvider);
  }

  public static SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils(
      SuperAppRideCarModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.systemSoundAndVibratePoolUtils(context));
  }
}
