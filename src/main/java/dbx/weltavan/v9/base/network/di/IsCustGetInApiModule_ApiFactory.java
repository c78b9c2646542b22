/*
 * Supplies IsCustGetInApi by passing Retrofit to IsCustGetInApiModule.api. create keeps the module
 * and the Retrofit provider. Each get() resolves a Retrofit and sends it through the static api
 * method, which throws when the module returns null.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.IsCustGetInApi;

import retrofit2.Retrofit;

public final class IsCustGetInApiModule_ApiFactory implements Factory<IsCustGetInApi> {
  private final IsCustGetInApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private IsCustGetInApiModule_ApiFactory(IsCustGetInApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IsCustGetInApi get() {
    // Every call re-queries the Retrofit provider and re-invokes the module, because this class
    // stores no result.
    return api(module, retrofitProvider.get());
  }

  public static IsCustGetInApiModule_ApiFactory create(IsCustGetInApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new IsCustGetInApiModule_ApiFactory(module, retrofitProvider);
  }

  public static IsCustGetInApi api(IsCustGetInApiModule instance, Retrofit retrofit) {
    // Null from the module's api method becomes a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
