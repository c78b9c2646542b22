/*
 * Supplies a TikReferApi by passing a Retrofit from the provider to the module's api method. The
 * constructor is private, so create is the entry point.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.TikReferApi;

import retrofit2.Retrofit;

public final class TikReferApiModule_ApiFactory implements Factory<TikReferApi> {
  private final TikReferApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private TikReferApiModule_ApiFactory(TikReferApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TikReferApi get() {
    // The Retrofit is fetched on each call and the module method rerun, so this factory keeps no
    // instance.
    return api(module, retrofitProvider.get());
  }

  public static TikReferApiModule_ApiFactory create(TikReferApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TikReferApiModule_ApiFactory(module, retrofitProvider);
  }

  public static TikReferApi api(TikReferApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
