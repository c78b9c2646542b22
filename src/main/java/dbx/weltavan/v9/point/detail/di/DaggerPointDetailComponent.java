/*
 * Builds the dependency graph for the point detail screen. Callers get a builder, supply the
 * activity and the main component, optionally add a PointDetailModule, and call build(). build()
 * creates the implementation, which wires the router, Retrofit, API, repository, interactor and
 * presenter providers once in initialize. inject() then hands the presenter to an activity. Every
 * provider except Retrofit is memoized, so each component holds one instance of each.
 */
package dbx.weltavan.v9.point.detail.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.PointDetailApi;
import dbx.weltavan.v9.point.detail.PointDetailActivity;
import dbx.weltavan.v9.point.detail.PointDetailActivity_MembersInjector;
import dbx.weltavan.v9.point.detail.PointDetailContract;
import dbx.weltavan.v9.point.detail.PointDetailInteractor;
import dbx.weltavan.v9.point.detail.PointDetailPresenter;
import dbx.weltavan.v9.point.detail.data.PointDetailRepo;

import retrofit2.Retrofit;

public final class DaggerPointDetailComponent {
  /**
   * Not instantiable; builder() is the only entry point.
   */
  private DaggerPointDetailComponent() {
  }

  public static PointDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PointDetailComponent.Builder {
    private PointDetailActivity activity;

    private MainComponent mainComponent;

    private PointDetailModule pointDetailModule;

    @Override
    public Builder activity(PointDetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(PointDetailModule pointDetailModule) {
      this.pointDetailModule = Preconditions.checkNotNull(pointDetailModule);
      return this;
    }

    @Override
    public PointDetailComponent build() {
      // The activity and main component have no default, so build() throws IllegalStateException
      // if either setter was skipped; the setters already reject null arguments.
      Preconditions.checkBuilderRequirement(activity, PointDetailActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional: without a call to plus(), a new PointDetailModule is used.
      if (pointDetailModule == null) {
        this.pointDetailModule = new PointDetailModule();
      }
      // HttpModule cannot be supplied through this builder, so every component gets its own new
      // instance.
      return new PointDetailComponentImpl(pointDetailModule, new HttpModule(), mainComponent, activity);
    }
  }

  private static final class PointDetailComponentImpl implements PointDetailComponent {
    private final PointDetailComponentImpl pointDetailComponentImpl = this;

    Provider<PointDetailActivity> activityProvider;

    Provider<PointDetailContract.Router> routerProvider;

    Provider<PointDetailApi> apiProvider;

    Provider<PointDetailRepo> repositoryProvider;

    Provider<PointDetailInteractor> interactorProvider;

    Provider<PointDetailPresenter> presenterProvider;

    Provider<Retrofit> retrofitProvider;

    PointDetailComponentImpl(PointDetailModule pointDetailModuleParam,
        HttpModule httpModuleParam, MainComponent appComponentParam,
        PointDetailActivity activityParam) {

      initialize(pointDetailModuleParam, httpModuleParam, appComponentParam, activityParam);
    }

    private void initialize(final PointDetailModule pointDetailModuleParam,
        final HttpModule httpModuleParam, final MainComponent appComponentParam,
        final PointDetailActivity activityParam) {
      // The steps below follow dependency order. Each factory stores the provider fields passed to
      // it, so a provider must be assigned before any factory that takes it, or that factory would
      // hold null.
      this.activityProvider = InstanceFactory.create(activityParam);
      this.routerProvider = DoubleCheck.provider(PointDetailModule_RouterFactory.create(pointDetailModuleParam, activityProvider));
      // Retrofit is not wrapped in DoubleCheck, so it is produced each time it is requested. The
      // memoized API provider is its only consumer here, so this happens once per component.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.apiProvider = DoubleCheck.provider(PointDetailModule_ApiFactory.create(pointDetailModuleParam, retrofitProvider));
      this.repositoryProvider = DoubleCheck.provider(PointDetailModule_RepositoryFactory.create(pointDetailModuleParam, apiProvider));
      this.interactorProvider = DoubleCheck.provider(PointDetailModule_InteractorFactory.create(pointDetailModuleParam, repositoryProvider));
      this.presenterProvider = DoubleCheck.provider(PointDetailModule_PresenterFactory.create(pointDetailModuleParam, routerProvider, interactorProvider));
    }

    @Override
    public void inject(PointDetailActivity activity) {
      injectPointDetailActivity(activity);
    }

    /**
     * The presenter provider is memoized, so repeated inject calls on the same component give each
     * activity the same presenter.
     */
    private PointDetailActivity injectPointDetailActivity(PointDetailActivity instance) {
      PointDetailActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
