/*
 * Fills the injectable fields of a CheckPickupFragment from three providers, calling each
 * provider's get once per injectMembers call. The base-class CommonBean is set first through
 * BaseV9Fragment_MembersInjector, then the presenter, then the fragment's own commonBean. A
 * fragment therefore ends up with two CommonBean values taken from separate providers.
 */
package dbx.weltavan.v9.car.check_pickup;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class CheckPickupFragment_MembersInjector implements MembersInjector<CheckPickupFragment> {
  /**
   * Supplies the CommonBean for the field declared on the base fragment. It is kept apart from
   * commonBeanProvider so the two fields can be bound independently.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CheckPickupPresenter> presenterProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private CheckPickupFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CheckPickupPresenter> presenterProvider, Provider<CommonBean> commonBeanProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public void injectMembers(CheckPickupFragment instance) {
    // Each get is called here, at injection time, so the objects come from whatever state the
    // providers have when the fragment is injected.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
  }

  public static MembersInjector<CheckPickupFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CheckPickupPresenter> presenterProvider,
      Provider<CommonBean> commonBeanProvider) {
    return new CheckPickupFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, commonBeanProvider);
  }

  /**
   * Static so that component code can set the field directly without an injector instance. It
   * assigns the value as given, with no null check.
   */
  public static void injectPresenter(CheckPickupFragment instance, CheckPickupPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct assignment as injectPresenter, this time for the subclass's own commonBean field.
   */
  public static void injectCommonBean(CheckPickupFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }
}
