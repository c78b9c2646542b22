/*
 * Supplies the alert dialog builder from PaymentSettingModule as a Factory; the component wraps it
 * in DoubleCheck so it is created only once.
 */
package dbx.weltavan.v9.payment.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class PaymentSettingModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
    private final PaymentSettingModule module;

    private PaymentSettingModule_AlertDialogBuilderFactory(PaymentSettingModule paramPaymentSettingModule) {
        this.module = paramPaymentSettingModule;
    }

    public AlertDialogBuilder get() {
        return alertDialogBuilder(this.module);
    }

    public static PaymentSettingModule_AlertDialogBuilderFactory create(PaymentSettingModule paramPaymentSettingModule) {
        return new PaymentSettingModule_AlertDialogBuilderFactory(paramPaymentSettingModule);
    }

    /**
     * Calls the module method directly and throws NullPointerException if that method returns
     * null.
     */
    public static AlertDialogBuilder alertDialogBuilder(PaymentSettingModule paramPaymentSettingModule) {
        return Preconditions.checkNotNullFromProvides(paramPaymentSettingModule.alertDialogBuilder());
    }
}
