/*
 * Supplies a MessageToAPPApi by handing a Retrofit to MessageToAPPApiModule.api. create only
 * records the module and the Retrofit provider; each get reads the provider and calls the module.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.MessageToAPPApi;

import retrofit2.Retrofit;

public final class MessageToAPPApiModule_ApiFactory implements Factory<MessageToAPPApi> {
  private final MessageToAPPApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private MessageToAPPApiModule_ApiFactory(MessageToAPPApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageToAPPApi get() {
    return api(module, retrofitProvider.get());
  }

  public static MessageToAPPApiModule_ApiFactory create(MessageToAPPApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MessageToAPPApiModule_ApiFactory(module, retrofitProvider);
  }

  public static MessageToAPPApi api(MessageToAPPApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException, so callers of
    // this factory never receive null.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
