/*
 * Produces the screen's router from the activity through the module's router method. In the
 * factory form the activity comes from a provider, and in the static form it is passed directly.
 * The component uses the static form with the activity it received in its builder, tying
 * navigation to that instance.
 */
package dbx.weltavan.v9.payment.sinopac.otp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPContract;

public final class SinopacIdentityVerificationOTPModule_RouterFactory implements Factory<SinopacIdentityVerificationOTPContract.Router> {
  private final SinopacIdentityVerificationOTPModule module;

  private final Provider<SinopacIdentityVerificationOTPActivity> activityProvider;

  private SinopacIdentityVerificationOTPModule_RouterFactory(
      SinopacIdentityVerificationOTPModule module,
      Provider<SinopacIdentityVerificationOTPActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SinopacIdentityVerificationOTPContract.Router get() {
    return router(module, activityProvider.get());
  }

  public static SinopacIdentityVerificationOTPModule_RouterFactory create(
      SinopacIdentityVerificationOTPModule module,
      Provider<SinopacIdentityVerificationOTPActivity> activityProvider) {
    return new SinopacIdentityVerificationOTPModule_RouterFactory(module, activityProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module yields no router, so a
   * missing router is caught while the presenter is being assembled.
   */
  public static SinopacIdentityVerificationOTPContract.Router router(
      SinopacIdentityVerificationOTPModule instance,
      SinopacIdentityVerificationOTPActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
