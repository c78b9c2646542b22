/*
 * Supplies a ScreenShotUIUtil by calling screenShotUtil() on the held SuperAppAddCreditCardModule.
 * Each get() calls the module again, so this class caches nothing. The static screenShotUtil
 * method lets a component get the object without building a factory.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.ScreenShotUIUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SuperAppAddCreditCardModule_ScreenShotUtilFactory implements Factory<ScreenShotUIUtil> {
  private final SuperAppAddCreditCardModule module;

  public SuperAppAddCreditCardModule_ScreenShotUtilFactory(SuperAppAddCreditCardModule module) {
    this.module = module;
  }

  @Override
  public ScreenShotUIUtil get() {
    return screenShotUtil(module);
  }

  public static SuperAppAddCreditCardModule_ScreenShotUtilFactory create(
      SuperAppAddCreditCardModule module) {
    return new SuperAppAddCreditCardModule_ScreenShotUtilFactory(module);
  }

  public static ScreenShotUIUtil screenShotUtil(SuperAppAddCreditCardModule instance) {
    // Throws NullPointerException if the module method returns null, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.screenShotUtil());
  }
}
