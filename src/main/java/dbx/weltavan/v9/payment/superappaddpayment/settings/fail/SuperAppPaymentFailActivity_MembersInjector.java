/*
 * Sets the presenter field of a SuperAppPaymentFailActivity. injectMembers pulls one presenter
 * through presenterProvider.get() and hands it to the static injectPresenter, which the component
 * also calls directly.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.fail;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SuperAppPaymentFailActivity_MembersInjector implements MembersInjector<SuperAppPaymentFailActivity> {
  private final Provider<SuperAppPaymentFailPresenter> presenterProvider;

  private SuperAppPaymentFailActivity_MembersInjector(
      Provider<SuperAppPaymentFailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SuperAppPaymentFailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SuperAppPaymentFailActivity> create(
      Provider<SuperAppPaymentFailPresenter> presenterProvider) {
    return new SuperAppPaymentFailActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SuperAppPaymentFailActivity instance,
      SuperAppPaymentFailPresenter presenter) {
    // Writes the field directly, so the field cannot be private; nothing here checks the presenter
    // for null.
    instance.presenter = presenter;
  }
}
