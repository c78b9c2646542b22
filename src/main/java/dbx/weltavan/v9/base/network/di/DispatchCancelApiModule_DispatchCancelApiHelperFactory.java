/*
 * Supplies a DispatchCancelApiContract by calling DispatchCancelApiModule.dispatchCancelApiHelper
 * with a CommonBean, an Android Context and a DispatchCancelApi. All three come from providers
 * fixed when create() runs. Each get() reads every provider once, in the order the module method
 * takes them, and returns the module's result after a null check. No instance is kept between
 * calls.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.DispatchCancelApi;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;

public final class DispatchCancelApiModule_DispatchCancelApiHelperFactory implements Factory<DispatchCancelApiContract> {
  private final DispatchCancelApiModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<Context> contextProvider;

  /**
   * Each get() draws the API from this provider last, after the CommonBean and the Context.
   */
  private final Provider<DispatchCancelApi> apiProvider;

  private DispatchCancelApiModule_DispatchCancelApiHelperFactory(DispatchCancelApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<Context> contextProvider,
      Provider<DispatchCancelApi> apiProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DispatchCancelApiContract get() {
    return dispatchCancelApiHelper(module, commonBeanProvider.get(), contextProvider.get(), apiProvider.get());
  }

  public static DispatchCancelApiModule_DispatchCancelApiHelperFactory create(
      DispatchCancelApiModule module, Provider<CommonBean> commonBeanProvider,
      Provider<Context> contextProvider, Provider<DispatchCancelApi> apiProvider) {
    return new DispatchCancelApiModule_DispatchCancelApiHelperFactory(module, commonBeanProvider, contextProvider, apiProvider
    );
  }

  /**
   * Static form of get() for callers holding ready objects. A null return from the module method
   * raises an exception.
   */
  public static DispatchCancelApiContract dispatchCancelApiHelper(DispatchCancelApiModule instance,
      CommonBean commonBean, Context context, DispatchCancelApi api) {
    return Preconditions.checkNotNullFromProvides(instance.dispatchCancelApiHelper(commonBean, context, api));
  }
}
