/*
 * Wires the invoice-donate screen in the same way as the house payment component. The Builder
 * needs a fragment and a MainComponent, and the invoice-donate module is optional. build() creates
 * the component, whose accessors chain Retrofit to the housekeeping API, then to the API contract
 * with the app context, then to the interactor. The router and context are added to reach the
 * presenter. inject sets only the base-class common bean and the presenter, and the graph is
 * rebuilt on every injection because nothing is cached.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateFragment;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateFragment_MembersInjector;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateInteractor;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonatePresenter;
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerInvoiceDonateComponent {
    private DaggerInvoiceDonateComponent() {
    }

    /**
     * Returns a new Builder on each call, with no shared state between builders.
     */
    public static InvoiceDonateComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Setters store their argument and return this. Calling a setter again replaces the value it
     * stored before.
     */
    private static final class Builder implements InvoiceDonateComponent.Builder {
        private InvoiceDonateFragment fragment;

        private InvoiceDonateModule invoiceDonateModule;

        private MainComponent mainComponent;

        @Override
        public Builder fragment(InvoiceDonateFragment fragment) {
            // A null argument fails at once with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public Builder appComponent(MainComponent component) {
            this.mainComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder plus(InvoiceDonateModule module) {
            this.invoiceDonateModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public InvoiceDonateComponent build() {
            // Building without a fragment or a MainComponent throws IllegalStateException naming
            // the missing type.
            Preconditions.checkBuilderRequirement(fragment, InvoiceDonateFragment.class);
            Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
            // When plus() was not called, a default InvoiceDonateModule is used instead.
            if (invoiceDonateModule == null) {
                this.invoiceDonateModule = new InvoiceDonateModule();
            }
            // The arguments follow the order of this component's constructor, with the API module
            // before the HTTP module; swapping them would not compile because the types differ.
            return new InvoiceDonateComponentImpl(invoiceDonateModule, new HouseKeepingApiModule(), new HttpModule(), mainComponent, fragment);
        }
    }

    /**
     * Holds only the modules, the parent component and the fragment. Each accessor creates new
     * objects on every call.
     */
    private static final class InvoiceDonateComponentImpl implements InvoiceDonateComponent {
        private final InvoiceDonateModule invoiceDonateModule;

        private final HouseKeepingApiModule houseKeepingApiModule;

        private final HttpModule httpModule;

        private final MainComponent mainComponent;

        private final InvoiceDonateComponentImpl
                invoiceDonateComponentImpl = this;

        private final InvoiceDonateFragment fragment;

        InvoiceDonateComponentImpl(InvoiceDonateModule invoiceDonateModule, HouseKeepingApiModule houseKeepingApiModule, HttpModule httpModule, MainComponent mainComponent, InvoiceDonateFragment fragment) {
            this.invoiceDonateModule = invoiceDonateModule;
            this.houseKeepingApiModule = houseKeepingApiModule;
            this.httpModule = httpModule;
            this.fragment = fragment;
            this.mainComponent = mainComponent;

        }

        HousekeepingApi housekeepingApi() {
            // A new Retrofit instance, and with it a new API object, is built on each call.
            return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
        }

        HousekeepingApiContract housekeepingApiContract() {
            // If the parent component returns a null app context, this throws
            // NullPointerException.
            return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
        }

        InvoiceDonateInteractor invoiceDonateInteractor() {
            return InvoiceDonateModule_InteractorFactory.interactor(invoiceDonateModule, housekeepingApiContract());
        }

        InvoiceDonateRouter invoiceDonateRouter() {
            // The router gets the fragment passed to the Builder, not the argument of inject().
            return InvoiceDonateModule_RouterFactory.router(invoiceDonateModule, fragment);
        }

        InvoiceDonatePresenter invoiceDonatePresenter() {
            // Evaluation order is context, then the interactor with its network chain, then the
            // router. The app context is fetched again here, separately from the fetch for the
            // contract.
            return InvoiceDonateModule_PresenterFactory.presenter(invoiceDonateModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), invoiceDonateInteractor(), invoiceDonateRouter());
        }

        @Override
        public void inject(InvoiceDonateFragment fragment) {
            injectInvoiceDonateFragment(fragment);
        }

        private InvoiceDonateFragment injectInvoiceDonateFragment(InvoiceDonateFragment instance) {
            BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
            // Only the base common bean and the presenter are set; each injection installs a newly
            // built presenter.
            InvoiceDonateFragment_MembersInjector.injectPresenter(instance, invoiceDonatePresenter());
            return instance;
        }
    }
}
