/*
 * Builds a DispatchOrderApiContract by calling the module's dispatchOrderApiHelper with a Context,
 * a CommonBean and two DispatchOrderApi instances, each drawn from its own provider on every
 * get(). create stores the module and the four providers through the private constructor. get
 * resolves them in a fixed order and passes them to the static method, which rejects a null result
 * from the module.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.DispatchOrderApi;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;

public final class DispatchOrderApiModule_DispatchOrderApiHelperFactory implements Factory<DispatchOrderApiContract> {
  private final DispatchOrderApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  /**
   * apiProvider and dispatchOrderApiProvider have the same type, so only their position tells them
   * apart. Swapping them in create, the constructor or get would still compile but would hand each
   * API to the other parameter of the module method.
   */
  private final Provider<DispatchOrderApi> apiProvider;

  private final Provider<DispatchOrderApi> dispatchOrderApiProvider;

  private DispatchOrderApiModule_DispatchOrderApiHelperFactory(DispatchOrderApiModule module,
      Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<DispatchOrderApi> apiProvider, Provider<DispatchOrderApi> dispatchOrderApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.apiProvider = apiProvider;
    this.dispatchOrderApiProvider = dispatchOrderApiProvider;
  }

  @Override
  public DispatchOrderApiContract get() {
    // Providers are resolved in the order of the module method's parameters: context, bean, api,
    // then dispatchOrderApi.
    return dispatchOrderApiHelper(module, contextProvider.get(), commonBeanProvider.get(), apiProvider.get(), dispatchOrderApiProvider.get());
  }

  public static DispatchOrderApiModule_DispatchOrderApiHelperFactory create(
      DispatchOrderApiModule module, Provider<Context> contextProvider,
      Provider<CommonBean> commonBeanProvider, Provider<DispatchOrderApi> apiProvider,
      Provider<DispatchOrderApi> dispatchOrderApiProvider) {
    return new DispatchOrderApiModule_DispatchOrderApiHelperFactory(module, contextProvider, commonBeanProvider, apiProvider, dispatchOrderApiProvider);
  }

  public static DispatchOrderApiContract dispatchOrderApiHelper(DispatchOrderApiModule instance,
      Context context, CommonBean commonBean, DispatchOrderApi api,
      DispatchOrderApi dispatchOrderApi) {
    // Turns a null helper from the module into an immediate NullPointerException rather than a
    // null dependency.
    return Preconditions.checkNotNullFromProvides(instance.dispatchOrderApiHelper(context, commonBean, api, dispatchOrderApi));
  }
}
