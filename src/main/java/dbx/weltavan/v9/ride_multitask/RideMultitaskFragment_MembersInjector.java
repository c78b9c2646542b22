/*
 * Fills the injectable fields of a RideMultitaskFragment: the CommonBean held by its base class,
 * its own CommonBean and its presenter. injectMembers pulls one value from each of the three
 * providers stored at construction and passes it to a static setter. The component in the di
 * package calls the same static setters directly, with values it builds itself.
 */
package dbx.weltavan.v9.ride_multitask;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class RideMultitaskFragment_MembersInjector implements MembersInjector<RideMultitaskFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<RideMultitaskPresenter> presenterProvider;

  public RideMultitaskFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<RideMultitaskPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RideMultitaskFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<RideMultitaskPresenter> presenterProvider) {
    return new RideMultitaskFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RideMultitaskFragment instance) {
    // The base-class field is set first, through the base injector, and then the subclass fields.
    // Each provider's get() runs once per injection, so the two CommonBean fields hold the same
    // object only if both providers return it.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCommonBean(RideMultitaskFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(RideMultitaskFragment instance,
      RideMultitaskPresenter presenter) {
    instance.presenter = presenter;
  }
}
