/*
 * Supplies a TipApi that the module creates from a Retrofit instance, fetched from the provider
 * each time get runs.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.TipApi;

import retrofit2.Retrofit;

public final class TipApiModule_ApiFactory implements Factory<TipApi> {
  private final TipApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private TipApiModule_ApiFactory(TipApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TipApi get() {
    return api(module, retrofitProvider.get());
  }

  public static TipApiModule_ApiFactory create(TipApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TipApiModule_ApiFactory(module, retrofitProvider);
  }

  public static TipApi api(TipApiModule instance, Retrofit retrofit) {
    // Calling this static method directly skips the provider, but a null from the module still
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
