/*
 * Supplies an EstimatedFareApi by handing a Retrofit from its provider to the module's api method.
 * Each get() resolves the Retrofit and calls the module again.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.EstimatedFareApi;

import retrofit2.Retrofit;

public final class EstimatedFareApiModule_ApiFactory implements Factory<EstimatedFareApi> {
  private final EstimatedFareApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private EstimatedFareApiModule_ApiFactory(EstimatedFareApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EstimatedFareApi get() {
    return api(module, retrofitProvider.get());
  }

  public static EstimatedFareApiModule_ApiFactory create(EstimatedFareApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EstimatedFareApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Static form for callers already holding the module and a Retrofit. A null result from the
   * module throws NullPointerException instead of being returned.
   */
  public static EstimatedFareApi api(EstimatedFareApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
