/*
 * Fills the injectable fields of a HousePaymentFragment from three Dagger providers. These are the
 * CommonBean declared on the parent fragment, the fragment's own CommonBean and its presenter.
 * create only stores the providers, and injectMembers calls get on each of them once per
 * injection. The static inject methods each assign a single field, so a component can set values
 * directly without building this injector.
 */
package dbx.weltavan.v9.housekeeping.payment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class HousePaymentFragment_MembersInjector implements MembersInjector<HousePaymentFragment> {
  /**
   * The same CommonBean type has two providers because one feeds the parent's field and the other
   * the subclass's field; whether they yield one shared instance depends on what the caller passes
   * to create.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<HousePaymentPresenter> presenterProvider;

  private HousePaymentFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<HousePaymentPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HousePaymentFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<HousePaymentPresenter> presenterProvider) {
    return new HousePaymentFragment_MembersInjector(
        baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HousePaymentFragment instance) {
    // The parent's field is filled first, so superclass members are set before the subclass
    // members.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(
        instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This assigns the field directly, so commonBean must be visible from this package rather than
   * private.
   */
  public static void injectCommonBean(HousePaymentFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(
      HousePaymentFragment instance, HousePaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
