/*
 * Supplies a SuggestionMsgTypeListApi by asking the held module to build it from a Retrofit
 * instance that a provider returns on demand. The static create method wires the module and
 * provider into a factory. Its get resolves the Retrofit on each call and delegates to the static
 * helper, which rejects a null result.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SuggestionMsgTypeListApi;

import retrofit2.Retrofit;

public final class SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiFactory implements Factory<SuggestionMsgTypeListApi> {
  private final SuggestionMsgTypeListApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiFactory(
      SuggestionMsgTypeListApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SuggestionMsgTypeListApi get() {
    // Nothing is cached here: every call fetches Retrofit again and reruns the module method.
    return suggestionMsgTypeListApi(module, retrofitProvider.get());
  }

  public static SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiFactory create(
      SuggestionMsgTypeListApiModule module, Provider<Retrofit> retrofitProvider) {
    return new SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiFactory(module, retrofitProvider);
  }

  public static SuggestionMsgTypeListApi suggestionMsgTypeListApi(
      SuggestionMsgTypeListApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.suggestionMsgTypeListApi(retrofit));
  }
}
