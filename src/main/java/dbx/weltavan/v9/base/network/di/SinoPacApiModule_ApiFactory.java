/*
 * Supplies a SinoPacApi by resolving a Retrofit from retrofitProvider and passing it to
 * SinoPacApiModule.api. The result has the type that SinoPacApiModule_SinopacApiHelperFactory
 * reads through its apiProvider. Each get() repeats the provider lookup and the module call.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SinoPacApi;

import retrofit2.Retrofit;

public final class SinoPacApiModule_ApiFactory implements Factory<SinoPacApi> {
  private final SinoPacApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SinoPacApiModule_ApiFactory(SinoPacApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SinoPacApi get() {
    return api(module, retrofitProvider.get());
  }

  public static SinoPacApiModule_ApiFactory create(SinoPacApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SinoPacApiModule_ApiFactory(module, retrofitProvider);
  }

  public static SinoPacApi api(SinoPacApiModule module, Retrofit retrofit) {
    // A null from module.api produces NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
