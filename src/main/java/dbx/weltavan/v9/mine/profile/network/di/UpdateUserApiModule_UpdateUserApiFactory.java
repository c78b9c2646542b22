/*
 * Produces the UpdateUserApi service by passing a Retrofit instance to
 * UpdateUserApiModule.updateUserApi. The get method fetches Retrofit from its provider on every
 * call and keeps nothing itself. The static updateUserApi method does the same with a Retrofit
 * already in hand.
 */
package dbx.weltavan.v9.mine.profile.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.profile.network.api.UpdateUserApi;

import retrofit2.Retrofit;

public final class UpdateUserApiModule_UpdateUserApiFactory implements Factory<UpdateUserApi> {
  private final UpdateUserApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private UpdateUserApiModule_UpdateUserApiFactory(
      UpdateUserApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateUserApi get() {
    return updateUserApi(module, retrofitProvider.get());
  }

  public static UpdateUserApiModule_UpdateUserApiFactory create(
      UpdateUserApiModule module, Provider<Retrofit> retrofitProvider) {
    return new UpdateUserApiModule_UpdateUserApiFactory(module, retrofitProvider);
  }

  public static UpdateUserApi updateUserApi(UpdateUserApiModule instance, Retrofit retrofit) {
    // Rejects a null service from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.updateUserApi(retrofit));
  }
}
