/*
 * Assembles the object graph for the check-pickup screen and injects it into a
 * CheckPickupFragment. A Builder collects the fragment and the MainComponent, then creates the
 * modules and passes everything to CheckPickupComponentImpl. On inject, the impl builds the chain
 * landmarks API, then landmarks contract, then interactor, then router, then presenter through the
 * static module factory methods. It also sets the common bean, which it takes from MainComponent.
 * No method caches its result, so each inject call rebuilds the whole chain.
 */
package dbx.weltavan.v9.car.di.check_pickup;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.LandmarksApi;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment;
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment_MembersInjector;
import dbx.weltavan.v9.car.check_pickup.CheckPickupInteractor;
import dbx.weltavan.v9.car.check_pickup.CheckPickupPresenter;
import dbx.weltavan.v9.car.check_pickup.CheckPickupRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerCheckPickupComponent {
    private DaggerCheckPickupComponent() {
    }

    public static CheckPickupComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements CheckPickupComponent.Builder {
        private CheckPickupFragment fragment;

        private MainComponent mainComponent;

        @Override
        public Builder fragment(CheckPickupFragment fragment) {
            // A null fragment fails here right away with NullPointerException instead of later at
            // build time.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public Builder appComponent(MainComponent component) {
            this.mainComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public CheckPickupComponent build() {
            // Both fragment and appComponent must be set before build(); if either is missing,
            // checkBuilderRequirement throws IllegalStateException naming the missing type.
            Preconditions.checkBuilderRequirement(fragment, CheckPickupFragment.class);
            Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
            // The modules are always created fresh here and the builder offers no way to supply
            // them, so each component gets its own module instances.
            return new CheckPickupComponentImpl(new CheckPickupModule(), new HttpModule(), new LandmarksApiModule(), mainComponent, fragment);
        }
    }

    private static final class CheckPickupComponentImpl implements CheckPickupComponent {
        private final CheckPickupModule checkPickupModule;

        private final LandmarksApiModule landmarksApiModule;

        private final HttpModule httpModule;

        private final MainComponent mainComponent;

        private final CheckPickupFragment fragment;

        private final CheckPickupComponentImpl checkPickupComponentImpl = this;

        CheckPickupComponentImpl(CheckPickupModule checkPickupModule, HttpModule httpModule, LandmarksApiModule landmarksApiModule, MainComponent mainComponent, CheckPickupFragment fragment) {
            this.mainComponent = mainComponent;
            this.checkPickupModule = checkPickupModule;
            this.landmarksApiModule = landmarksApiModule;
            this.httpModule = httpModule;
            this.fragment = fragment;
        }

        /**
         * The LandmarksApi is built from the Retrofit that HttpModule supplies, and both are
         * requested again on every call.
         */
        LandmarksApi landmarksApi() {
            return LandmarksApiModule_LandmarksApiFactory.landmarksApi(landmarksApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
        }

        LandmarksApiContract landmarksApiContract() {
            // The app context comes from MainComponent and is checked for null, so a MainComponent
            // that returns null fails here with NullPointerException.
            return LandmarksApiModule_LandmarksApiHelperFactory.landmarksApiHelper(landmarksApiModule, landmarksApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
        }

        CheckPickupInteractor checkPickupInteractor() {
            return CheckPickupModule_InteractorFactory.interactor(checkPickupModule, landmarksApiContract());
        }

        CheckPickupRouter checkPickupRouter() {
            return CheckPickupModule_RouterFactory.router(checkPickupModule, fragment);
        }

        CheckPickupPresenter checkPickupPresenter() {
            // The interactor is built before the router; the router uses the fragment held since
            // build(), not the one passed to inject.
            return CheckPickupModule_PresenterFactory.presenter(checkPickupModule, checkPickupInteractor(), checkPickupRouter());
        }

        @Override
        public void inject(CheckPickupFragment fragment) {
            injectCheckPickupFragment(fragment);
        }

        private CheckPickupFragment injectCheckPickupFragment(CheckPickupFragment instance) {
            // The common bean is requested from MainComponent once for the base-class field and
            // again below for the fragment's own field, so both fields are set from separate
            // getCommonBean calls.
            BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
            CheckPickupFragment_MembersInjector.injectPresenter(instance, checkPickupPresenter());
            // This runs after the presenter is set, so the presenter is already in place if
            // anything reads this field while it is being set.
            CheckPickupFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
            return instance;
        }
    }
}
