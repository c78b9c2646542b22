/*
 * Wires the house payment screen. The fragment and the parent MainComponent are collected by the
 * Builder, and build() then creates HousePaymentComponentImpl with a payment module, an HttpModule
 * and a HouseKeepingApiModule. When inject is called, the fragment's common-bean fields and its
 * presenter are filled in. The presenter is built on demand through a chain: a Retrofit instance
 * becomes the housekeeping API, the API plus the app context becomes the API contract, and the
 * contract becomes the interactor. The router and the parent's app context join the interactor in
 * the presenter. Nothing is cached, so each injection rebuilds that whole chain.
 */
package dbx.weltavan.v9.housekeeping.payment.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentFragment;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentFragment_MembersInjector;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentInteractor;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentPresenter;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

/**
 * Entry point only; the private constructor below keeps it from being instantiated, and builder()
 * is its sole public member.
 */
public final class DaggerHousePaymentComponent {
    private DaggerHousePaymentComponent() {
    }

    /**
     * Each call returns a new, empty Builder, so separate builders share no state.
     */
    public static HousePaymentComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects inputs before build(). Each setter returns this so calls can be chained, and a
     * later call to the same setter overwrites the earlier value.
     */
    private static final class Builder implements HousePaymentComponent.Builder {
        private HousePaymentFragment fragment;

        private HousePaymentModule housePaymentModule;

        private MainComponent mainComponent;

        @Override
        public Builder fragment(HousePaymentFragment fragment) {
            // A null argument throws NullPointerException here, at the setter, rather than later
            // in build().
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public Builder appComponent(MainComponent component) {
            this.mainComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder plus(HousePaymentModule module) {
            this.housePaymentModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public HousePaymentComponent build() {
            // If fragment() or appComponent() was never called, this throws IllegalStateException
            // naming the missing type.
            Preconditions.checkBuilderRequirement(fragment, HousePaymentFragment.class);
            Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
            // The payment module is optional: when plus() was not called, a default-constructed
            // module is used instead.
            if (housePaymentModule == null) {
                this.housePaymentModule = new HousePaymentModule();
            }
            // HttpModule and HouseKeepingApiModule are always created fresh here, and a caller
            // cannot supply its own.
            return new HousePaymentComponentImpl(housePaymentModule, new HttpModule(), new HouseKeepingApiModule(), mainComponent, fragment);
        }
    }

    /**
     * Keeps only the modules, the parent component and the fragment. Every accessor below builds a
     * new object on each call.
     */
    private static final class HousePaymentComponentImpl implements HousePaymentComponent {
        private final MainComponent mainComponent;

        private final HousePaymentComponentImpl housePaymentComponentImpl = this;

        private final HousePaymentModule housePaymentModule;

        private final HouseKeepingApiModule houseKeepingApiModule;

        private final HttpModule httpModule;

        private final HousePaymentFragment fragment;

        HousePaymentComponentImpl(HousePaymentModule housePaymentModule, HttpModule httpModule, HouseKeepingApiModule houseKeepingApiModule, MainComponent mainComponent, HousePaymentFragment fragment) {
            this.mainComponent = mainComponent;
            this.housePaymentModule = housePaymentModule;
            this.houseKeepingApiModule = houseKeepingApiModule;
            this.httpModule = httpModule;
            this.fragment = fragment;
        }

        /**
         * Asks the HttpModule for a new Retrofit instance on every call, so two calls give two
         * separate API objects.
         */
        HousekeepingApi housekeepingApi() {
            return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
        }

        HousekeepingApiContract housekeepingApiContract() {
            // checkNotNullFromComponent throws NullPointerException if the parent component
            // returns a null context.
            return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
        }

        HousePaymentInteractor housePaymentInteractor() {
            return HousePaymentModule_InteractorFactory.interactor(housePaymentModule, housekeepingApiContract());
        }

        HousePaymentRouter housePaymentRouter() {
            // Uses the fragment given to the Builder, not the one later passed to inject(); the
            // two differ only if the caller passes different instances.
            return HousePaymentModule_RouterFactory.router(housePaymentModule, fragment);
        }

        HousePaymentPresenter housePaymentPresenter() {
            // Arguments are evaluated left to right: the context first, then the interactor, which
            // builds the whole network chain, and then the router.
            return HousePaymentModule_PresenterFactory.presenter(housePaymentModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), housePaymentInteractor(), housePaymentRouter());
        }

        @Override
        public void inject(HousePaymentFragment fragment) {
            // The fragment returned by the helper is discarded, because the fields are set in
            // place.
            injectHousePaymentFragment(fragment);
        }

        private HousePaymentFragment injectHousePaymentFragment(HousePaymentFragment instance) {
            // The base-class field is set before the subclass fields. getCommonBean() is called
            // once for each field rather than once for both.
            BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
            HousePaymentFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
            // Each injection builds a new presenter, so injecting the same fragment twice replaces
            // its presenter with a second one.
            HousePaymentFragment_MembersInjector.injectPresenter(instance, housePaymentPresenter());
            return instance;
        }
    }
}
