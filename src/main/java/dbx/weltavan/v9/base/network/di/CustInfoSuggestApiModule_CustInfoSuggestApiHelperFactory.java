/*
 * Hands the dependency graph a CustInfoSuggestApiContract, built by
 * CustInfoSuggestApiModule.custInfoSuggestApiHelper from a CustInfoSuggestApi and an Android
 * Context. Both inputs come from providers passed to create(). Each get() resolves them again and
 * keeps no result of its own.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.CustInfoSuggestApi;
import dbx.weltavan.v9.base.network.helper.mine.CustInfoSuggestApiContract;

public final class CustInfoSuggestApiModule_CustInfoSuggestApiHelperFactory implements Factory<CustInfoSuggestApiContract> {
  private final CustInfoSuggestApiModule module;

  private final Provider<CustInfoSuggestApi> custInfoSuggestApiProvider;

  private final Provider<Context> contextProvider;

  private CustInfoSuggestApiModule_CustInfoSuggestApiHelperFactory(CustInfoSuggestApiModule module,
      Provider<CustInfoSuggestApi> custInfoSuggestApiProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.custInfoSuggestApiProvider = custInfoSuggestApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustInfoSuggestApiContract get() {
    // The API provider is read before the Context provider, following the argument order of
    // custInfoSuggestApiHelper.
    return custInfoSuggestApiHelper(module, custInfoSuggestApiProvider.get(), contextProvider.get());
  }

  public static CustInfoSuggestApiModule_CustInfoSuggestApiHelperFactory create(
      CustInfoSuggestApiModule module,
      Provider<CustInfoSuggestApi> custInfoSuggestApiProvider,
      Provider<Context> contextProvider) {
    return new CustInfoSuggestApiModule_CustInfoSuggestApiHelperFactory(module, custInfoSuggestApiProvider, contextProvider
    );
  }

  /**
   * Can be called without Provider wrappers when both objects are at hand. A null from the module
   * method raises an exception instead of reaching the graph.
   */
  public static CustInfoSuggestApiContract custInfoSuggestApiHelper(CustInfoSuggestApiModule instance,
      CustInfoSuggestApi custInfoSuggestApi, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.custInfoSuggestApiHelper(custInfoSuggestApi, context));
  }
}
