/*
 * Supplies LifeApi by passing Retrofit to LifeApiModule.api. create keeps the module and Retrofit
 * provider. Each get() resolves Retrofit and delegates to the static api method, which throws on a
 * null module result.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LifeApi;

import retrofit2.Retrofit;

public final class LifeApiModule_ApiFactory implements Factory<LifeApi> {
  private final LifeApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private LifeApiModule_ApiFactory(LifeApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LifeApi get() {
    // Retrofit is resolved and the module called on every get(), since this class stores no
    // result.
    return api(module, retrofitProvider.get());
  }

  public static LifeApiModule_ApiFactory create(LifeApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LifeApiModule_ApiFactory(module, retrofitProvider);
  }

  public static LifeApi api(LifeApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
