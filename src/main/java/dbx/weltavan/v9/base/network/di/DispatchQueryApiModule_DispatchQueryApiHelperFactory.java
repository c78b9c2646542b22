/*
 * Builds a DispatchQueryApiContract from a Context, a CommonBean and a DispatchQueryApi, each
 * resolved from its provider at every get() and passed to the module's dispatchQueryApiHelper.
 * create is the only way to make the factory, since the constructor is private. get then fetches
 * each dependency anew, and the static method rejects a null result from the module.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;

public final class DispatchQueryApiModule_DispatchQueryApiHelperFactory implements Factory<DispatchQueryApiContract> {
  private final DispatchQueryApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<DispatchQueryApi> apiProvider;

  private DispatchQueryApiModule_DispatchQueryApiHelperFactory(DispatchQueryApiModule module,
      Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<DispatchQueryApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DispatchQueryApiContract get() {
    // Dependencies are resolved in the order of the module method's parameters: context, bean,
    // then API.
    return dispatchQueryApiHelper(module, contextProvider.get(), commonBeanProvider.get(), apiProvider.get());
  }

  public static DispatchQueryApiModule_DispatchQueryApiHelperFactory create(
      DispatchQueryApiModule module, Provider<Context> contextProvider,
      Provider<CommonBean> commonBeanProvider, Provider<DispatchQueryApi> apiProvider) {
    return new DispatchQueryApiModule_DispatchQueryApiHelperFactory(module, contextProvider, commonBeanProvider, apiProvider);
  }

  public static DispatchQueryApiContract dispatchQueryApiHelper(DispatchQueryApiModule instance,
      Context context, CommonBean commonBean, DispatchQueryApi api) {
    // A null return throws here, so no dependent ever receives a missing helper.
    return Preconditions.checkNotNullFromProvides(instance.dispatchQueryApiHelper(context, commonBean, api));
  }
}
