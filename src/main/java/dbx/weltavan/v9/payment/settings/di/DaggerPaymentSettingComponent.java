/*
 * Builds and wires the object graph for the payment settings fragment. The nested Builder collects
 * the fragment, the main component and an optional module, then build() checks them and creates
 * PaymentSettingComponentImpl. Its initialize() chains providers so that each one receives the
 * providers it depends on, and inject() puts a common bean and the presenter into a fragment. The
 * dialog builder, router, interactor and presenter are memoized through DoubleCheck, so each is
 * shared for the life of one component instance, while the other providers call their factory
 * again on every get().
 */
package dbx.weltavan.v9.payment.settings.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CreditApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.di.CreditApiModule;
import dbx.weltavan.v9.base.network.di.CreditApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CreditApiModule_CreditApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.settings.PaymentSettingContract;
import dbx.weltavan.v9.payment.settings.PaymentSettingFragment;
import dbx.weltavan.v9.payment.settings.PaymentSettingFragment_MembersInjector;
import dbx.weltavan.v9.payment.settings.PaymentSettingInteractor;
import dbx.weltavan.v9.payment.settings.PaymentSettingPresenter;

import retrofit2.Retrofit;

public final class DaggerPaymentSettingComponent {
    private DaggerPaymentSettingComponent() {
    }

