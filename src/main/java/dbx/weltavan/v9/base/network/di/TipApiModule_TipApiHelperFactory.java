/*
 * Supplies the TipApiContract helper, which the module builds from a TipApi alone, with no Context
 * or CommonBean involved.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.TipApi;
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract;

public final class TipApiModule_TipApiHelperFactory implements Factory<TipApiContract> {
  private final TipApiModule module;

  private final Provider<TipApi> apiProvider;

  private TipApiModule_TipApiHelperFactory(TipApiModule module, Provider<TipApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TipApiContract get() {
    // Resolves the TipApi on every call, then lets the module build the helper and rejects a null
    // result.
    return tipApiHelper(module, apiProvider.get());
  }

  public static TipApiModule_TipApiHelperFactory create(TipApiModule module,
      Provider<TipApi> apiProvider) {
    return new TipApiModule_TipApiHelperFactory(module, apiProvider);
  }

  public static TipApiContract tipApiHelper(TipApiModule instance, TipApi api) {
    return Preconditions.checkNotNullFromProvides(instance.tipApiHelper(api));
  }
}
