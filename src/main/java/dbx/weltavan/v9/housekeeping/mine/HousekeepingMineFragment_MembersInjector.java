/*
 * Sets the three injected fields of a HousekeepingMineFragment from providers. injectMembers pulls
 * one value from each provider and hands it to a static setter. The base-class CommonBean is set
 * through BaseV9Fragment_MembersInjector before the fragment's own presenter and commonBean
 * fields. The component code also calls these static setters directly with values it has already
 * built, skipping the providers.
 */
package dbx.weltavan.v9.housekeeping.mine;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class HousekeepingMineFragment_MembersInjector implements MembersInjector<HousekeepingMineFragment> {
  /**
   * Two separate CommonBean providers feed two different fields, and whether they yield the same
   * object depends only on the providers passed to create.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<HousekeepingMinePresenter> presenterProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private HousekeepingMineFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<HousekeepingMinePresenter> presenterProvider,
      Provider<CommonBean> commonBeanProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.commonBeanProvider = commonBeanProvider;
  }

  public static MembersInjector<HousekeepingMineFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<HousekeepingMinePresenter> presenterProvider,
      Provider<CommonBean> commonBeanProvider) {
    return new HousekeepingMineFragment_MembersInjector(
        baseCommonBeanProvider, presenterProvider, commonBeanProvider);
  }

  @Override
  public void injectMembers(HousekeepingMineFragment instance) {
    // Each provider's get() is called once per injectMembers call, in this order, so if a later
    // get() throws, the fields set before it keep their new values.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
  }

  public static void injectPresenter(
      HousekeepingMineFragment instance, HousekeepingMinePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCommonBean(HousekeepingMineFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }
}
