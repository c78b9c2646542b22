/*
 * Sets the CommonBean field of a BaseV9Fragment, either through a provider held by an injector
 * instance or through a static call that takes the value directly.
 */
package dbx.weltavan.v9.payment.base;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class BaseV9Fragment_MembersInjector implements MembersInjector<BaseV9Fragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private BaseV9Fragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
  }

  @Override
  public void injectMembers(BaseV9Fragment instance) {
    // Asks the provider for a value on every call, so each injected fragment gets whatever the
    // provider hands out at that moment.
    injectBaseCommonBean(instance, baseCommonBeanProvider.get());
  }

  public static MembersInjector<BaseV9Fragment> create(Provider<CommonBean> baseCommonBeanProvider) {
    return new BaseV9Fragment_MembersInjector(baseCommonBeanProvider);
  }

  public static void injectBaseCommonBean(BaseV9Fragment instance, CommonBean baseCommonBean) {
    instance.baseCommonBean = baseCommonBean;
  }
}
