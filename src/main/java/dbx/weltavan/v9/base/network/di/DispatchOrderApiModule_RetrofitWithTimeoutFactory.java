/*
 * Supplies a Retrofit built by the module's retrofitWithTimeout from a connect timeout taken from
 * a Long provider. The module is called again on each get(), so the factory stores no Retrofit of
 * its own.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DispatchOrderApiModule_RetrofitWithTimeoutFactory implements Factory<Retrofit> {
  private final DispatchOrderApiModule module;

  private final Provider<Long> connectTimeoutProvider;

  private DispatchOrderApiModule_RetrofitWithTimeoutFactory(DispatchOrderApiModule module,
      Provider<Long> connectTimeoutProvider) {
    this.module = module;
    this.connectTimeoutProvider = connectTimeoutProvider;
  }

  @Override
  public Retrofit get() {
    // The boxed Long from the provider is unboxed into the long parameter here, so a provider
    // yielding null throws NullPointerException before the module is reached.
    return retrofitWithTimeout(module, connectTimeoutProvider.get());
  }

  public static DispatchOrderApiModule_RetrofitWithTimeoutFactory create(
      DispatchOrderApiModule module, Provider<Long> connectTimeoutProvider) {
    return new DispatchOrderApiModule_RetrofitWithTimeoutFactory(module, connectTimeoutProvider);
  }

  public static Retrofit retrofitWithTimeout(DispatchOrderApiModule instance, long connectTimeout) {
    // A null Retrofit from the module throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.retrofitWithTimeout(connectTimeout));
  }
}
