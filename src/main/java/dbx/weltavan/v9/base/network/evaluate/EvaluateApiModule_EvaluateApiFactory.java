/*
 * Builds an EvaluateApi on request by handing the stored module and a Retrofit from its provider
 * to the module's evaluateApi method. get goes through the static evaluateApi, so an instance made
 * by create and a direct static call with ready objects both end in the same module call.
 */
package dbx.weltavan.v9.base.network.evaluate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class EvaluateApiModule_EvaluateApiFactory implements Factory<EvaluateApi> {
  private final EvaluateApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private EvaluateApiModule_EvaluateApiFactory(EvaluateApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EvaluateApi get() {
    // A Retrofit is fetched from the provider again on every call; nothing is cached in this
    // factory.
    return evaluateApi(module, retrofitProvider.get());
  }

  public static EvaluateApiModule_EvaluateApiFactory create(EvaluateApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EvaluateApiModule_EvaluateApiFactory(module, retrofitProvider);
  }

  public static EvaluateApi evaluateApi(EvaluateApiModule instance, Retrofit retrofit) {
    // A null result from the module method becomes a NullPointerException here, so callers of get
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.evaluateApi(retrofit));
  }
}
