/*
 * Fills the two injected fields of an AddPaymentFragment: the CommonBean declared on the base
 * fragment and the presenter declared on the fragment itself. injectMembers asks each provider for
 * a value on every call, so whether two fragments share an object depends only on the providers
 * given to create.
 */
package dbx.weltavan.v9.payment.addpay.fragment;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class AddPaymentFragment_MembersInjector implements MembersInjector<AddPaymentFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<AddPaymentPresenter> presenterProvider;

  public AddPaymentFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<AddPaymentPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPaymentFragment> create(Provider<CommonBean> baseCommonBeanProvider,
      Provider<AddPaymentPresenter> presenterProvider) {
    return new AddPaymentFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddPaymentFragment instance) {
    // The base-class field is filled through its own injector's static helper, so this class needs
    // no access to that field.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component that builds its own presenter can assign it without wrapping it in a
   * Provider; the value is stored as given, with no null check.
   */
  public static void injectPresenter(AddPaymentFragment instance,
      AddPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
