/*
 * Builds the object graph for the point-binding screen and injects its presenter into the
 * activity. The Builder collects the activity, the AppComponent and an optional
 * PointBindingModule. build() runs initialize, which chains the providers: the presenter needs the
 * router and the interactor, the interactor needs the repository, the repository needs the API,
 * and the API needs Retrofit. Every binding except the activity and Retrofit is wrapped in
 * DoubleCheck, so each is created once per component and then reused.
 */
package dbx.weltavan.ui.point.binding.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.app.di.AppComponent;
import dbx.weltavan.ui.point.binding.PointBindingActivity;
import dbx.weltavan.ui.point.binding.PointBindingActivity_MembersInjector;
import dbx.weltavan.ui.point.binding.PointBindingContract;
import dbx.weltavan.ui.point.binding.PointBindingInteractor;
import dbx.weltavan.ui.point.binding.PointBindingPresenter;
import dbx.weltavan.ui.point.binding.api.PointBindingApi;
import dbx.weltavan.ui.point.binding.data.PointBindingRepo;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPointBindingComponent implements PointBindingComponent {
  private Provider<PointBindingActivity> activityProvider;

  private Provider<PointBindingContract.Router> routerProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<PointBindingApi> apiProvider;

  private Provider<PointBindingRepo> repositoryProvider;

  private Provider<PointBindingInteractor> interactorProvider;

  private Provider<PointBindingPresenter> presenterProvider;

  private DaggerPointBindingComponent(Builder builder) {
    initialize(builder);
  }

  public static PointBindingComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is passed into the next factory, so it must be assigned before any line that
   * uses it. Reordering these lines would pass null providers into the factories.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = InstanceFactory.create(builder.activity);
    this.routerProvider = DoubleCheck.provider(PointBindingModule_RouterFactory.create(builder.pointBindingModule, activityProvider));
    // Each call here asks AppComponent for Retrofit. Because the API provider is cached, in
    // practice it is asked only once, when the API is first built.
    this.retrofitProvider = new AppComponentRetrofitProvider(builder.appComponent);
    this.apiProvider = DoubleCheck.provider(PointBindingModule_ApiFactory.create(builder.pointBindingModule, retrofitProvider));
    this.repositoryProvider = DoubleCheck.provider(PointBindingModule_RepositoryFactory.create(builder.pointBindingModule, apiProvider));
    this.interactorProvider = DoubleCheck.provider(PointBindingModule_InteractorFactory.create(builder.pointBindingModule, repositoryProvider));
    this.presenterProvider = DoubleCheck.provider(PointBindingModule_PresenterFactory.create(builder.pointBindingModule, routerProvider, interactorProvider));
  }

  @Override
  public void inject(PointBindingActivity activity) {
    injectPointBindingActivity(activity);
  }

  private PointBindingActivity injectPointBindingActivity(PointBindingActivity instance) {
    // The first call builds the whole chain lazily, from Retrofit up to the presenter. A later
    // inject on another activity gets the same cached presenter and router, and that router was
    // built from the activity given to the Builder.
    PointBindingActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements PointBindingComponent.Builder {
    private PointBindingModule pointBindingModule;

    private AppComponent appComponent;

    private PointBindingActivity activity;

    @Override
    public Builder plus(PointBindingModule module) {
      this.pointBindingModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder activity(PointBindingActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PointBindingComponent build() {
      // build() throws if the activity or the AppComponent was never set. The module is optional
      // and falls back to a default instance.
      Preconditions.checkBuilderRequirement(activity, PointBindingActivity.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      if (pointBindingModule == null) {
        this.pointBindingModule = new PointBindingModule();
      }
      return new DaggerPointBindingComponent(this);
    }
  }

  private static class AppComponentRetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    AppComponentRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      // A null Retrofit from AppComponent becomes an immediate NullPointerException instead of
      // failing later inside the API factory.
      return Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
