/*
 * Sets the commonBean field of a WeltaVanApplication. injectMembers takes one value from the
 * Dagger Provider on each call and passes it to the static injectCommonBean. A component that
 * already holds the value can call injectCommonBean directly, as DaggerMainComponent does.
 */
package dbx.weltavan.v9;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class WeltaVanApplication_MembersInjector
    implements MembersInjector<WeltaVanApplication> {
  private final Provider<CommonBean> commonBeanProvider;

  private WeltaVanApplication_MembersInjector(Provider<CommonBean> commonBeanProvider) {
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public void injectMembers(WeltaVanApplication instance) {
    injectCommonBean(instance, commonBeanProvider.get());
  }

  public static MembersInjector<WeltaVanApplication> create(
      Provider<CommonBean> commonBeanProvider) {
    return new WeltaVanApplication_MembersInjector(commonBeanProvider);
  }

  public static void injectCommonBean(WeltaVanApplication instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }
}
