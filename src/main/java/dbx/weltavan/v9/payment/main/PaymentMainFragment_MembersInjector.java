/*
 * Sets the base CommonBean, the presenter and the alert dialog builder on a PaymentMainFragment
 * from three providers. injectMembers() reads each provider once per call and assigns in a fixed
 * order, passing the CommonBean to the base fragment's injector. The static injectPresenter and
 * injectAlertDialogBuilder let other code, such as DaggerPaymentMainComponent, set a single field
 * without an instance of this class.
 */
package dbx.weltavan.v9.payment.main;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class PaymentMainFragment_MembersInjector implements MembersInjector<PaymentMainFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<PaymentMainPresenter> presenterProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private PaymentMainFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<PaymentMainPresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  /**
   * Only stores the provider references; nothing is fetched until injectMembers() runs.
   */
  public static MembersInjector<PaymentMainFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<PaymentMainPresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new PaymentMainFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, alertDialogBuilderProvider);
  }

  @Override
  public void injectMembers(PaymentMainFragment instance) {
    // The base-class field is set first, then the fragment's own fields; every provider is queried
    // again on each injection, so whether two fragments share an object depends on the providers
    // passed to create().
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAlertDialogBuilder(instance, alertDialogBuilderProvider.get());
  }

  /**
   * Injects the given PaymentMainPresenter into
   * {@link PaymentMainFragment#presenter}
   */
  public static void injectPresenter(PaymentMainFragment instance,
      PaymentMainPresenter presenterParam) {
    // The field is assigned directly, so presenter must be visible from this package; making it
    // private would break this method.
    instance.presenter = presenterParam;
  }

  /**
   * Injects the given AlertDialogBuilder into
   * {@link PaymentMainFragment#alertDialogBuilder}
   */
  public static void injectAlertDialogBuilder(PaymentMainFragment instance,
      AlertDialogBuilder alertDialogBuilderParam) {
    // Same direct assignment, so alertDialogBuilder must also stay visible from this package.
    instance.alertDialogBuilder = alertDialogBuilderParam;
  }
}
