/*
 * Supplies a ScreenShotUIUtil from AddCreditCardModule.screenShotUtil(), reusing the stored module
 * on every get(). The static method lets callers produce the same value directly from a module
 * instance.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.ScreenShotUIUtil;

public final class AddCreditCardModule_ScreenShotUtilFactory implements Factory<ScreenShotUIUtil> {
  private final AddCreditCardModule module;

  public AddCreditCardModule_ScreenShotUtilFactory(AddCreditCardModule module) {
    this.module = module;
  }

  @Override
  public ScreenShotUIUtil get() {
    return screenShotUtil(module);
  }

  public static AddCreditCardModule_ScreenShotUtilFactory create(AddCreditCardModule module) {
    return new AddCreditCardModule_ScreenShotUtilFactory(module);
  }

  public static ScreenShotUIUtil screenShotUtil(AddCreditCardModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.screenShotUtil());
  }
}
