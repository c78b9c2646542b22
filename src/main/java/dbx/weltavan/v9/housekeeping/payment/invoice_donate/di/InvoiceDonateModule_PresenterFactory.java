/*
 * Produces an InvoiceDonatePresenter by passing a Context, an interactor and a router to the
 * module's presenter method. A factory from create() keeps one Provider per input and resolves all
 * three on each get(). The static presenter() takes ready values and is used by the invoice-donate
 * component.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateInteractor;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonatePresenter;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateRouter;

/**
 * Implements Factory, so the presenter is rebuilt on every get() rather than stored.
 */
public final class InvoiceDonateModule_PresenterFactory implements Factory<InvoiceDonatePresenter> {
    private final InvoiceDonateModule module;

    /**
     * Supplies the Context for the module's presenter method; the component fills it from the
     * parent's appContext().
     */
    private final Provider<Context> provideContextProvider;

    /**
     * Resolving this provider may build a whole network chain, depending on how it was created.
     */
    private final Provider<InvoiceDonateInteractor> interactorProvider;

    private final Provider<InvoiceDonateRouter> routerProvider;

    private InvoiceDonateModule_PresenterFactory(InvoiceDonateModule module,
                                                 Provider<Context> provideContextProvider,
                                                 Provider<InvoiceDonateInteractor> interactorProvider,
                                                 Provider<InvoiceDonateRouter> routerProvider) {
        this.module = module;
        this.provideContextProvider = provideContextProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public InvoiceDonatePresenter get() {
        // The providers run left to right: context, interactor, router. A failure in an earlier
        // one means the later ones are never called.
        return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
    }

    public static InvoiceDonateModule_PresenterFactory create(InvoiceDonateModule module,
                                                              Provider<Context> provideContextProvider,
                                                              Provider<InvoiceDonateInteractor> interactorProvider,
                                                              Provider<InvoiceDonateRouter> routerProvider) {
        // The arguments are stored as given, with no null check at creation.
        return new InvoiceDonateModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
    }

    public static InvoiceDonatePresenter presenter(InvoiceDonateModule instance, Context context,
                                                   InvoiceDonateInteractor interactor,
                                                   InvoiceDonateRouter router) {
        // checkNotNullFromProvides turns a null presenter from the module into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
    }
}
