/*
 * Supplies a VibratorUtil by handing the application context from a provider to
 * CallCarV9Module.vibratorUtils and rejecting null. get() and the static vibratorUtils share one
 * path; the static one lets a component call the module without building this factory.
 */
package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.VibratorUtil;

import javax.inject.Provider;

public final class CallCarV9Module_VibratorUtilsFactory implements Factory<VibratorUtil> {
  private final CallCarV9Module module;

  private final Provider<Context> provideContextProvider;

  public CallCarV9Module_VibratorUtilsFactory(CallCarV9Module module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public VibratorUtil get() {
    // The provider is read and the module consulted on every call; nothing is kept between calls.
    return vibratorUtils(module, provideContextProvider.get());
  }

  public static CallCarV9Module_VibratorUtilsFactory create(CallCarV9Module module,
      Provider<Context> provideContextProvider) {
    return new CallCarV9Module_VibratorUtilsFactory(module, provideContextProvider);
  }

  public static VibratorUtil vibratorUtils(CallCarV9Module instance, Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.vibratorUtils(context));
  }
}
