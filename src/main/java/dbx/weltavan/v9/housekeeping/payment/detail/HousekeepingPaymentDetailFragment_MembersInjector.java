/*
 * Fills a HousekeepingPaymentDetailFragment with its parent's CommonBean and its presenter, in
 * that order. injectMembers asks each provider for a value on every call.
 * DaggerHousekeepingPaymentDetailComponent skips this object and calls the static injectPresenter
 * directly.
 */
package dbx.weltavan.v9.housekeeping.payment.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class HousekeepingPaymentDetailFragment_MembersInjector
    implements MembersInjector<HousekeepingPaymentDetailFragment> {
  /**
   * This feeds the field declared on the parent fragment, which BaseV9Fragment_MembersInjector
   * sets.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<HousekeepingPaymentDetailPresenter> presenterProvider;

  private HousekeepingPaymentDetailFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<HousekeepingPaymentDetailPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HousekeepingPaymentDetailFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<HousekeepingPaymentDetailPresenter> presenterProvider) {
    return new HousekeepingPaymentDetailFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HousekeepingPaymentDetailFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(
        instance, baseCommonBeanProvider.get());
    // The presenter comes after the base bean, so it is assigned to a fragment whose superclass
    // members are already set.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      HousekeepingPaymentDetailFragment instance, HousekeepingPaymentDetailPresenter presenter) {
    // A direct field write, which needs presenter to be non-private and reachable from this
    // package.
    instance.presenter = presenter;
  }
}
