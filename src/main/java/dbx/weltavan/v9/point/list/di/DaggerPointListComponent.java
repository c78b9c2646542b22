/*
 * Assembles the point list screen's dependency graph and injects its activity. The builder needs
 * the main component and the activity and takes an optional module; build adds new HTTP, NCPM and
 * point API modules. The constructor wires every provider once, in dependency order. Router, point
 * list API, repository, interactor and presenter are wrapped in DoubleCheck so each is created at
 * most once per component. inject reads the common bean straight from the main component and takes
 * the presenter from its cached provider.
 */
package dbx.weltavan.v9.point.list.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.PointApi;
import dbx.weltavan.v9.base.network.api.PointListApi;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.PointApiModule;
import dbx.weltavan.v9.base.network.di.PointApiModule_PointApiFactory;
import dbx.weltavan.v9.base.network.di.PointApiModule_PointApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;
import dbx.weltavan.v9.point.list.PointListActivity;
import dbx.weltavan.v9.point.list.PointListActivity_MembersInjector;
import dbx.weltavan.v9.point.list.PointListContract;
import dbx.weltavan.v9.point.list.PointListInteractor;
import dbx.weltavan.v9.point.list.PointListPresenter;
import dbx.weltavan.v9.point.list.data.PointListRepo;

import retrofit2.Retrofit;

public final class DaggerPointListComponent {
    private DaggerPointListComponent() {}

    public static PointListComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements PointListComponent.Builder {
        private PointListModule pointListModule;
        private MainComponent mainComponent;
        private PointListActivity activity;

        @Override
        public Builder appComponent(MainComponent component) {
            // Rejects null immediately instead of deferring the failure to build.
            mainComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder activity(PointListActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public Builder plus(PointListModule module) {
            this.pointListModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public PointListComponent build() {
            // Without an activity or main component, build throws and names the missing type. A
            // missing module is replaced by a new default instance.
            Preconditions.checkBuilderRequirement(activity, PointListActivity.class);
            Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);

            if (pointListModule == null) {
                pointListModule = new PointListModule();
            }
            // The HTTP, NCPM and point API modules have no builder setters, so they are always new
            // here.
            return new PointListComponentImpl(pointListModule, new HttpModule(), new NCPMApiModule(), new PointApiModule(), mainComponent, activity);
        }
    }

    private static final class PointListComponentImpl implements PointListComponent {

        private final PointListComponentImpl pointListComponentImpl = this;

        private final MainComponent mainComponent;

        /**
         * These providers are package-visible, set once by initialize and not reassigned
         * afterwards. Each factory captures the provider objects it receives, so a provider must
         * be assigned before anything that depends on it.
         */
        Provider<PointListRepo> repositoryProvider;

        Provider<PointListActivity> activityProvider;

        Provider<PointListContract.Router> routerProvider;

        Provider<PointListApi> apiProvider;

        Provider<Retrofit> retrofitProvider;

        Provider<CommonBean> getCommonBeanProvider;

        Provider<Context> appContextProvider;

        Provider<NCPMApiContract.Body> bodyProvider;

        /**
         * Supplies the NCPM API. This is separate from apiProvider, which yields the point list
         * API.
         */
        Provider<NCPMApi> apiProvider2;

        Provider<NCPMApiContract> ncpmApiHelperProvider;

        Provider<PointApi> pointApiProvider;

        Provider<PointApiContract> pointApiHelperProvider;

        Provider<PointListInteractor> interactorProvider;

        Provider<PointListPresenter> presenterProvider;

        PointListComponentImpl(PointListModule pointListModuleParam, HttpModule httpModuleParam, NCPMApiModule ncpmApiModuleParam, PointApiModule pointApiModuleParam, MainComponent mainComponentParam, PointListActivity activityParam) {

            // Kept for inject, which reads the common bean directly rather than through
            // getCommonBeanProvider.
            this.mainComponent = mainComponentParam;

            initialize(pointListModuleParam, httpModuleParam, ncpmApiModuleParam, pointApiModuleParam, mainComponentParam, activityParam);

        }

        private void initialize(final PointListModule pointListModuleParam, final HttpModule httpModuleParam, final NCPMApiModule ncpmApiModuleParam, final PointApiModule pointApiModuleParam, final MainComponent mainComponentParam, final PointListActivity activityParam) {

            // Wraps the supplied activity so the router factory can request it. Every get returns
            // that same activity.
            this.activityProvider = InstanceFactory.create(activityParam);
            // DoubleCheck calls the router factory only on the first get and returns the cached
            // router afterwards.
            this.routerProvider = DoubleCheck.provider(PointListModule_RouterFactory.create(pointListModuleParam, activityProvider));
            // The Retrofit provider is not cached, so each consumer's get asks the HTTP module
            // again.
            this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
            // Cached, so the repository and any later request share one point list API per
            // component.
            this.apiProvider = DoubleCheck.provider(PointListModule_ApiFactory.create(pointListModuleParam, retrofitProvider));
            this.repositoryProvider = DoubleCheck.provider(PointListModule_RepositoryFactory.create(pointListModuleParam, apiProvider));
            // These adapters query the main component on each get and throw if it returns null.
            this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
            this.appContextProvider = new AppContextProvider(mainComponentParam);
            // The NCPM body, API and helper are uncached, and so are the point API providers
            // below. Because the interactor that consumes them is cached, they are normally built
            // only once, when the interactor is first created.
            this.bodyProvider = NCPMApiModule_BodyFactory.create(ncpmApiModuleParam, getCommonBeanProvider, appContextProvider);
            this.apiProvider2 = NCPMApiModule_ApiFactory.create(ncpmApiModuleParam, retrofitProvider);
            this.ncpmApiHelperProvider = NCPMApiModule_NcpmApiHelperFactory.create(ncpmApiModuleParam, bodyProvider, appContextProvider, apiProvider2);
            this.pointApiProvider = PointApiModule_PointApiFactory.create(pointApiModuleParam, retrofitProvider);
            this.pointApiHelperProvider = PointApiModule_PointApiHelperFactory.create(pointApiModuleParam, pointApiProvider);
            // Built once from the cached repository and the NCPM and point helpers, each produced
            // at that moment.
            this.interactorProvider = DoubleCheck.provider(PointListModule_InteractorFactory.create(pointListModuleParam, repositoryProvider, ncpmApiHelperProvider, pointApiHelperProvider));
            // One presenter per component: calling inject twice on the same component hands both
            // activities the same presenter.
            this.presenterProvider = DoubleCheck.provider(PointListModule_PresenterFactory.create(pointListModuleParam, routerProvider, interactorProvider));
        }


        @Override
        public void inject(PointListActivity activity) {

            injectPointListActivity(activity);
        }


        private PointListActivity injectPointListActivity(PointListActivity instance) {
            // The common bean is set first and the presenter second. The bean comes straight from
            // the main component on each inject, and a null bean throws before the presenter is
            // created.
            PointListActivity_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
            PointListActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        /**
         * Bridges the main component's common bean into the provider graph, with no caching: each
         * get calls the main component again.
         */
        private static final class GetCommonBeanProvider implements Provider<CommonBean> {

            private final MainComponent mainComponent;

            GetCommonBeanProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public CommonBean get() {
                return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
            }
        }

        /**
         * Same bridging for the application context: it is read from the main component on each
         * get and rejected if null.
         */
        private static final class AppContextProvider implements Provider<Context> {

            private final MainComponent mainComponent;

            AppContextProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
            }
        }
    }

}
