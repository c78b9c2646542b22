/*
 * Sets the two injected fields of a VoucherFragment, the shared CommonBean and the
 * VoucherPresenter, by reading one value from each stored Provider. injectMembers fills the
 * base-class field first through BaseV9Fragment_MembersInjector and then the presenter.
 * DaggerVoucherComponent calls the static injectPresenter directly and does not go through this
 * class's providers.
 */
package dbx.weltavan.v9.payment_discount.voucher;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class VoucherFragment_MembersInjector implements MembersInjector<VoucherFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<VoucherPresenter> presenterProvider;

  private VoucherFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<VoucherPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VoucherFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    // Each injectMembers call asks the provider again, so whether two fragments share a presenter
    // depends entirely on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<VoucherFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<VoucherPresenter> presenterProvider) {
    return new VoucherFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  public static void injectPresenter(VoucherFragment instance, VoucherPresenter presenter) {
    instance.presenter = presenter;
  }
}
