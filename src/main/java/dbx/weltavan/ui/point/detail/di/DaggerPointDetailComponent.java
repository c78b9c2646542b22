/*
 * Builds the object graph for the point detail screen and injects its presenter into the activity.
 * The builder collects the activity and the app component, and adds a default module if none was
 * given. The constructor then wires providers in dependency order: activity to router, app-level
 * Retrofit to api, then repository, interactor and presenter. Each module binding is wrapped in
 * DoubleCheck, so one component instance creates each of these objects at most once, and repeated
 * inject calls receive the same presenter.
 */
package dbx.weltavan.ui.point.detail.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.app.di.AppComponent;
import dbx.weltavan.ui.point.detail.PointDetailActivity;
import dbx.weltavan.ui.point.detail.PointDetailActivity_MembersInjector;
import dbx.weltavan.ui.point.detail.PointDetailContract;
import dbx.weltavan.ui.point.detail.PointDetailInteractor;
import dbx.weltavan.ui.point.detail.PointDetailPresenter;
import dbx.weltavan.ui.point.detail.api.PointDetailApi;
import dbx.weltavan.ui.point.detail.data.PointDetailRepo;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPointDetailComponent implements PointDetailComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<PointDetailActivity> activityProvider;

  private Provider<PointDetailApi> apiProvider;

  private Provider<PointDetailRepo> repositoryProvider;

  private Provider<PointDetailInteractor> interactorProvider;

  private Provider<PointDetailPresenter> presenterProvider;

  private Provider<PointDetailContract.Router> routerProvider;

  private DaggerPointDetailComponent(
      PointDetailModule pointDetailModuleParam,
      AppComponent appComponent,
      PointDetailActivity activityParam) {

    initialize(pointDetailModuleParam, appComponent, activityParam);
  }

  public static PointDetailComponent.Builder builder() {
    return new DaggerPointDetailComponent.Builder();
  }

  private void initialize(
      final PointDetailModule pointDetailModuleParam,
      final AppComponent appComponent,
      final PointDetailActivity activityParam) {

    // The builder's activity is wrapped as a provider so the router factory can take it like any
    // other dependency.
    this.activityProvider = InstanceFactory.create(activityParam);
    // Fields are assigned in dependency order because each create call captures the provider
    // reference current at that moment. Moving a line above the one whose field it reads would
    // capture null.
    this.routerProvider =
        DoubleCheck.provider(
            PointDetailModule_RouterFactory.create(
                pointDetailModuleParam, this.activityProvider));
    // No DoubleCheck here, so each get asks the app component again, though the cached api below
    // reads it only once.
    this.retrofitProvider = new AppComponentRetrofitProvider(appComponent);
    this.apiProvider =
        DoubleCheck.provider(
            PointDetailModule_ApiFactory.create(
                pointDetailModuleParam, this.retrofitProvider));
    this.repositoryProvider =
        DoubleCheck.provider(
            PointDetailModule_RepositoryFactory.create(
                pointDetailModuleParam, this.apiProvider));
    this.interactorProvider =
        DoubleCheck.provider(
            PointDetailModule_InteractorFactory.create(
                pointDetailModuleParam, this.repositoryProvider));
    // Built last because it takes both the router and the interactor chain.
    this.presenterProvider =
        DoubleCheck.provider(
            PointDetailModule_PresenterFactory.create(
                pointDetailModuleParam, this.routerProvider, this.interactorProvider));
  }

  @Override
  public void inject(PointDetailActivity activity) {
    injectPointDetailActivity(activity);
  }

  /**
   * The first presenterProvider.get() builds the router, api, repository, interactor and
   * presenter. Later calls on this component return the same presenter.
   */
  private PointDetailActivity injectPointDetailActivity(PointDetailActivity instance) {
    PointDetailActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class AppComponentRetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    AppComponentRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      // A null from the app component becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements PointDetailComponent.Builder {
    private AppComponent appComponent;

    private PointDetailModule pointDetailModule;

    private PointDetailActivity activity;

    @Override
    public Builder activity(PointDetailActivity activity) {
      // Each setter rejects null at once, so build only has to detect setters that were never
      // called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(PointDetailModule module) {
      this.pointDetailModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PointDetailComponent build() {
      // Activity and app component are required, and a missing one makes build throw
      // IllegalStateException. The module is optional and defaults to a new instance.
      Preconditions.checkBuilderRequirement(activity, PointDetailActivity.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      if (pointDetailModule == null) {
        this.pointDetailModule = new PointDetailModule();
      }
      return new DaggerPointDetailComponent(pointDetailModule, appComponent, activity);
    }
  }
}
