/*
 * Supplies the BusinessSigningTransactionV9Contract.Router by giving the module's router method
 * the MainPageIntent and the fragment. Both come from providers read inside get(), so constructing
 * the factory does not yet need either value.
 */
package dbx.weltavan.v9.payment.signing.transaction.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.MainPageIntent;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Contract;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment;

import javax.inject.Provider;

public final class BusinessSigningTransactionV9Module_RouterFactory implements Factory<BusinessSigningTransactionV9Contract.Router> {
  private final BusinessSigningTransactionV9Module module;

  private final Provider<MainPageIntent> mainPageIntentProvider;

  /**
   * In the component this provider returns the same fragment instance that was given to the
   * builder, so each router it builds is tied to that fragment.
   */
  private final Provider<BusinessSigningTransactionV9Fragment> fragmentProvider;

  public BusinessSigningTransactionV9Module_RouterFactory(
      BusinessSigningTransactionV9Module module,
      Provider<MainPageIntent> mainPageIntentProvider,
      Provider<BusinessSigningTransactionV9Fragment> fragmentProvider) {
    this.module = module;
    this.mainPageIntentProvider = mainPageIntentProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BusinessSigningTransactionV9Contract.Router get() {
    return router(module, mainPageIntentProvider.get(), fragmentProvider.get());
  }

  public static BusinessSigningTransactionV9Module_RouterFactory create(
      BusinessSigningTransactionV9Module module,
      Provider<MainPageIntent> mainPageIntentProvider,
      Provider<BusinessSigningTransactionV9Fragment> fragmentProvider) {
    return new BusinessSigningTransactionV9Module_RouterFactory(module, mainPageIntentProvider, fragmentProvider);
  }

  public static BusinessSigningTransactionV9Contract.Router router(
      BusinessSigningTransactionV9Module instance, MainPageIntent mainPageIntent,
      BusinessSigningTransactionV9Fragment fragment) {
    // A null router from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(mainPageIntent, fragment));
  }
}
