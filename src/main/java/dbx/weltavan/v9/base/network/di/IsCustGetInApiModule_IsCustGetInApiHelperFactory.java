/*
 * Builds IsCustGetInApiContract from an Android Context and an IsCustGetInApi via
 * IsCustGetInApiModule.isCustGetInApiHelper. create stores the module plus a Context provider and
 * an api provider. Each get() resolves the Context first, then the api, and passes both to the
 * static isCustGetInApiHelper, which rejects a null result.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.IsCustGetInApi;
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract;

public final class IsCustGetInApiModule_IsCustGetInApiHelperFactory implements Factory<IsCustGetInApiContract> {
  private final IsCustGetInApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IsCustGetInApi> apiProvider;

  private IsCustGetInApiModule_IsCustGetInApiHelperFactory(IsCustGetInApiModule module,
      Provider<Context> contextProvider, Provider<IsCustGetInApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IsCustGetInApiContract get() {
    // Argument order matches the module method, context then api. Both providers are read on each
    // call, since nothing is cached in this class.
    return isCustGetInApiHelper(module, contextProvider.get(), apiProvider.get());
  }

  public static IsCustGetInApiModule_IsCustGetInApiHelperFactory create(
      IsCustGetInApiModule module, Provider<Context> contextProvider,
      Provider<IsCustGetInApi> apiProvider) {
    return new IsCustGetInApiModule_IsCustGetInApiHelperFactory(module, contextProvider, apiProvider);
  }

  public static IsCustGetInApiContract isCustGetInApiHelper(IsCustGetInApiModule instance,
      Context context, IsCustGetInApi api) {
    // Throws NullPointerException if the module's helper method returns null, so callers never
    // receive a null contract.
    return Preconditions.checkNotNullFromProvides(instance.isCustGetInApiHelper(context, api));
  }
}
