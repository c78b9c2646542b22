/*
 * Supplies a ScreenShotUIUtil by asking the given PaymentSettingModule for one on each get call.
 * Nothing is cached, and a null return from the module fails with a NullPointerException instead
 * of reaching the caller.
 */
package dbx.weltavan.v9.payment.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.ScreenShotUIUtil;

public final class PaymentSettingModule_ScreenShotUIUtilFactory implements Factory<ScreenShotUIUtil> {
  private final PaymentSettingModule module;

  public PaymentSettingModule_ScreenShotUIUtilFactory(PaymentSettingModule module) {
    this.module = module;
  }

  @Override
  public ScreenShotUIUtil get() {
    return screenShotUIUtil(module);
  }

  public static PaymentSettingModule_ScreenShotUIUtilFactory create(PaymentSettingModule module) {
    return new PaymentSettingModule_ScreenShotUIUtilFactory(module);
  }

  public static ScreenShotUIUtil screenShotUIUtil(PaymentSettingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.screenShotUIUtil());
  }
}
