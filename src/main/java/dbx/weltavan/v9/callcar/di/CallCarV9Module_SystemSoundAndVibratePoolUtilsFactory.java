/*
 * Supplies a SystemSoundAndVibratePoolUtil by passing the application context from a provider to
 * CallCarV9Module.systemSoundAndVibratePoolUtils and refusing a null result. The instance get()
 * path and the static method do the same work; the static one lets a component skip creating this
 * factory when it already has a Context in hand.
 */
package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil;

import javax.inject.Provider;

public final class CallCarV9Module_SystemSoundAndVibratePoolUtilsFactory implements Factory<SystemSoundAndVibratePoolUtil> {
  private final CallCarV9Module module;

  private final Provider<Context> provideContextProvider;

  public CallCarV9Module_SystemSoundAndVibratePoolUtilsFactory(CallCarV9Module module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SystemSoundAndVibratePoolUtil get() {
    // No caching happens here: every get() pulls a Context from the provider and asks the module
    // again.
    return systemSoundAndVibratePoolUtils(module, provideContextProvider.get());
  }

  public static CallCarV9Module_SystemSoundAndVibratePoolUtilsFactory create(CallCarV9Module module,
      Provider<Context> provideContextProvider) {
    return new CallCarV9Module_SystemSoundAndVibratePoolUtilsFactory(module, provideContextProvider);
  }

  public static SystemSoundAndVibratePoolUtil systemSoundAndVibratePoolUtils(CallCarV9Module instance,
      Context context) {
    // A null from the module method ends in a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.systemSoundAndVibratePoolUtils(context));
  }
}
