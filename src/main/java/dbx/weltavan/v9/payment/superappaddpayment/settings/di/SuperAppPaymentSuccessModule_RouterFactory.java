/*
 * Supplies the router by passing the activity and the interactor to the module's router method.
 * get() takes the activity, then the interactor, from the stored providers and calls the static
 * router, which throws NullPointerException on a null result. In the component the activity
 * provider returns the one instance given to the builder, and this factory's output is itself
 * cached.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessContract;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessInteractor;

public final class SuperAppPaymentSuccessModule_RouterFactory implements Factory<SuperAppPaymentSuccessContract.Router> {
  private final SuperAppPaymentSuccessModule module;

  private final Provider<SuperAppPaymentSuccessActivity> activityProvider;

  private final Provider<SuperAppPaymentSuccessInteractor> interactorProvider;

  private SuperAppPaymentSuccessModule_RouterFactory(SuperAppPaymentSuccessModule module,
      Provider<SuperAppPaymentSuccessActivity> activityProvider,
      Provider<SuperAppPaymentSuccessInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SuperAppPaymentSuccessContract.Router get() {
    // During presenter creation this runs first, so the interactor's first get() happens here, and
    // its construction cost and any error from it appear as part of router creation.
    return router(module, activityProvider.get(), interactorProvider.get());
  }

  public static SuperAppPaymentSuccessModule_RouterFactory create(
      SuperAppPaymentSuccessModule module,
      Provider<SuperAppPaymentSuccessActivity> activityProvider,
      Provider<SuperAppPaymentSuccessInteractor> interactorProvider) {
    return new SuperAppPaymentSuccessModule_RouterFactory(module, activityProvider, interactorProvider);
  }

  public static SuperAppPaymentSuccessContract.Router router(SuperAppPaymentSuccessModule instance,
      SuperAppPaymentSuccessActivity activity, SuperAppPaymentSuccessInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.router(activity, interactor));
  }
}
