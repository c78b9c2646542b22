/*
 * Supplies an InAppWebUrlApi on demand by handing a Retrofit instance to
 * InAppWebUrlModule.inAppWebUrlApi. create stores the module and the Retrofit provider. Each get()
 * then pulls a Retrofit from that provider and passes it through the static inAppWebUrlApi, which
 * rejects a null result.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.InAppWebUrlApi;

import retrofit2.Retrofit;

public final class InAppWebUrlModule_InAppWebUrlApiFactory implements Factory<InAppWebUrlApi> {
  private final InAppWebUrlModule module;

  private final Provider<Retrofit> retrofitProvider;

  private InAppWebUrlModule_InAppWebUrlApiFactory(InAppWebUrlModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InAppWebUrlApi get() {
    // Nothing is cached in this class, so every get() asks the provider for Retrofit again and
    // calls the module method again.
    return inAppWebUrlApi(module, retrofitProvider.get());
  }

  public static InAppWebUrlModule_InAppWebUrlApiFactory create(InAppWebUrlModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InAppWebUrlModule_InAppWebUrlApiFactory(module, retrofitProvider);
  }

  public static InAppWebUrlApi inAppWebUrlApi(InAppWebUrlModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing api fails at lookup instead of at its first use.
    return Preconditions.checkNotNullFromProvides(instance.inAppWebUrlApi(retrofit));
  }
}
