/*
 * Supplies LanguageApi by giving Retrofit to LanguageApiModule.api. create stores the module and
 * Retrofit provider. Each get() resolves Retrofit and calls the static api method, which throws if
 * the module returns null.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LanguageApi;

import retrofit2.Retrofit;

public final class LanguageApiModule_ApiFactory implements Factory<LanguageApi> {
  private final LanguageApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private LanguageApiModule_ApiFactory(LanguageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LanguageApi get() {
    // Each call resolves Retrofit and invokes the module again, because this class keeps no api
    // instance.
    return api(module, retrofitProvider.get());
  }

  public static LanguageApiModule_ApiFactory create(LanguageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LanguageApiModule_ApiFactory(module, retrofitProvider);
  }

  public static LanguageApi api(LanguageApiModule instance, Retrofit retrofit) {
    // NullPointerException results if the module's api method yields null.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
