/*
 * Builds the object graph for the guide activity and fills in its presenter. A caller gives the
 * main component and the activity to the Builder, calls build, then calls inject. inject builds
 * the presenter through a chain of private methods: a router from the activity, an API from
 * Retrofit, a helper from that API and the app context, an interactor from the common bean and
 * helper, and then the presenter from router and interactor. This class caches none of these, so
 * each inject call runs the whole chain again.
 */
package dbx.weltavan.v9.mine.super_app_guide.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.SuperAppApi;
import dbx.weltavan.v9.base.network.di.SuperAppApiModule;
import dbx.weltavan.v9.base.network.di.SuperAppApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.SuperAppApiModule_SuperAppApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideActivity;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideActivity_MembersInjector;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideContract;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideInteractor;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuidePresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSuperAppGuideComponent implements SuperAppGuideComponent {
  private final DaggerSuperAppGuideComponent superAppGuideComponent = this;

  private final SuperAppGuideModule superAppGuideModule;

  private final SuperAppGuideActivity activity;

  private final MainComponent mainComponent;

  private final SuperAppApiModule superAppApiModule;

  private final HttpModule httpModule;

  private DaggerSuperAppGuideComponent(SuperAppGuideModule superAppGuideModuleParam,
      HttpModule httpModuleParam, SuperAppApiModule superAppApiModuleParam,
      MainComponent mainComponentParam, SuperAppGuideActivity activityParam) {
    this.superAppGuideModule = superAppGuideModuleParam;
    this.activity = activityParam;
    this.mainComponent = mainComponentParam;
    this.superAppApiModule = superAppApiModuleParam;
    this.httpModule = httpModuleParam;
  }

  public static SuperAppGuideComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SuperAppGuideActivity target) {
    injectSuperAppGuideActivity(target);
  }

  private SuperAppGuideActivity injectSuperAppGuideActivity(SuperAppGuideActivity instance) {
    // The presenter is built in full here, on each call, and then stored on the activity.
    SuperAppGuideActivity_MembersInjector.injectPresenter(instance, superAppGuidePresenter());
    return instance;
  }

  private SuperAppGuideContract.Router router() {
    return SuperAppGuideModule_RouterFactory.router(superAppGuideModule, activity);
  }

  private SuperAppApi superAppApi() {
    // HttpModule is asked for Retrofit again on each call, and the API is built from the result.
    return SuperAppApiModule_ApiFactory.api(superAppApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private SuperAppApiContract superAppApiContract() {
    // checkNotNullFromComponent throws if the main component returns null for the app context, so
    // that gap fails here and not later inside the helper.
    return SuperAppApiModule_SuperAppApiHelperFactory.superAppApiHelper(superAppApiModule, superAppApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private SuperAppGuideInteractor superAppGuideInteractor() {
    // The common bean gets the same null check as the app context before the interactor is built.
    return SuperAppGuideModule_InteractorFactory.interactor(superAppGuideModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), superAppApiContract());
  }

  private SuperAppGuidePresenter superAppGuidePresenter() {
    return SuperAppGuideModule_PresenterFactory.presenter(superAppGuideModule, router(), superAppGuideInteractor());
  }

  private static final class Builder implements SuperAppGuideComponent.Builder {
    private MainComponent mainComponent;

    private SuperAppGuideActivity activity;

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder activity(SuperAppGuideActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SuperAppGuideComponent build() {
      // build throws IllegalStateException if activity or mainComponent was never set. The setters
      // already reject null, so a value that is set is never null.
      Preconditions.checkBuilderRequirement(activity, SuperAppGuideActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The three modules are made here with no-arg constructors, so a caller cannot supply its
      // own module instances.
      return new DaggerSuperAppGuideComponent(new SuperAppGuideModule(), new HttpModule(), new SuperAppApiModule(), mainComponent, activity);
    }
  }
}
