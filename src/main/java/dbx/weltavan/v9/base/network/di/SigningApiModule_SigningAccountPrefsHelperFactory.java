/*
 * Hands out the SigningAccountPrefsHelper returned by SigningApiModule.signingAccountPrefsHelper
 * and needs only the module. No result is stored here, so each get() calls the module method
 * again. A null return raises NullPointerException instead of reaching callers.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;

public final class SigningApiModule_SigningAccountPrefsHelperFactory implements Factory<SigningAccountPrefsHelper> {
  private final SigningApiModule module;

  private SigningApiModule_SigningAccountPrefsHelperFactory(SigningApiModule module) {
    this.module = module;
  }

  @Override
  public SigningAccountPrefsHelper get() {
    return signingAccountPrefsHelper(module);
  }

  public static SigningApiModule_SigningAccountPrefsHelperFactory create(SigningApiModule module) {
    return new SigningApiModule_SigningAccountPrefsHelperFactory(module);
  }

  public static SigningAccountPrefsHelper signingAccountPrefsHelper(SigningApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.signingAccountPrefsHelper());
  }
}
