/*
 * Builds the AddPaymentApi by handing a Retrofit instance to AddPaymentModule.api(). get() pulls a
 * Retrofit from its Provider on each call and passes it to the static api() method. The component
 * calls that static method directly, with a Retrofit it creates itself.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.AddPaymentApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddPaymentModule_ApiFactory implements Factory<AddPaymentApi> {
  private final AddPaymentModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AddPaymentModule_ApiFactory(AddPaymentModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddPaymentApi get() {
    return api(module, retrofitProvider.get());
  }

  public static AddPaymentModule_ApiFactory create(AddPaymentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AddPaymentModule_ApiFactory(module, retrofitProvider);
  }

  public static AddPaymentApi api(AddPaymentModule instance, Retrofit Retrofit) {
    // A null result from the module throws a NullPointerException here, so the repository factory
    // always receives a non-null API.
    return Preconditions.checkNotNullFromProvides(instance.api(Retrofit));
  }
}
