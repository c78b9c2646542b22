/*
 * Fills three fields of a RideCarFragment: the base-class common bean through
 * BaseV9Fragment_MembersInjector, then the fragment's own common bean and its presenter. Values
 * come from three stored providers, queried once per injectMembers call.
 */
package dbx.weltavan.v9.ride;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class RideCarFragment_MembersInjector implements MembersInjector<RideCarFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  /**
   * A separate provider from the base one, so the base-class field and this field may receive
   * different CommonBean instances, depending on what each provider returns.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<RideCarPresenter> presenterProvider;

  public RideCarFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider, Provider<RideCarPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RideCarFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<RideCarPresenter> presenterProvider) {
    return new RideCarFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RideCarFragment instance) {
    // Base-class fields are set first, then the subclass ones; every call queries all three
    // providers anew.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static setters let a component assign the fields directly without creating this injector; they
   * write the field with no null check.
   */
  public static void injectCommonBean(RideCarFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(RideCarFragment instance, RideCarPresenter presenter) {
    instance.presenter = presenter;
  }
}
