/*
 * Fills the injectable fields of an InvoiceDonateFragment. The common bean, from the base class,
 * is set through BaseV9Fragment_MembersInjector, and the presenter is set directly on the
 * fragment. injectMembers resolves both providers each time it runs. The static injectPresenter
 * can also be called alone, as the invoice-donate component does.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class InvoiceDonateFragment_MembersInjector
        implements MembersInjector<InvoiceDonateFragment> {
    /**
     * Feeds the base-class common-bean field; this class has no common-bean field of its own.
     */
    private final Provider<CommonBean> baseCommonBeanProvider;

    private final Provider<InvoiceDonatePresenter> presenterProvider;

    private InvoiceDonateFragment_MembersInjector(
            Provider<CommonBean> baseCommonBeanProvider,
            Provider<InvoiceDonatePresenter> presenterProvider) {
        this.baseCommonBeanProvider = baseCommonBeanProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InvoiceDonateFragment> create(
            Provider<CommonBean> baseCommonBeanProvider,
            Provider<InvoiceDonatePresenter> presenterProvider) {
        // A new injector is created for each call; the providers are stored and not resolved until
        // injectMembers runs.
        return new InvoiceDonateFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
    }

    @Override
    public void injectMembers(InvoiceDonateFragment instance) {
        // The base-class field is set first, then the presenter. Each provider is resolved once
        // per call.
        BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(InvoiceDonateFragment instance, InvoiceDonatePresenter presenter) {
        // The assignment is direct, so the presenter field must be visible within this package; it
        // cannot be private.
        instance.presenter = presenter;
    }
}
