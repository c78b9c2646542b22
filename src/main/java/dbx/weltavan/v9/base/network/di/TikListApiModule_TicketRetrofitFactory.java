/*
 * Supplies a Retrofit made by the module's ticketRetrofit method. That method takes no inputs, so
 * this factory needs no providers and holds only the module.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class TikListApiModule_TicketRetrofitFactory implements Factory<Retrofit> {
  private final TikListApiModule module;

  private TikListApiModule_TicketRetrofitFactory(TikListApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return ticketRetrofit(module);
  }

  public static TikListApiModule_TicketRetrofitFactory create(TikListApiModule module) {
    return new TikListApiModule_TicketRetrofitFactory(module);
  }

  public static Retrofit ticketRetrofit(TikListApiModule instance) {
    // Every get reruns ticketRetrofit, since nothing is cached here, and a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.ticketRetrofit());
  }
}
