/*
 * Turns a Retrofit into a ChatApi. get takes the Retrofit from its provider on each call, and the
 * static api helper passes it to ChatApiModule's api method, throwing if the module returns null.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ChatApi;

import retrofit2.Retrofit;

public final class ChatApiModule_ApiFactory implements Factory<ChatApi> {
  private final ChatApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ChatApiModule_ApiFactory(ChatApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatApi get() {
    return api(module, retrofitProvider.get());
  }

  public static ChatApiModule_ApiFactory create(ChatApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ChatApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Callable directly by a caller that already holds a Retrofit, skipping the provider.
   */
  public static ChatApi api(ChatApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
