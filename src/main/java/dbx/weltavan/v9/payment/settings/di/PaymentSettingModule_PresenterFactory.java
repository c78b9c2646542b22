/*
 * Supplies the payment settings presenter by pulling a context, the router and the interactor from
 * its providers and passing them to PaymentSettingModule.presenter(). Memoizing is left to the
 * DoubleCheck wrapper in the component, so this factory calls the module on every get().
 */
package dbx.weltavan.v9.payment.settings.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.settings.PaymentSettingContract;
import dbx.weltavan.v9.payment.settings.PaymentSettingInteractor;
import dbx.weltavan.v9.payment.settings.PaymentSettingPresenter;

public final class PaymentSettingModule_PresenterFactory implements Factory<PaymentSettingPresenter> {
    private final PaymentSettingModule module;
    private final Provider<Context> provideContextProvider;
    private final Provider<PaymentSettingContract.Router> routerProvider;
    private final Provider<PaymentSettingInteractor> interactorProvider;

    private PaymentSettingModule_PresenterFactory(PaymentSettingModule paramPaymentSettingModule, Provider<Context> provideContextProviderParam, Provider<PaymentSettingContract.Router> RouterProvider, Provider<PaymentSettingInteractor> InteractorProvider) {
        this.module = paramPaymentSettingModule;
        this.provideContextProvider = provideContextProviderParam;
        this.routerProvider = RouterProvider;
        this.interactorProvider = InteractorProvider;
    }

    /**
     * When the router and interactor providers are memoized, as in the component, repeated calls
     * pass the same router and interactor instances to each new presenter.
     */
    public PaymentSettingPresenter get() {
        return presenter(this.module, this.provideContextProvider.get(), this.routerProvider.get(), this.interactorProvider.get());
    }

    public static PaymentSettingModule_PresenterFactory create(PaymentSettingModule paramPaymentSettingModule, Provider<Context> provideContextProviderParam, Provider<PaymentSettingContract.Router> routerProvider, Provider<PaymentSettingInteractor> interactorProvider) {
        return new PaymentSettingModule_PresenterFactory(paramPaymentSettingModule, provideContextProviderParam, routerProvider, interactorProvider);
    }

    /**
     * Calls the module with values it is given directly. If the module returns null,
     * checkNotNullFromProvides throws NullPointerException, so callers never receive null.
     */
    public static PaymentSettingPresenter presenter(PaymentSettingModule paramPaymentSettingModule, Context paramContext, PaymentSettingContract.Router paramRouter, PaymentSettingInteractor paramInteractor) {
        return Preconditions.checkNotNullFromProvides(paramPaymentSettingModule.presenter(paramContext, paramRouter, paramInteractor));
    }
}
