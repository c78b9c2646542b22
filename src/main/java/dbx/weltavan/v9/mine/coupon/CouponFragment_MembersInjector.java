/*
 * Sets the common bean and the presenter on a CouponFragment, taking each value from a provider
 * given to create. The common bean is handed to the base-fragment injector, while the presenter
 * field is written here. Each injectMembers call asks both providers again, so whether fragments
 * share instances depends on the providers passed in.
 */
package dbx.weltavan.v9.mine.coupon;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class CouponFragment_MembersInjector implements MembersInjector<CouponFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CouponPresenter> presenterProvider;

  private CouponFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CouponPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponFragment instance) {
    // The base-class member is filled first, then this class's own presenter field.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CouponFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CouponPresenter> presenterProvider) {
    return new CouponFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  /**
   * Writes the field directly, so callers that already hold a presenter, such as the coupon
   * component, can inject it without building a provider.
   */
  public static void injectPresenter(CouponFragment instance, CouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
