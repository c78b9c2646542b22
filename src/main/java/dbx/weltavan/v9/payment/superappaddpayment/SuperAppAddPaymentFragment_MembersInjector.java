/*
 * Fills the two injectable fields of a SuperAppAddPaymentFragment from a pair of providers. The
 * common bean goes through the base fragment's injector, and the presenter is assigned directly.
 * create only stores the providers, and injectMembers asks each one for a value on every call.
 */
package dbx.weltavan.v9.payment.superappaddpayment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class SuperAppAddPaymentFragment_MembersInjector implements MembersInjector<SuperAppAddPaymentFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<SuperAppAddPaymentPresenter> presenterProvider;

  private SuperAppAddPaymentFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<SuperAppAddPaymentPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuperAppAddPaymentFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<SuperAppAddPaymentPresenter> presenterProvider) {
    return new SuperAppAddPaymentFragment_MembersInjector(
        baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SuperAppAddPaymentFragment instance) {
    // The base-class field is set before the subclass field, and each get() here is a separate
    // request to its provider.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static form lets a component hand over an already built presenter without wrapping it in a
   * Provider, which is how DaggerSuperAppAddPaymentComponent uses it.
   */
  public static void injectPresenter(
      SuperAppAddPaymentFragment instance, SuperAppAddPaymentPresenter presenter) {
    // This is a direct field write, so presenter must stay accessible from this package for
    // injection to compile.
    instance.presenter = presenter;
  }
}
