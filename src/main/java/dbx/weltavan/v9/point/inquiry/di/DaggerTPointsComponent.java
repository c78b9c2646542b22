/*
 * Builds the dependency graph for the points inquiry screen and injects its activity. A caller
 * gets a builder, supplies the main component and the activity, optionally a module, then calls
 * build and afterwards inject. Nothing is cached inside the component: each inject call runs the
 * whole chain again. That chain goes from Retrofit to the points API, then the repository, then
 * the helper, and it also takes the common bean from the main component.
 */
package dbx.weltavan.v9.point.inquiry.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.TPointsApi;
import dbx.weltavan.v9.point.inquiry.TPointsAccountInquiryActivity;
import dbx.weltavan.v9.point.inquiry.TPointsAccountInquiryActivity_MembersInjector;
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper;
import dbx.weltavan.v9.point.inquiry.data.TPointsApiRepo;

public final class DaggerTPointsComponent {
    private DaggerTPointsComponent() {}

    public static TPointsComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements TPointsComponent.Builder {
        private TPointsModule tPointsModule;
        private MainComponent mainComponent;
        private TPointsAccountInquiryActivity activity;

        @Override
        public Builder appComponent(MainComponent component) {
            // Null is rejected here, at the setter, rather than later in build.
            mainComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder activity(TPointsAccountInquiryActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public Builder plus(TPointsModule module) {
            this.tPointsModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public TPointsComponent build() {
            // The activity and the main component are both mandatory, and a missing one makes
            // build throw, naming the absent type. The module is optional and defaults to a new
            // instance.
            Preconditions.checkBuilderRequirement(activity, TPointsAccountInquiryActivity.class);
            Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);

            if (tPointsModule == null) {
                tPointsModule = new TPointsModule();
            }
            // Each built component gets its own new HttpModule, and callers cannot replace it.
            return new TPointsComponentImpl(tPointsModule, new HttpModule(), mainComponent, activity);
        }
    }

    private static final class TPointsComponentImpl implements TPointsComponent {

        private final HttpModule httpModule;

        private final MainComponent mainComponent;

        private final TPointsModule tPointsModule;

        private final TPointsComponentImpl tPointsComponentImpl = this;

        TPointsComponentImpl(TPointsModule tPointsModuleParam, HttpModule httpModuleParam, MainComponent mainComponentParam, TPointsAccountInquiryActivity activityParam) {

            this.tPointsModule = tPointsModuleParam;
            this.mainComponent = mainComponentParam;
            this.httpModule = httpModuleParam;
        }


        @Override
        public void inject(TPointsAccountInquiryActivity activity) {

            injectTPointsAccountInquiryActivity(activity);
        }


        /**
         * Only the helper field is set. The instance is returned, but inject does not use the
         * return value.
         */
        private TPointsAccountInquiryActivity injectTPointsAccountInquiryActivity(TPointsAccountInquiryActivity instance) {
            TPointsAccountInquiryActivity_MembersInjector.injectTPointsApiHelper(instance, tPointsApiHelper());
            return instance;
        }

        TPointsApiRepo tPointsApiRepo() {
            // Each call builds the repository over a points API obtained just for it.
            return TPointsModule_RepositoryFactory.repository(tPointsModule, tPointsApi());
        }

        TPointsApi tPointsApi() {
            // Asks the HTTP module for a Retrofit on every call, then hands it to the module's api
            // method.
            return TPointsModule_ApiFactory.api(tPointsModule, HttpModule_RetrofitFactory.retrofit(httpModule));
        }

        /**
         * Combines the main component's common bean with a repository made for this call. If the
         * main component returns a null bean, checkNotNullFromComponent throws before the helper
         * is built.
         */
        TPointsApiHelper tPointsApiHelper() {
            return TPointsModule_TPointsApiHelperFactory.tPointsApiHelper(tPointsModule,
                    Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), tPointsApiRepo());
        }
    }

}
