/*
 * Produces a SoundPoolUtil by giving CallCarModule's soundPoolUtils method a Context from the
 * stored provider. The result is one of the inputs that CallCarModule_PresenterFactory passes to
 * the module's presenter method.
 */
package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SoundPoolUtil;

public final class CallCarModule_SoundPoolUtilsFactory implements Factory<SoundPoolUtil> {
  private final CallCarModule module;

  private final Provider<Context> provideContextProvider;

  private CallCarModule_SoundPoolUtilsFactory(CallCarModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SoundPoolUtil get() {
    // The Context is fetched anew on every call, and each call also invokes the module again.
    return soundPoolUtils(module, provideContextProvider.get());
  }

  public static CallCarModule_SoundPoolUtilsFactory create(CallCarModule module,
      Provider<Context> provideContextProvider) {
    return new CallCarModule_SoundPoolUtilsFactory(module, provideContextProvider);
  }

  public static SoundPoolUtil soundPoolUtils(CallCarModule instance, Context context) {
    // A null from soundPoolUtils raises NullPointerException here rather than reaching the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.soundPoolUtils(context));
  }
}
