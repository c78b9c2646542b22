/*
 * Builds the object graph for the identity verification screen and injects it into the activity.
 * The builder collects the main component, the activity and an optional module, and build checks
 * the two required ones before creating the component. On inject, the CommonBean comes from the
 * main component. The presenter is assembled by chaining Retrofit to API, API to repository and
 * repository to interactor, with a router made from the activity. Nothing here is cached, so every
 * inject call builds that whole chain again.
 */
package dbx.weltavan.v9.payment.sinopac.verification.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationApi;
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity;
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity_MembersInjector;
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationContract;
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationInteractor;
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationPresenter;
import dbx.weltavan.v9.payment.sinopac.verification.data.SinopacIdentityVerificationRepo;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSinopacIdentityVerificationComponent {
  private DaggerSinopacIdentityVerificationComponent() {
  }

  // Each call returns a new builder, so separate builds share no builder state.
  public static SinopacIdentityVerificationComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SinopacIdentityVerificationComponent.Builder {
    private MainComponent appComponent;

    private SinopacIdentityVerificationActivity activity;

    private SinopacIdentityVerificationModule sinopacIdentityVerificationModule;

    @Override
    public SinopacIdentityVerificationComponent.Builder appComponent(MainComponent appComponent) {
      // A null argument is rejected at once with NullPointerException rather than failing later in
      // build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SinopacIdentityVerificationComponent.Builder activity(
        SinopacIdentityVerificationActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SinopacIdentityVerificationComponent.Builder plus(
        SinopacIdentityVerificationModule module) {
      this.sinopacIdentityVerificationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SinopacIdentityVerificationComponent build() {
      // The activity is checked before the main component, so when both are missing the
      // IllegalStateException names the activity.
      Preconditions.checkBuilderRequirement(activity, SinopacIdentityVerificationActivity.class);
      Preconditions.checkBuilderRequirement(appComponent, MainComponent.class);
      // The module is optional; if plus was never called, a default instance is created here.
      if (sinopacIdentityVerificationModule == null) {
        this.sinopacIdentityVerificationModule = new SinopacIdentityVerificationModule();
      }
      // Each component gets its own new HttpModule instance alongside the module, main component
      // and activity.
      return new SinopacIdentityVerificationComponentImpl(sinopacIdentityVerificationModule, new HttpModule(), appComponent, activity);
    }
  }

  private static final class SinopacIdentityVerificationComponentImpl implements SinopacIdentityVerificationComponent {
    private final SinopacIdentityVerificationModule sinopacIdentityVerificationModule;

    private final SinopacIdentityVerificationComponentImpl sinopacIdentityVerificationComponentImpl = this;

    private final HttpModule httpModule;

    private final MainComponent appComponent;

    private final SinopacIdentityVerificationActivity activity;

    SinopacIdentityVerificationComponentImpl(
        SinopacIdentityVerificationModule sinopacIdentityVerificationModuleParam,
        HttpModule httpModuleParam, MainComponent appComponentParam,
        SinopacIdentityVerificationActivity activityParam) {
      this.appComponent = appComponentParam;
      this.sinopacIdentityVerificationModule = sinopacIdentityVerificationModuleParam;
      this.httpModule = httpModuleParam;
      this.activity = activityParam;
    }

    /**
     * Asks HttpModule for a Retrofit on every call and passes it to the module's api method; this
     * method keeps nothing.
     */
    SinopacIdentityVerificationApi sinopacIdentityVerificationApi() {
      return SinopacIdentityVerificationModule_ApiFactory.api(sinopacIdentityVerificationModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    SinopacIdentityVerificationRepo sinopacIdentityVerificationRepo() {
      return SinopacIdentityVerificationModule_RepositoryFactory.repository(sinopacIdentityVerificationModule, sinopacIdentityVerificationApi());
    }

    SinopacIdentityVerificationInteractor sinopacIdentityVerificationInteractor() {
      return SinopacIdentityVerificationModule_InteractorFactory.interactor(sinopacIdentityVerificationModule, sinopacIdentityVerificationRepo());
    }

    SinopacIdentityVerificationContract.Router router() {
      return SinopacIdentityVerificationModule_RouterFactory.router(sinopacIdentityVerificationModule, activity);
    }

    /**
     * One call runs the full chain once: the interactor needs a repository, which needs an API,
     * which needs Retrofit, and the router needs the activity.
     */
    SinopacIdentityVerificationPresenter sinopacIdentityVerificationPresenter() {
      return SinopacIdentityVerificationModule_PresenterFactory.presenter(sinopacIdentityVerificationModule, sinopacIdentityVerificationInteractor(), router());
    }

    @Override
    public void inject(SinopacIdentityVerificationActivity activity) {
      injectSinopacIdentityVerificationActivity(activity);
    }

    private SinopacIdentityVerificationActivity injectSinopacIdentityVerificationActivity(
        SinopacIdentityVerificationActivity instance) {
      // A null from getCommonBean throws NullPointerException here instead of leaving the field
      // empty; commonBean is set before the presenter is built, the same order that injectMembers
      // uses.
      SinopacIdentityVerificationActivity_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(appComponent.getCommonBean()));
      SinopacIdentityVerificationActivity_MembersInjector.injectPresenter(instance, sinopacIdentityVerificationPresenter());
      return instance;
    }
  }
}
