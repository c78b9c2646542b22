/*
 * Produces an InvoiceDonateRouter by handing an InvoiceDonateFragment to the module's router
 * method. It works either as a Provider-backed factory from create(), or through the static
 * router() that the invoice-donate component calls with the fragment its Builder received.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateFragment;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateRouter;

public final class InvoiceDonateModule_RouterFactory implements Factory<InvoiceDonateRouter> {
    private final InvoiceDonateModule module;

    /**
     * Resolved again on every get(), so the router gets whatever fragment the provider returns at
     * that moment.
     */
    private final Provider<InvoiceDonateFragment> fragmentProvider;

    private InvoiceDonateModule_RouterFactory(InvoiceDonateModule module, Provider<InvoiceDonateFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public InvoiceDonateRouter get() {
        // No caching: every call produces a new router from the module.
        return router(module, fragmentProvider.get());
    }

    public static InvoiceDonateModule_RouterFactory create(InvoiceDonateModule module,
                                                           Provider<InvoiceDonateFragment> fragmentProvider) {
        // The private constructor makes this the only way to get an instance.
        return new InvoiceDonateModule_RouterFactory(module, fragmentProvider);
    }

    public static InvoiceDonateRouter router(InvoiceDonateModule instance,
                                             InvoiceDonateFragment fragment) {
        // A null router returned by the module is reported as a NullPointerException rather than
        // passed to the caller.
        return Preconditions.checkNotNullFromProvides(instance.router(fragment));
    }
}
