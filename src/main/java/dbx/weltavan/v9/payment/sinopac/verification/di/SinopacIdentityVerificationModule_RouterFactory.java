/*
 * Produces the screen's router from the activity through the module's router method. The activity
 * arrives either through a provider in get or directly in the static router method.
 * DaggerSinopacIdentityVerificationComponent uses the static method, passing the activity its
 * builder received.
 */
package dbx.weltavan.v9.payment.sinopac.verification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity;
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationContract;

public final class SinopacIdentityVerificationModule_RouterFactory implements Factory<SinopacIdentityVerificationContract.Router> {
  private final SinopacIdentityVerificationModule module;

  private final Provider<SinopacIdentityVerificationActivity> activityProvider;

  private SinopacIdentityVerificationModule_RouterFactory(
      SinopacIdentityVerificationModule module,
      Provider<SinopacIdentityVerificationActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SinopacIdentityVerificationContract.Router get() {
    // The activity is read from the provider on each call, so the router is built for whatever
    // activity the provider currently returns.
    return router(module, activityProvider.get());
  }

  public static SinopacIdentityVerificationModule_RouterFactory create(
      SinopacIdentityVerificationModule module,
      Provider<SinopacIdentityVerificationActivity> activityProvider) {
    return new SinopacIdentityVerificationModule_RouterFactory(module, activityProvider);
  }

  public static SinopacIdentityVerificationContract.Router router(SinopacIdentityVerificationModule instance,
      SinopacIdentityVerificationActivity activity) {
    // A null router from the module is turned into NullPointerException here, before it reaches
    // the presenter.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
