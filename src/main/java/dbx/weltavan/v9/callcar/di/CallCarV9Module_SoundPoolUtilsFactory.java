/*
 * Supplies a SoundPoolUtil by passing the application context from a provider to
 * CallCarV9Module.soundPoolUtils and refusing a null result. get() and the static soundPoolUtils
 * do the same work; the static form lets a component call it directly with a context it already
 * holds, without building this factory.
 */
package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.SoundPoolUtil;

import javax.inject.Provider;

public final class CallCarV9Module_SoundPoolUtilsFactory implements Factory<SoundPoolUtil> {
  private final CallCarV9Module module;

  private final Provider<Context> provideContextProvider;

  public CallCarV9Module_SoundPoolUtilsFactory(CallCarV9Module module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SoundPoolUtil get() {
    // Each get() reads the provider again and calls the module again; this factory stores no
    // result.
    return soundPoolUtils(module, provideContextProvider.get());
  }

  public static CallCarV9Module_SoundPoolUtilsFactory create(CallCarV9Module module,
      Provider<Context> provideContextProvider) {
    return new CallCarV9Module_SoundPoolUtilsFactory(module, provideContextProvider);
  }

  public static SoundPoolUtil soundPoolUtils(CallCarV9Module instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.soundPoolUtils(context));
  }
}
