/*
 * Builds the objects for the point list screen and injects its presenter into the activity. The
 * builder gathers the activity, the app component and an optional module. initialize then chains
 * providers: the activity feeds the router, the app component's Retrofit feeds the api, the api
 * feeds the repository, the repository feeds the interactor, and the router plus the interactor
 * feed the presenter. Nothing is created until inject asks for the presenter.
 */
package dbx.weltavan.ui.point.list.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.app.di.AppComponent;
import dbx.weltavan.ui.point.list.PointListActivity;
import dbx.weltavan.ui.point.list.PointListActivity_MembersInjector;
import dbx.weltavan.ui.point.list.PointListContract;
import dbx.weltavan.ui.point.list.PointListInteractor;
import dbx.weltavan.ui.point.list.PointListPresenter;
import dbx.weltavan.ui.point.list.api.PointListApi;
import dbx.weltavan.ui.point.list.data.PointListRepo;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPointListComponent implements PointListComponent {
    private Provider<PointListActivity> activityProvider;

    private Provider<PointListContract.Router> routerProvider;

    private DaggerPointListComponent.RetrofitProvider retrofitProvider;

    private Provider<PointListApi> apiProvider;

    private Provider<PointListRepo> repositoryProvider;

    private Provider<PointListInteractor> interactorProvider;

    private Provider<PointListPresenter> presenterProvider;

    private DaggerPointListComponent(Builder builder) {
        this.initialize(builder);
    }

    public static PointListComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is passed into the next factory, so it must be assigned before the line that
     * uses it, or that factory would hold null. DoubleCheck keeps the first value, so the router,
     * api, repository, interactor and presenter are each built once per component instance.
     */
    private void initialize(final Builder builder) {
        this.activityProvider = InstanceFactory.create(builder.activity);
        this.routerProvider = DoubleCheck.provider(PointListModule_RouterFactory.create(builder.pointListModule, activityProvider));
        // This provider keeps nothing itself and asks the app component on every get, but its only
        // user is the cached api provider.
        this.retrofitProvider = new DaggerPointListComponent.RetrofitProvider(builder.appComponent);
        this.apiProvider = DoubleCheck.provider(PointListModule_ApiFactory.create(builder.pointListModule, retrofitProvider));
        this.repositoryProvider = DoubleCheck.provider(PointListModule_RepositoryFactory.create(builder.pointListModule, apiProvider));
        this.interactorProvider = DoubleCheck.provider(PointListModule_InteractorFactory.create(builder.pointListModule, repositoryProvider));
        this.presenterProvider = DoubleCheck.provider(PointListModule_PresenterFactory.create(builder.pointListModule, routerProvider, interactorProvider));
    }

    @Override
    public void inject(PointListActivity pointListActivity) {
        injectPointListActivity(pointListActivity);
    }

    /**
     * Another activity injected through the same component gets the same presenter, because the
     * presenter provider is cached.
     */
    private PointListActivity injectPointListActivity(PointListActivity instance) {
        PointListActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private static final class Builder implements PointListComponent.Builder {
        private AppComponent appComponent;

        private PointListActivity activity;

        private PointListModule pointListModule;

        @Override
        public DaggerPointListComponent.Builder activity(PointListActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public DaggerPointListComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public DaggerPointListComponent.Builder plus(PointListModule pointListModule) {
            this.pointListModule = Preconditions.checkNotNull(pointListModule);
            return this;
        }

        /**
         * Throws if the activity or the app component was never set. Only the module may be left
         * out, and then it is created with its no-argument constructor.
         */
        @Override
        public PointListComponent build() {
            Preconditions.checkBuilderRequirement(activity, PointListActivity.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            if (pointListModule == null) {
                this.pointListModule = new PointListModule();
            }
            return new DaggerPointListComponent(this);
        }
    }

    private static class RetrofitProvider implements Provider<Retrofit> {
        private final AppComponent appComponent;

        RetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Throws with this message if the app component returns null for Retrofit.
         */
        @Override
        public Retrofit get() {
            return Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
