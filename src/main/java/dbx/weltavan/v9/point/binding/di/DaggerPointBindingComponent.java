/*
 * Builds the object graph for the point-binding screen. The builder collects the activity, the
 * main component and an optional module. The component then wires providers from the activity to
 * the router, and from Retrofit through the API, repository and interactor to the presenter.
 * inject writes that presenter into the activity. Every provider except the activity and Retrofit
 * ones is wrapped in DoubleCheck, so within one component each of those objects is created once,
 * on its first get(), and then reused.
 */
package dbx.weltavan.v9.point.binding.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.PointBindingApi;
import dbx.weltavan.v9.point.binding.PointBindingActivity;
import dbx.weltavan.v9.point.binding.PointBindingActivity_MembersInjector;
import dbx.weltavan.v9.point.binding.PointBindingContract;
import dbx.weltavan.v9.point.binding.PointBindingInteractor;
import dbx.weltavan.v9.point.binding.PointBindingPresenter;
import dbx.weltavan.v9.point.binding.data.PointBindingRepo;

import retrofit2.Retrofit;

public final class DaggerPointBindingComponent {
  private DaggerPointBindingComponent() {}

  public static PointBindingComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PointBindingComponent.Builder {
    private PointBindingModule pointBindingModule;

    private MainComponent mainComponent;

    private PointBindingActivity activity;

    @Override
    public Builder plus(PointBindingModule pointBindingModule) {
      // Passing null throws at once. Skipping this setter is allowed, because build falls back to
      // a new module.
      this.pointBindingModule = Preconditions.checkNotNull(pointBindingModule);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder activity(PointBindingActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PointBindingComponent build() {
      // activity and appComponent are mandatory: build throws IllegalStateException if either
      // setter was skipped, while a missing module is replaced with a new one below.
      Preconditions.checkBuilderRequirement(activity, PointBindingActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (pointBindingModule == null) {
        this.pointBindingModule = new PointBindingModule();
      }
      // Each component gets its own new HttpModule, so its Retrofit binding comes from that
      // instance rather than from one shared across components.
      return new PointBindingComponentImpl(pointBindingModule, new HttpModule(), mainComponent, activity);
    }
  }

  private static final class PointBindingComponentImpl implements PointBindingComponent {
    private final PointBindingComponentImpl pointBindingComponentImpl = this;

    private Provider<PointBindingActivity> activityProvider;

    private Provider<PointBindingContract.Router> routerProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<PointBindingApi> apiProvider;

    private Provider<PointBindingRepo> repositoryProvider;

    private Provider<PointBindingInteractor> interactorProvider;

    private Provider<PointBindingPresenter> presenterProvider;

    private PointBindingComponentImpl(PointBindingModule pointBindingModule, HttpModule httpModule,
        MainComponent mainComponent, PointBindingActivity activityParam) {

      initialize(pointBindingModule, httpModule, mainComponent, activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PointBindingModule pointBindingModule,
        final HttpModule httpModule, final MainComponent mainComponent,
        final PointBindingActivity activityParam) {
      // Providers are assigned in dependency order because each create call captures the current
      // value of the provider field it is given. Moving a line above the one that fills its input
      // would pass null into that factory.
      this.activityProvider = InstanceFactory.create(activityParam);
      this.routerProvider = DoubleCheck.provider(PointBindingModule_RouterFactory.create(pointBindingModule, activityProvider));
      // Retrofit is not cached here. Its only consumer, apiProvider, is cached, so Retrofit is
      // requested once, when the API is first built in this component.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModule);
      this.apiProvider = DoubleCheck.provider(PointBindingModule_ApiFactory.create(pointBindingModule, retrofitProvider));
      this.repositoryProvider = DoubleCheck.provider(PointBindingModule_RepositoryFactory.create(pointBindingModule, apiProvider));
      this.interactorProvider = DoubleCheck.provider(PointBindingModule_InteractorFactory.create(pointBindingModule, repositoryProvider));
      this.presenterProvider = DoubleCheck.provider(PointBindingModule_PresenterFactory.create(pointBindingModule, routerProvider, interactorProvider));
    }

    @Override
    public void inject(PointBindingActivity activity) {
      injectPointBindingActivity(activity);
    }

    private PointBindingActivity injectPointBindingActivity(PointBindingActivity instance) {
      // presenterProvider is cached, so injecting one component into two activities gives both the
      // same presenter. That presenter's router was built from the activity given to the builder.
      PointBindingActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
