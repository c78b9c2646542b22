/*
 * Supplies an EvaluateApi by passing a Retrofit from its provider to the module's api method. The
 * Retrofit is resolved and the module called anew on each get().
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.EvaluateApi;

import retrofit2.Retrofit;

public final class EvaluateApiModule_ApiFactory implements Factory<EvaluateApi> {
  private final EvaluateApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private EvaluateApiModule_ApiFactory(EvaluateApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EvaluateApi get() {
    return api(module, retrofitProvider.get());
  }

  public static EvaluateApiModule_ApiFactory create(EvaluateApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EvaluateApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller holding a module and a Retrofit get the API directly. A null from the module
   * throws.
   */
  public static EvaluateApi api(EvaluateApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
