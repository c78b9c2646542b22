/*
 * Supplies a MemberApi from MemberApiModule.api, using a Retrofit pulled from its provider on each
 * get call; the static api method does the same step without a provider.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.MemberApi;

import retrofit2.Retrofit;

public final class MemberApiModule_ApiFactory implements Factory<MemberApi> {
  private final MemberApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private MemberApiModule_ApiFactory(MemberApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MemberApi get() {
    // Nothing is cached, so every call requests a Retrofit and runs the module method again.
    return api(module, retrofitProvider.get());
  }

  public static MemberApiModule_ApiFactory create(MemberApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MemberApiModule_ApiFactory(module, retrofitProvider);
  }

  public static MemberApi api(MemberApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
