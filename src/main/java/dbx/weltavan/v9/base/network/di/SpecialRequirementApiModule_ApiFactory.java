/*
 * Supplies SpecialRequirementApi instances. Each get() fetches a Retrofit from the provider and
 * hands it to the module's api method. Nothing is cached here, so every get() goes through the
 * module again.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SpecialRequirementApi;

import retrofit2.Retrofit;

public final class SpecialRequirementApiModule_ApiFactory implements Factory<SpecialRequirementApi> {
  private final SpecialRequirementApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SpecialRequirementApiModule_ApiFactory(SpecialRequirementApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SpecialRequirementApi get() {
    return api(module, retrofitProvider.get());
  }

  public static SpecialRequirementApiModule_ApiFactory create(SpecialRequirementApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SpecialRequirementApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance; a null result from the module throws NullPointerException
   * instead of reaching a dependent.
   */
  public static SpecialRequirementApi api(SpecialRequirementApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
