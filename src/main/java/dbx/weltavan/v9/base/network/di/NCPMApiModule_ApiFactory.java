/*
 * Supplies an NCPMApi by passing a Retrofit to NCPMApiModule.api. The Retrofit provider is read
 * only when get runs, never during create. checkNotNullFromProvides turns a null from the module
 * into a NullPointerException.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.NCPMApi;

import retrofit2.Retrofit;

public final class NCPMApiModule_ApiFactory implements Factory<NCPMApi> {
  private final NCPMApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NCPMApiModule_ApiFactory(NCPMApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NCPMApi get() {
    // Each call repeats both the provider lookup and the module call.
    return api(module, retrofitProvider.get());
  }

  public static NCPMApiModule_ApiFactory create(NCPMApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NCPMApiModule_ApiFactory(module, retrofitProvider);
  }

  public static NCPMApi api(NCPMApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
