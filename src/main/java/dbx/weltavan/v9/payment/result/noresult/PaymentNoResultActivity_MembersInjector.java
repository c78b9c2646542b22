/*
 * Fills the injectable fields of a PaymentNoResultActivity, reusing
 * BaseResultActivity_MembersInjector for the inherited CommonBean and then setting the presenter.
 * Values are requested from the providers only when injectMembers runs, and the injector stores
 * nothing besides the two providers.
 */
package dbx.weltavan.v9.payment.result.noresult;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.result.BaseResultActivity_MembersInjector;

import javax.inject.Provider;

public final class PaymentNoResultActivity_MembersInjector implements MembersInjector<PaymentNoResultActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PaymentNoResultPresenter> presenterProvider;

  public PaymentNoResultActivity_MembersInjector(Provider<CommonBean> commonBeanProvider,
      Provider<PaymentNoResultPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentNoResultActivity> create(
      Provider<CommonBean> commonBeanProvider,
      Provider<PaymentNoResultPresenter> presenterProvider) {
    return new PaymentNoResultActivity_MembersInjector(commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PaymentNoResultActivity instance) {
    // Each call asks both providers again, so injecting the same activity twice may replace its
    // objects, depending on how the providers are scoped.
    BaseResultActivity_MembersInjector.injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentNoResultActivity instance,
      PaymentNoResultPresenter presenter) {
    instance.presenter = presenter;
  }
}
