/*
 * Sets the commonBean field of a BaseResultActivity from a CommonBean provider, which is read once
 * per injectMembers call.
 */
package dbx.weltavan.v9.payment.result;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class BaseResultActivity_MembersInjector implements MembersInjector<BaseResultActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private BaseResultActivity_MembersInjector(Provider<CommonBean> commonBeanProvider) {
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public void injectMembers(BaseResultActivity instance) {
    injectCommonBean(instance, commonBeanProvider.get());
  }

  public static MembersInjector<BaseResultActivity> create(
      Provider<CommonBean> commonBeanProvider) {
    return new BaseResultActivity_MembersInjector(commonBeanProvider);
  }

  /**
   * Static, so other injectors or components can set the field with a value they already hold. It
   * writes whatever is passed, including null.
   */
  public static void injectCommonBean(BaseResultActivity instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }
}
