/*
 * Produces the AllPresenter, which ManualPayEditModule.presenterAll assembles from a Context plus
 * the base, credit card and business signing presenters. It sits at the top of this package's
 * chain: each of its three presenter inputs matches a type built by another factory here, and
 * those need the interactors and routers. Resolving an AllPresenter therefore needs every other
 * type these factories supply. get resolves the four providers and delegates to the static
 * presenterAll.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;

public final class ManualPayEditModule_PresenterAllFactory implements Factory<ManualPayEditContract.AllPresenter> {
    private final ManualPayEditModule module;

    private final Provider<Context> provideContextProvider;

    /**
     * Supplies the base presenter directly, and the business signing presenter also takes one. Two
     * base presenters may therefore exist unless this provider is scoped to reuse one instance.
     */
    private final Provider<ManualPayEditContract.BasePresenter> basePresenterProvider;

    private final Provider<ManualPayEditContract.CreditCardPresenter> creditCardPresenterProvider;

    private final Provider<ManualPayEditContract.BusinessSigningPresenter> businessSigningPresenterProvider;

    private ManualPayEditModule_PresenterAllFactory(
            ManualPayEditModule module,
            Provider<Context> provideContextProvider,
            Provider<ManualPayEditContract.BasePresenter> basePresenterProvider,
            Provider<ManualPayEditContract.CreditCardPresenter> creditCardPresenterProvider,
            Provider<ManualPayEditContract.BusinessSigningPresenter> businessSigningPresenterProvider) {
        this.module = module;
        this.provideContextProvider = provideContextProvider;
        this.basePresenterProvider = basePresenterProvider;
        this.creditCardPresenterProvider = creditCardPresenterProvider;
        this.businessSigningPresenterProvider = businessSigningPresenterProvider;
    }

    /**
     * Resolution follows the argument list: context, base, credit card, then business signing
     * presenter. Each call asks every provider again and keeps nothing.
     */
    @Override
    public ManualPayEditContract.AllPresenter get() {
        return presenterAll(module, provideContextProvider.get(), basePresenterProvider.get(), creditCardPresenterProvider.get(), businessSigningPresenterProvider.get());
    }

    public static ManualPayEditModule_PresenterAllFactory create(
            ManualPayEditModule module,
            Provider<Context> provideContextProvider,
            Provider<ManualPayEditContract.BasePresenter> basePresenterProvider,
            Provider<ManualPayEditContract.CreditCardPresenter> creditCardPresenterProvider,
            Provider<ManualPayEditContract.BusinessSigningPresenter> businessSigningPresenterProvider) {
        return new ManualPayEditModule_PresenterAllFactory(
                module,
                provideContextProvider,
                basePresenterProvider,
                creditCardPresenterProvider,
                businessSigningPresenterProvider);
    }

    /**
     * A null from presenterAll in the module surfaces as a NullPointerException from
     * checkNotNullFromProvides.
     */
    public static ManualPayEditContract.AllPresenter presenterAll(
            ManualPayEditModule module,
            Context context,
            ManualPayEditContract.BasePresenter basePresenter,
            ManualPayEditContract.CreditCardPresenter creditCardPresenter,
            ManualPayEditContract.BusinessSigningPresenter businessSigningPresenter) {
        return Preconditions.checkNotNullFromProvides(module.presenterAll(context, basePresenter, creditCardPresenter, businessSigningPresenter));
    }

}
