/*
 * Sets the two injected fields of a PaymentSettingFragment. Each injectMembers call fetches a
 * CommonBean and a PaymentSettingPresenter from the providers given to create, passes the bean to
 * the base fragment's injector and assigns the presenter.
 */
package dbx.weltavan.v9.payment.settings;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class PaymentSettingFragment_MembersInjector implements MembersInjector<PaymentSettingFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<PaymentSettingPresenter> presenterProvider;

  private PaymentSettingFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider, Provider<PaymentSettingPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentSettingFragment instance) {
    // The base-class bean is set before the presenter, and both providers are asked again on every
    // call.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, this.baseCommonBeanProvider.get());
    injectPresenter(instance, this.presenterProvider.get());
  }

  public static MembersInjector<PaymentSettingFragment> create(Provider<CommonBean> baseCommonBeanProvider, Provider<PaymentSettingPresenter> presenterProvider) {
    return new PaymentSettingFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  /**
   * Static so a component can set the presenter without an injector instance; the value is written
   * as given, with no null check.
   */
  public static void injectPresenter(PaymentSettingFragment instance, PaymentSettingPresenter presenter) {
    instance.presenter = presenter;
  }
}
