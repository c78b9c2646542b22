/*
 * Hands out the SigningCompanyPrefsHelper returned by SigningApiModule.signingCompanyPrefsHelper,
 * taking no input but the module. Each get() goes back to the module since nothing is held here,
 * and a null result fails with NullPointerException instead of being returned.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

public final class SigningApiModule_SigningCompanyPrefsHelperFactory implements Factory<SigningCompanyPrefsHelper> {
  private final SigningApiModule module;

  private SigningApiModule_SigningCompanyPrefsHelperFactory(SigningApiModule module) {
    this.module = module;
  }

  @Override
  public SigningCompanyPrefsHelper get() {
    return signingCompanyPrefsHelper(module);
  }

  public static SigningApiModule_SigningCompanyPrefsHelperFactory create(SigningApiModule module) {
    return new SigningApiModule_SigningCompanyPrefsHelperFactory(module);
  }

  public static SigningCompanyPrefsHelper signingCompanyPrefsHelper(SigningApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.signingCompanyPrefsHelper());
  }
}
