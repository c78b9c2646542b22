/*
 * Supplies a DispatchOrderApi by passing a Retrofit to DispatchOrderApiModule.api. The Retrofit is
 * drawn from retrofitWithTimeoutProvider, so which Retrofit this API is built on depends on what
 * is bound behind that provider, not on this class.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DispatchOrderApi;

import retrofit2.Retrofit;

public final class DispatchOrderApiModule_ApiFactory implements Factory<DispatchOrderApi> {
  private final DispatchOrderApiModule module;

  /**
   * Source of the Retrofit handed to the module on each get().
   */
  private final Provider<Retrofit> retrofitWithTimeoutProvider;

  private DispatchOrderApiModule_ApiFactory(DispatchOrderApiModule module,
      Provider<Retrofit> retrofitWithTimeoutProvider) {
    this.module = module;
    this.retrofitWithTimeoutProvider = retrofitWithTimeoutProvider;
  }

  @Override
  public DispatchOrderApi get() {
    return api(module, retrofitWithTimeoutProvider.get());
  }

  public static DispatchOrderApiModule_ApiFactory create(DispatchOrderApiModule module,
      Provider<Retrofit> retrofitWithTimeoutProvider) {
    return new DispatchOrderApiModule_ApiFactory(module, retrofitWithTimeoutProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws instead of returning it.
   */
  public static DispatchOrderApi api(DispatchOrderApiModule instance, Retrofit retrofitWithTimeout) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofitWithTimeout));
  }
}
