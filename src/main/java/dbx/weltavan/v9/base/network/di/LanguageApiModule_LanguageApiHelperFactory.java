/*
 * Produces LanguageApiContract by handing a LanguageApi to LanguageApiModule.languageApiHelper.
 * create stores the module and the api provider. Each get() pulls the api and passes it through
 * the static languageApiHelper, which rejects a null return. The api provider's own behaviour
 * decides whether successive helpers share one api.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LanguageApi;
import dbx.weltavan.v9.base.network.helper.language.LanguageApiContract;

public final class LanguageApiModule_LanguageApiHelperFactory implements Factory<LanguageApiContract> {
  private final LanguageApiModule module;

  private final Provider<LanguageApi> apiProvider;

  private LanguageApiModule_LanguageApiHelperFactory(LanguageApiModule module,
      Provider<LanguageApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LanguageApiContract get() {
    // The provider is queried on every call, and no helper is cached in this class.
    return languageApiHelper(module, apiProvider.get());
  }

  public static LanguageApiModule_LanguageApiHelperFactory create(LanguageApiModule module,
      Provider<LanguageApi> apiProvider) {
    return new LanguageApiModule_LanguageApiHelperFactory(module, apiProvider);
  }

  public static LanguageApiContract languageApiHelper(LanguageApiModule instance, LanguageApi api) {
    // A null helper from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.languageApiHelper(api));
  }
}