    /**
     * Each call returns a new, independent Builder, so settings made on one builder never leak
     * into another component.
     */
    public static PaymentSettingComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements PaymentSettingComponent.Builder {
        private MainComponent mainComponent;
        private PaymentSettingFragment fragment;
        private PaymentSettingModule paymentSettingModule;

        /**
         * checkNotNull throws NullPointerException right away on a null fragment, so the failure
         * shows at the call site rather than later in build().
         */
        public Builder fragment(PaymentSettingFragment paramFragment) {
            this.fragment = Preconditions.checkNotNull(paramFragment);
            return this;
        }

        public Builder appComponent(MainComponent paramMainComponent) {
            this.mainComponent = Preconditions.checkNotNull(paramMainComponent);
            return this;
        }

        /**
         * Optional: when this is never called, build() falls back to a default
         * PaymentSettingModule.
         */
        public Builder plus(PaymentSettingModule paramPaymentSettingModule) {
            this.paymentSettingModule = Preconditions.checkNotNull(paramPaymentSettingModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if fragment() or appComponent() was
         * not called. The HTTP, credit and NCPM modules are always new default instances, so
         * callers cannot replace them through this builder.
         */
        public PaymentSettingComponent build() {
            Preconditions.checkBuilderRequirement(this.fragment, PaymentSettingFragment.class);
            Preconditions.checkBuilderRequirement(this.mainComponent, MainComponent.class);
            // The default module is stored back in the builder, so a second build() on the same
            // builder reuses that module instance.
            if (this.paymentSettingModule == null) {
                this.paymentSettingModule = new PaymentSettingModule();
            }
            return new PaymentSettingComponentImpl(this.paymentSettingModule, new HttpModule(), new CreditApiModule(), new NCPMApiModule(), this.mainComponent, this.fragment);
        }
    }

    private static final class PaymentSettingComponentImpl implements PaymentSettingComponent {
        Provider<AlertDialogBuilder> alertDialogBuilderProvider;
        Provider<NCPMApi> apiProvider;
        Provider<CreditApi> apiProvider2;
        Provider<Context> appContextProvider;
        Provider<NCPMApiContract.Body> bodyProvider;
        Provider<CreditApiContract> creditApiHelperProvider;
        Provider<PaymentSettingFragment> fragmentProvider;
        Provider<CommonBean> getCommonBeanProvider;
        Provider<PaymentSettingInteractor> interactorProvider;
        Provider<NCPMApiContract> ncpmApiHelperProvider;
        Provider<PaymentSettingPresenter> presenterProvider;
        Provider<Retrofit> retrofitProvider;
        Provider<PaymentSettingContract.Router> routerProvider;
        private final PaymentSettingComponentImpl paymentSettingComponentImpl = this;
        /**
         * Kept so inject() can ask the main component for its common bean directly instead of
         * going through a provider.
         */
        private final MainComponent mainComponent;

        PaymentSettingComponentImpl(PaymentSettingModule paymentSettingModule, HttpModule httpModule, CreditApiModule creditApiModule, NCPMApiModule ncpmApiModule, MainComponent appComponentParam, PaymentSettingFragment fragmentParam) {
            this.mainComponent = appComponentParam;
            initialize(paymentSettingModule, httpModule, creditApiModule, ncpmApiModule, appComponentParam, fragmentParam);
        }

        /**
         * The order of assignments matters: each factory gets the provider fields as they are at
         * that moment, and a field read before it is assigned is still null. For example,
         * routerProvider needs fragmentProvider, alertDialogBuilderProvider and appContextProvider
         * to be set first, and presenterProvider needs routerProvider and interactorProvider.
         */
        private void initialize(PaymentSettingModule paymentSettingModule, HttpModule httpModule, CreditApiModule creditApiModule, NCPMApiModule ncpmApiModule, MainComponent mainComponentParam, PaymentSettingFragment fragmentParam) {
            // The context is not cached here; every get() asks the main component again.
            this.appContextProvider = new AppContextProvider(mainComponentParam);
            // Wraps the fragment passed to the builder, so every get() returns that same fragment.
            this.fragmentProvider = InstanceFactory.create(fragmentParam);
            // DoubleCheck creates the dialog builder on the first get() and returns that same
            // instance on every later call within this component.
            this.alertDialogBuilderProvider = DoubleCheck.provider(PaymentSettingModule_AlertDialogBuilderFactory.create(paymentSettingModule));
            this.routerProvider = DoubleCheck.provider(PaymentSettingModule_RouterFactory.create(paymentSettingModule, this.fragmentProvider, this.alertDialogBuilderProvider, this.appContextProvider));
            this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
            // Not memoized: every get(), for example each time a new NCPM helper is built, calls
            // the body factory again with the current common bean and context.
            this.bodyProvider = NCPMApiModule_BodyFactory.create(ncpmApiModule, this.getCommonBeanProvider, this.appContextProvider);
            this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModule);
            this.apiProvider = NCPMApiModule_ApiFactory.create(ncpmApiModule, this.retrofitProvider);
            this.ncpmApiHelperProvider = NCPMApiModule_NcpmApiHelperFactory.create(ncpmApiModule, this.bodyProvider, this.appContextProvider, this.apiProvider);
            this.apiProvider2 = CreditApiModule_ApiFactory.create(creditApiModule, this.retrofitProvider);
            this.creditApiHelperProvider = CreditApiModule_CreditApiHelperFactory.create(creditApiModule, this.appContextProvider, this.getCommonBeanProvider, this.apiProvider2);
            // Because the interactor is memoized, its NCPM and credit helpers, and the Retrofit
            // and API objects behind them, are resolved only once, on the first request.
            this.interactorProvider = DoubleCheck.provider(PaymentSettingModule_InteractorFactory.create(paymentSettingModule, this.appContextProvider, this.ncpmApiHelperProvider, this.creditApiHelperProvider));
            // The presenter is memoized, so repeated inject() calls hand the same presenter,
            // router and interactor to every fragment injected by this component.
            this.presenterProvider = DoubleCheck.provider(PaymentSettingModule_PresenterFactory.create(paymentSettingModule, this.appContextProvider, this.routerProvider, this.interactorProvider));
        }

        public void inject(PaymentSettingFragment paramPaymentSettingFragment) {
            injectPaymentSettingFragment(paramPaymentSettingFragment);
        }

        /**
         * The common bean is fetched fresh from the main component and checked: a null result
         * throws NullPointerException before the presenter is touched. The first
         * presenterProvider.get() builds the presenter, router, interactor and helpers in one
         * pass, and later calls reuse them.
         */
        private PaymentSettingFragment injectPaymentSettingFragment(PaymentSettingFragment paramPaymentSettingFragment) {
            BaseV9Fragment_MembersInjector.injectBaseCommonBean(paramPaymentSettingFragment, Preconditions.checkNotNullFromComponent(this.mainComponent.getCommonBean()));
            PaymentSettingFragment_MembersInjector.injectPresenter(paramPaymentSettingFragment, this.presenterProvider.get());
            return paramPaymentSettingFragment;
        }

        /**
         * Adapts the main component's appContext() to a Provider and rejects a null context with
         * NullPointerException on each get().
         */
        private static final class AppContextProvider implements Provider<Context> {
            private final MainComponent appComponent;

            AppContextProvider(MainComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.appContext());
            }
        }

        /**
         * Adapts getCommonBean() in the same way, so the NCPM body and the credit helper read the
         * common bean on each get() without caching it.
         */
        private static final class GetCommonBeanProvider implements Provider<CommonBean> {
            private final MainComponent appComponent;

            GetCommonBeanProvider(MainComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            public CommonBean get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCommonBean());
            }
        }
    }
}
