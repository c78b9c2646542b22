/*
 * Writes a presenter into the activity's presenter field. The presenter comes either from the
 * stored provider on each injectMembers call or is passed straight to the static injectPresenter,
 * which the component in the di package calls directly.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SuperAppPaymentSuccessActivity_MembersInjector implements MembersInjector<SuperAppPaymentSuccessActivity> {
  private final Provider<SuperAppPaymentSuccessPresenter> presenterProvider;

  private SuperAppPaymentSuccessActivity_MembersInjector(
      Provider<SuperAppPaymentSuccessPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuperAppPaymentSuccessActivity> create(
      Provider<SuperAppPaymentSuccessPresenter> presenterProvider) {
    return new SuperAppPaymentSuccessActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuperAppPaymentSuccessActivity instance) {
    // Calls get() on every injection, so whether two injections share a presenter depends on the
    // provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SuperAppPaymentSuccessActivity instance,
      SuperAppPaymentSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
