/*
 * Supplies a CustFriendApi to the dependency graph by passing the Retrofit obtained from its
 * provider to CustFriendApiModule.api. The methods get() and the static api() follow the same
 * path, so code that already holds a Retrofit can call api() without building a factory instance.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.CustFriendApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustFriendApiModule_ApiFactory implements Factory<CustFriendApi> {
  private final CustFriendApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CustFriendApiModule_ApiFactory(CustFriendApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustFriendApi get() {
    return api(module, retrofitProvider.get());
  }

  public static CustFriendApiModule_ApiFactory create(CustFriendApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CustFriendApiModule_ApiFactory(module, retrofitProvider);
  }

  public static CustFriendApi api(CustFriendApiModule module, Retrofit retrofit) {
    // A null return from module.api fails here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
