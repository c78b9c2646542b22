/*
 * Supplies a SuggestionMsgTypeListApiContract that the module builds from a
 * SuggestionMsgTypeListApi and an Android Context. The factory holds the module plus one provider
 * per dependency. Its get pulls both values, the api first and the context second, and hands them
 * to the static helper. That helper calls the module and fails fast with a NullPointerException if
 * the module returns null.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SuggestionMsgTypeListApi;
import dbx.weltavan.v9.base.network.helper.mine.SuggestionMsgTypeListApiContract;

public final class SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiHelperFactory implements Factory<SuggestionMsgTypeListApiContract> {
  private final SuggestionMsgTypeListApiModule module;

  private final Provider<SuggestionMsgTypeListApi> suggestionMsgTypeListApiProvider;

  private final Provider<Context> contextProvider;

  private SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiHelperFactory(
      SuggestionMsgTypeListApiModule module,
      Provider<SuggestionMsgTypeListApi> suggestionMsgTypeListApiProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.suggestionMsgTypeListApiProvider = suggestionMsgTypeListApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SuggestionMsgTypeListApiContract get() {
    // Both providers are queried on every call, so any lifetime the api or the context has comes
    // from those providers, not from this factory.
    return suggestionMsgTypeListApiHelper(module, suggestionMsgTypeListApiProvider.get(), contextProvider.get());
  }

  public static SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiHelperFactory create(
      SuggestionMsgTypeListApiModule module,
      Provider<SuggestionMsgTypeListApi> suggestionMsgTypeListApiProvider,
      Provider<Context> contextProvider) {
    return new SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiHelperFactory(module, suggestionMsgTypeListApiProvider, contextProvider);
  }

  public static SuggestionMsgTypeListApiContract suggestionMsgTypeListApiHelper(
      SuggestionMsgTypeListApiModule instance, SuggestionMsgTypeListApi suggestionMsgTypeListApi,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.suggestionMsgTypeListApiHelper(suggestionMsgTypeListApi, context));
  }
}
