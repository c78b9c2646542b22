/*
 * Supplies the payment settings interactor by resolving a context, an NCPM helper and a credit
 * helper from the providers it holds and passing them to PaymentSettingModule.interactor(). The
 * factory itself keeps nothing, so the component wraps it in DoubleCheck to make the interactor
 * shared.
 */
package dbx.weltavan.v9.payment.settings.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.settings.PaymentSettingInteractor;

public final class PaymentSettingModule_InteractorFactory implements Factory<PaymentSettingInteractor> {
    private final PaymentSettingModule module;
    private final Provider<Context> provideContextProvider;
    private final Provider<NCPMApiContract> ncpmApiHelperProvider;
    private final Provider<CreditApiContract> creditApiHelperProvider;

    private PaymentSettingModule_InteractorFactory(PaymentSettingModule paramPaymentSettingModule, Provider<Context> provideContextProviderParam, Provider<NCPMApiContract> NCPMApiContractProvider, Provider<CreditApiContract> CreditApiContractProvider) {
        this.module = paramPaymentSettingModule;
        this.provideContextProvider = provideContextProviderParam;
        this.ncpmApiHelperProvider = NCPMApiContractProvider;
        this.creditApiHelperProvider = CreditApiContractProvider;
    }

    /**
     * Each call resolves all three providers in order (context, NCPM helper, credit helper) before
     * the module method runs, so one failing provider stops construction.
     */
    public PaymentSettingInteractor get() {
        return interactor(this.module, this.provideContextProvider.get(), this.ncpmApiHelperProvider.get(), this.creditApiHelperProvider.get());
    }

    public static PaymentSettingModule_InteractorFactory create(PaymentSettingModule paramPaymentSettingModule, Provider<Context> provideContextProviderParam, Provider<NCPMApiContract> ncpmApiContractProvider, Provider<CreditApiContract> creditApiContractProvider) {
        return new PaymentSettingModule_InteractorFactory(paramPaymentSettingModule, provideContextProviderParam, ncpmApiContractProvider, creditApiContractProvider);
    }

    /**
     * Lets callers build an interactor from values they already have, without providers. A null
     * result from the module throws NullPointerException instead of being returned.
     */
    public static PaymentSettingInteractor interactor(PaymentSettingModule paramPaymentSettingModule, Context paramContext, NCPMApiContract paramNCPMApiContract, CreditApiContract paramCreditApiContract) {
        return Preconditions.checkNotNullFromProvides(paramPaymentSettingModule.interactor(paramContext, paramNCPMApiContract, paramCreditApiContract));
    }
}
