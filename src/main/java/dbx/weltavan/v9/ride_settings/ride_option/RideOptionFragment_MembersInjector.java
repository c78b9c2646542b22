/*
 * Sets a RideOptionFragment's commonBean and presenter fields from two providers; injectMembers
 * pulls one value from each provider per call, while the static inject methods let a caller assign
 * values it already holds.
 */
package dbx.weltavan.v9.ride_settings.ride_option;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class RideOptionFragment_MembersInjector implements MembersInjector<RideOptionFragment> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<RideOptionPresenter> presenterProvider;

  private RideOptionFragment_MembersInjector(Provider<CommonBean> commonBeanProvider,
      Provider<RideOptionPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RideOptionFragment instance) {
    // commonBean is assigned before presenter, and each call asks both providers again, so whether
    // repeated injections share instances depends on the providers passed to create.
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<RideOptionFragment> create(
      Provider<CommonBean> commonBeanProvider, Provider<RideOptionPresenter> presenterProvider) {
    return new RideOptionFragment_MembersInjector(commonBeanProvider, presenterProvider);
  }

  public static void injectCommonBean(RideOptionFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(RideOptionFragment instance, RideOptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
