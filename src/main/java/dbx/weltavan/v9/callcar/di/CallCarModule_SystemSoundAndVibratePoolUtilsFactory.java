/*
 * Supplies a SystemSoundAndVibratePoolUtil by calling
 * CallCarModule.systemSoundAndVibratePoolUtils(Context). get() draws a fresh Context from the
 * stored provider on every call, while the static method lets a caller that already holds a
 * Context skip the provider.
 */
package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;

public final class CallCarModule_SystemSoundAndVibratePoolUtilsFactory implements Factory<SystemSoundAndVibratePoolUtil> {
  private final CallCarModule module;

  private final Provider<Context> provideContextProvider;

  private CallCarModule_SystemSoundAndVibratePoolUtilsFactory(CallCarModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SystemSoundAndVibratePoolUtil get() {
    // The provider is asked again on each get() and nothing is kept here, so repeated calls
    // produce repeated module calls.
    return systemSoundAndVibratePoolUtils(module, provideContextProvider.get());
  }

  public static CallCarModule_SystemSoundAndVibratePoolUtilsFactory create(CallCarModule module,
      Provider<Context> provideContextProvider) {
    return new CallCarModule_SystemSoundAndVibratePoolUtilsFactory(module, provideContextProvider);
  }

  public static SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils(CallCarModule instance,
      Context context) {
    // If the module method returns null, this throws NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.systemSoundAndVibratePoolUtils(context));
  }
}
