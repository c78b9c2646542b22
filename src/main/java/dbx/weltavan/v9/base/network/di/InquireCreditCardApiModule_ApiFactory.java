/*
 * Supplies InquireCreditCardApi by passing Retrofit to InquireCreditCardApiModule.api. create
 * fixes the module and the Retrofit provider. Each get() fetches a Retrofit and routes it through
 * the static api method, which turns a null module result into an exception.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.InquireCreditCardApi;

import retrofit2.Retrofit;

public final class InquireCreditCardApiModule_ApiFactory implements Factory<InquireCreditCardApi> {
  private final InquireCreditCardApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private InquireCreditCardApiModule_ApiFactory(InquireCreditCardApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InquireCreditCardApi get() {
    // Each call resolves Retrofit anew and invokes the module again, because this class holds no
    // instance of the api.
    return api(module, retrofitProvider.get());
  }

  public static InquireCreditCardApiModule_ApiFactory create(InquireCreditCardApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InquireCreditCardApiModule_ApiFactory(module, retrofitProvider);
  }

  public static InquireCreditCardApi api(InquireCreditCardApiModule instance, Retrofit retrofit) {
    // Usable without a factory instance when a caller already has the module and a Retrofit, and
    // it applies the same null check as get.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
