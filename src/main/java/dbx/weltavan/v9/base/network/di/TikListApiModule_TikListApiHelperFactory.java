/*
 * Supplies the TikListApiContract helper, which the module builds from a CommonBean and the
 * PaymentTikListApi. Its get resolves the CommonBean provider first and the api provider second.
 * The static tikListApiHelper then passes both to the module and throws a NullPointerException if
 * the module returns null.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.PaymentTikListApi;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;

public final class TikListApiModule_TikListApiHelperFactory implements Factory<TikListApiContract> {
  private final TikListApiModule module;

  /**
   * Read on every get, so each helper receives whatever CommonBean the provider returns at that
   * moment.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PaymentTikListApi> apiProvider;

  private TikListApiModule_TikListApiHelperFactory(TikListApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<PaymentTikListApi> apiProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TikListApiContract get() {
    return tikListApiHelper(module, commonBeanProvider.get(), apiProvider.get());
  }

  public static TikListApiModule_TikListApiHelperFactory create(TikListApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<PaymentTikListApi> apiProvider) {
    return new TikListApiModule_TikListApiHelperFactory(module, commonBeanProvider, apiProvider);
  }

  public static TikListApiContract tikListApiHelper(TikListApiModule instance,
      CommonBean commonBean, PaymentTikListApi api) {
    return Preconditions.checkNotNullFromProvides(instance.tikListApiHelper(commonBean, api));
  }
}
