/*
 * Fills the injectable fields of a RideMultitaskListFragment from the three providers given to
 * create. injectMembers first sets the base-class CommonBean through the BaseV9Fragment injector,
 * then the fragment's own commonBean and presenter through the static helpers below, which assign
 * the fields directly.
 */
package dbx.weltavan.v9.ride_multitask_list;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class RideMultitaskListFragment_MembersInjector implements MembersInjector<RideMultitaskListFragment> {
  /**
   * Feeds only the base-class field; it stays separate from commonBeanProvider even though both
   * supply a CommonBean.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<RideMultitaskListPresenter> presenterProvider;

  private RideMultitaskListFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<RideMultitaskListPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RideMultitaskListFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<RideMultitaskListPresenter> presenterProvider) {
    return new RideMultitaskListFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RideMultitaskListFragment instance) {
    // Base-class fields are set before the subclass's own, and each provider is queried once per
    // injectMembers call.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCommonBean(RideMultitaskListFragment instance, CommonBean commonBean) {
    // Assigns the field directly, so commonBean must be visible to this package; a null argument
    // is stored as is.
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(RideMultitaskListFragment instance,
      RideMultitaskListPresenter presenter) {
    instance.presenter = presenter;
  }
}
