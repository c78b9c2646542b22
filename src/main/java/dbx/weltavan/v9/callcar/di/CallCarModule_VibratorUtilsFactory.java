/*
 * Supplies a VibratorUtil through CallCarModule.vibratorUtils(Context), either via get(), which
 * takes the Context from the stored provider each time, or directly via the static vibratorUtils
 * method.
 */
package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.VibratorUtil;

public final class CallCarModule_VibratorUtilsFactory implements Factory<VibratorUtil> {
  private final CallCarModule module;

  private final Provider<Context> provideContextProvider;

  private CallCarModule_VibratorUtilsFactory(CallCarModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public VibratorUtil get() {
    // No result is cached, so each get() calls the module method again.
    return vibratorUtils(module, provideContextProvider.get());
  }

  public static CallCarModule_VibratorUtilsFactory create(CallCarModule module,
      Provider<Context> provideContextProvider) {
    return new CallCarModule_VibratorUtilsFactory(module, provideContextProvider);
  }

  public static VibratorUtil vibratorUtils(CallCarModule instance, Context context) {
    // A null result from the module fails here with NullPointerException instead of reaching the
    // class being injected.
    return Preconditions.checkNotNullFromProvides(instance.vibratorUtils(context));
  }
}
