/*
 * Turns the fragment into the signing-login Router by passing it to
 * BusinessSigningLoginModule.router, and it resolves the fragment from its provider on every get
 * call.
 */
package dbx.weltavan.v9.payment.signing.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.signing.BusinessSigningLoginContract;
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginFragment;

import javax.inject.Provider;

public final class BusinessSigningLoginModule_RouterFactory
    implements Factory<BusinessSigningLoginContract.Router> {
  private final BusinessSigningLoginModule module;

  private final Provider<BusinessSigningLoginFragment> fragmentProvider;

  public BusinessSigningLoginModule_RouterFactory(
      BusinessSigningLoginModule module,
      Provider<BusinessSigningLoginFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * No caching happens here; the component wraps this factory in DoubleCheck, so there is one
   * router per component.
   */
  @Override
  public BusinessSigningLoginContract.Router get() {
    return router(module, fragmentProvider.get());
  }

  public static BusinessSigningLoginModule_RouterFactory create(
      BusinessSigningLoginModule module,
      Provider<BusinessSigningLoginFragment> fragmentProvider) {
    return new BusinessSigningLoginModule_RouterFactory(module, fragmentProvider);
  }

  /**
   * Rejects a null router from the module with NullPointerException, so routing never goes ahead
   * with a missing router.
   */
  public static BusinessSigningLoginContract.Router router(
      BusinessSigningLoginModule instance, BusinessSigningLoginFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
