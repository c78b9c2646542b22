/*
 * Supplies a SuperAppApi by handing the Retrofit from its provider to SuperAppApiModule.api, and
 * rejects a null result with a NullPointerException. The static api() carries that logic, so get()
 * and direct callers behave the same way.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.SuperAppApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SuperAppApiModule_ApiFactory implements Factory<SuperAppApi> {
  private final SuperAppApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SuperAppApiModule_ApiFactory(SuperAppApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SuperAppApi get() {
    // The Retrofit provider is consulted on every call rather than once at construction.
    return api(module, retrofitProvider.get());
  }

  public static SuperAppApiModule_ApiFactory create(SuperAppApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SuperAppApiModule_ApiFactory(module, retrofitProvider);
  }

  public static SuperAppApi api(SuperAppApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
