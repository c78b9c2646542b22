/*
 * Supplies a ChangeTripApi by passing a Retrofit from its provider to the module's api method on
 * each get. The result is null-checked and no instance is kept, so every call runs the module
 * again.
 */
package dbx.weltavan.v9.quotation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ChangeTripApi;

import retrofit2.Retrofit;

public final class ChangeTripV9ApiModule_ApiFactory implements Factory<ChangeTripApi> {
  private final ChangeTripV9ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ChangeTripV9ApiModule_ApiFactory(ChangeTripV9ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChangeTripApi get() {
    return api(module, retrofitProvider.get());
  }

  public static ChangeTripV9ApiModule_ApiFactory create(ChangeTripV9ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ChangeTripV9ApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry lets a caller that already holds a Retrofit run the same null-checked module call
   * without building a factory.
   */
  public static ChangeTripApi api(ChangeTripV9ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
