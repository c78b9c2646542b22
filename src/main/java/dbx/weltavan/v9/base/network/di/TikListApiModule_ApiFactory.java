/*
 * Supplies the PaymentTikListApi by having the module build it from a Retrofit instance.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PaymentTikListApi;

import retrofit2.Retrofit;

public final class TikListApiModule_ApiFactory implements Factory<PaymentTikListApi> {
  private final TikListApiModule module;

  /**
   * Fetched again on each get, and the api is built from whatever Retrofit this provider returns,
   * so that Retrofit's configuration decides where the api's calls go.
   */
  private final Provider<Retrofit> ticketRetrofitProvider;

  private TikListApiModule_ApiFactory(TikListApiModule module,
      Provider<Retrofit> ticketRetrofitProvider) {
    this.module = module;
    this.ticketRetrofitProvider = ticketRetrofitProvider;
  }

  @Override
  public PaymentTikListApi get() {
    return api(module, ticketRetrofitProvider.get());
  }

  public static TikListApiModule_ApiFactory create(TikListApiModule module,
      Provider<Retrofit> ticketRetrofitProvider) {
    return new TikListApiModule_ApiFactory(module, ticketRetrofitProvider);
  }

  public static PaymentTikListApi api(TikListApiModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module's api method returns null.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
