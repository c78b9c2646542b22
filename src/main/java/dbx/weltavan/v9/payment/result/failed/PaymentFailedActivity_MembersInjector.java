/*
 * Fills the injectable fields of a PaymentFailedActivity: first the inherited CommonBean through
 * the shared BaseResultActivity injector, then its own presenter field. Both values are pulled
 * from providers only when injection runs, so whatever scoping those providers apply decides
 * whether repeated injections see the same objects.
 */
package dbx.weltavan.v9.payment.result.failed;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.result.BaseResultActivity_MembersInjector;

import javax.inject.Provider;

public final class PaymentFailedActivity_MembersInjector implements MembersInjector<PaymentFailedActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PaymentFailedPresenter> presenterProvider;

  public PaymentFailedActivity_MembersInjector(Provider<CommonBean> commonBeanProvider,
      Provider<PaymentFailedPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentFailedActivity> create(
      Provider<CommonBean> commonBeanProvider, Provider<PaymentFailedPresenter> presenterProvider) {
    return new PaymentFailedActivity_MembersInjector(commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PaymentFailedActivity instance) {
    // The base-class field is set before the subclass's presenter.
    BaseResultActivity_MembersInjector.injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentFailedActivity instance,
      PaymentFailedPresenter presenter) {
    // Writes the field directly, which works because this class shares the activity's package.
    instance.presenter = presenter;
  }
}
