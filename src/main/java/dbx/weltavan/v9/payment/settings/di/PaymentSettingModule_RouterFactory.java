/*
 * Supplies the payment settings router by passing the fragment, an alert dialog builder and a
 * context to PaymentSettingModule.router(). The fragment comes from an InstanceFactory in the
 * component, so every router is tied to the fragment that was given to the builder.
 */
package dbx.weltavan.v9.payment.settings.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.settings.PaymentSettingContract;
import dbx.weltavan.v9.payment.settings.PaymentSettingFragment;

public final class PaymentSettingModule_RouterFactory implements Factory<PaymentSettingContract.Router> {
    private final PaymentSettingModule module;
    private final Provider<PaymentSettingFragment> fragmentProvider;
    private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;
    private final Provider<Context> contextProvider;

    private PaymentSettingModule_RouterFactory(PaymentSettingModule paramPaymentSettingModule, Provider<PaymentSettingFragment> fragmentProviderParam, Provider<AlertDialogBuilder> alertDialogBuilderProvider, Provider<Context> contextProvider) {
        this.module = paramPaymentSettingModule;
        this.fragmentProvider = fragmentProviderParam;
        this.alertDialogBuilderProvider = alertDialogBuilderProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * The providers are resolved in order (fragment, dialog builder, context) on each call. The
     * result is cached only by the component's DoubleCheck wrapper.
     */
    public PaymentSettingContract.Router get() {
        return router(this.module, this.fragmentProvider.get(), this.alertDialogBuilderProvider.get(), this.contextProvider.get());
    }

    public static PaymentSettingModule_RouterFactory create(PaymentSettingModule paramPaymentSettingModule, Provider<PaymentSettingFragment> fragmentProviderParam, Provider<AlertDialogBuilder> alertDialogBuilderProviderParam, Provider<Context> contextProviderParam) {
        return new PaymentSettingModule_RouterFactory(paramPaymentSettingModule, fragmentProviderParam, alertDialogBuilderProviderParam, contextProviderParam);
    }

    /**
     * Calls the module directly with values the caller already holds. A null router from the
     * module throws NullPointerException.
     */
    public static PaymentSettingContract.Router router(PaymentSettingModule paramsMainModule, PaymentSettingFragment fragment, AlertDialogBuilder builder, Context context) {
        return Preconditions.checkNotNullFromProvides(paramsMainModule.router(fragment, builder, context));
    }
}
