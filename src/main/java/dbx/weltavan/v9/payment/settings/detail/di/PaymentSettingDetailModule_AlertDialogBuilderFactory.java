/*
 * Supplies the AlertDialogBuilder that the module's alertDialogBuilder method returns. Each get
 * calls the module again, and the component's DoubleCheck wrapper makes one instance per screen.
 */
package dbx.weltavan.v9.payment.settings.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class PaymentSettingDetailModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final PaymentSettingDetailModule module;

  private PaymentSettingDetailModule_AlertDialogBuilderFactory(PaymentSettingDetailModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static PaymentSettingDetailModule_AlertDialogBuilderFactory create(
      PaymentSettingDetailModule module) {
    return new PaymentSettingDetailModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(PaymentSettingDetailModule instance) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
