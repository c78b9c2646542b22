/*
 * Produces a CustInfoApiHelper from a CustInfoApi and an Android Context, both drawn from
 * providers when get() runs and handed to CustInfoApiModule.custInfoApiHelper. Unlike the
 * CustFriend helper, which takes a CommonBean, this helper depends on a Context. The null check in
 * the static method means an injection site never receives null.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.CustInfoApi;
import dbx.weltavan.v9.base.network.network.helper.CustInfoApiHelper;

import javax.inject.Provider;

public final class CustInfoApiModule_CustInfoApiHelperFactory implements Factory<CustInfoApiHelper> {
  private final CustInfoApiModule module;

  private final Provider<CustInfoApi> apiProvider;

  private final Provider<Context> contextProvider;

  public CustInfoApiModule_CustInfoApiHelperFactory(CustInfoApiModule module,
      Provider<CustInfoApi> apiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustInfoApiHelper get() {
    // The CustInfoApi is resolved before the Context because Java evaluates arguments left to
    // right.
    return custInfoApiHelper(module, apiProvider.get(), contextProvider.get());
  }

  public static CustInfoApiModule_CustInfoApiHelperFactory create(CustInfoApiModule module,
      Provider<CustInfoApi> apiProvider, Provider<Context> contextProvider) {
    return new CustInfoApiModule_CustInfoApiHelperFactory(module, apiProvider, contextProvider);
  }

  public static CustInfoApiHelper custInfoApiHelper(CustInfoApiModule module, CustInfoApi api,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.custInfoApiHelper(api, context));
  }
}
