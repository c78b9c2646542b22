/*
 * Supplies the MainPageIntent by delegating to the module's mainPageIntent method. The module is
 * its only input, so the factory needs no other providers.
 */
package dbx.weltavan.v9.payment.signing.transaction.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.MainPageIntent;

public final class BusinessSigningTransactionV9Module_MainPageIntentFactory implements Factory<MainPageIntent> {
  private final BusinessSigningTransactionV9Module module;

  public BusinessSigningTransactionV9Module_MainPageIntentFactory(
      BusinessSigningTransactionV9Module module) {
    this.module = module;
  }

  @Override
  public MainPageIntent get() {
    return mainPageIntent(module);
  }

  public static BusinessSigningTransactionV9Module_MainPageIntentFactory create(
      BusinessSigningTransactionV9Module module) {
    return new BusinessSigningTransactionV9Module_MainPageIntentFactory(module);
  }

  public static MainPageIntent mainPageIntent(BusinessSigningTransactionV9Module instance) {
    // A null return from the module throws NullPointerException instead of being passed on to the
    // router.
    return Preconditions.checkNotNullFromProvides(instance.mainPageIntent());
  }
}
