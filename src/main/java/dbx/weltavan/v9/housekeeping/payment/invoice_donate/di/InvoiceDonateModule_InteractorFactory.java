/*
 * Produces an InvoiceDonateInteractor by giving a HousekeepingApiContract to the module's
 * interactor method. It is used either through a Provider-backed instance (create, then get) or
 * through the static interactor() that the invoice-donate component calls with a contract it has
 * just built.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateInteractor;

/**
 * The module and the provider are final, so an instance always uses the same pair.
 */
public final class InvoiceDonateModule_InteractorFactory implements Factory<InvoiceDonateInteractor> {
    private final InvoiceDonateModule module;

    private final Provider<HousekeepingApiContract> housekeepingApiHelperProvider;

    private InvoiceDonateModule_InteractorFactory(InvoiceDonateModule module, Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
        this.module = module;
        this.housekeepingApiHelperProvider = housekeepingApiHelperProvider;
    }

    @Override
    public InvoiceDonateInteractor get() {
        // Nothing is cached: each get() pulls a contract from the provider and asks the module
        // again, returning a new interactor every time.
        return interactor(module, housekeepingApiHelperProvider.get());
    }

    public static InvoiceDonateModule_InteractorFactory create(InvoiceDonateModule module,
                                                               Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
        // Instances can only be made here, because the constructor is private.
        return new InvoiceDonateModule_InteractorFactory(module, housekeepingApiHelperProvider);
    }

    public static InvoiceDonateInteractor interactor(InvoiceDonateModule instance,
                                                     HousekeepingApiContract housekeepingApiHelper) {
        // A null return from the module's interactor method becomes a NullPointerException, so
        // this method never returns null.
        return Preconditions.checkNotNullFromProvides(instance.interactor(housekeepingApiHelper));
    }
}
