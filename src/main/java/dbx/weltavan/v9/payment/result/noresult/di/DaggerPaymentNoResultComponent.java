/*
 * Builds the object graph for the no-result payment screen and injects a PaymentNoResultActivity
 * with it. The Builder collects the activity, the MainComponent and an optional
 * PaymentNoResultModule, and the constructor then wires providers in initialize along three
 * chains: activity to router, Retrofit to EvaluateApi to the evaluate helper to interactor, and
 * app context plus router plus interactor to presenter. inject writes the MainComponent's
 * CommonBean and the presenter into the activity. Router, interactor and presenter are each
 * created at most once per component instance, on first request.
 */
package dbx.weltavan.v9.payment.result.noresult.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.EvaluateApi;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule_EvaluateApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.payment.result.BaseResultActivity_MembersInjector;
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultActivity;
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultActivity_MembersInjector;
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultContract;
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultPresenter;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Each instance holds its own graph, because the scoped providers cache inside this object, so a
 * new component means a new router, interactor and presenter.
 */
public final class DaggerPaymentNoResultComponent implements PaymentNoResultComponent {
  private final DaggerPaymentNoResultComponent paymentNoResultComponent = this;

  /**
   * Kept past initialize because injectPaymentNoResultActivity reads the CommonBean from it on
   * every inject call, rather than through a provider field.
   */
  private final MainComponent mainComponent;

  private Provider<Context> appContextProvider;

  private Provider<PaymentNoResultActivity> activityProvider;

  private Provider<PaymentNoResultContract.Router> routerProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<EvaluateApi> apiProvider;

  private Provider<EvaluateApiContract> evaluateApiHelperProvider;

  private Provider<PaymentNoResultContract.Interactor> interactorProvider;

  private Provider<PaymentNoResultPresenter> presenterProvider;

  private DaggerPaymentNoResultComponent(
      PaymentNoResultModule paymentNoResultModuleParam,
      HttpModule httpModuleParam,
      EvaluateApiModule evaluateApiModuleParam,
      MainComponent mainComponentParam,
      PaymentNoResultActivity activityParam) {
    this.mainComponent = mainComponentParam;
    // Must run inside the constructor: every provider field stays null until it does, and inject
    // would then fail with a NullPointerException on presenterProvider.
    initialize(
        paymentNoResultModuleParam,
        httpModuleParam,
        evaluateApiModuleParam,
        mainComponentParam,
        activityParam);
  }

  /**
   * Entry point for callers; activity and appComponent must be set before build, while plus is
   * optional.
   */
  public static PaymentNoResultComponent.Builder builder() {
    return new DaggerPaymentNoResultComponent.Builder();
  }

  private void initialize(
      final PaymentNoResultModule paymentNoResultModuleParam,
      final HttpModule httpModuleParam,
      final EvaluateApiModule evaluateApiModuleParam,
      final MainComponent mainComponentParam,
      final PaymentNoResultActivity activityParam) {
    // Asks the MainComponent for appContext on every get instead of once, and throws if that
    // returns null.
    this.appContextProvider = new AppContextProvider(mainComponentParam);
    // Wraps the already-built activity so factories can take it as a provider; every get hands
    // back this same instance.
    this.activityProvider = InstanceFactory.create(activityParam);
    // DoubleCheck keeps the first router built from the activity, so repeated gets return one
    // object for the life of this component.
    this.routerProvider =
        DoubleCheck.provider(
            PaymentNoResultModule_RouterFactory.create(
                paymentNoResultModuleParam, activityProvider));
    // Unscoped, so each get asks the HttpModule again; in this graph it is only reached while the
    // interactor is first built.
    this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
    this.apiProvider = EvaluateApiModule_ApiFactory.create(evaluateApiModuleParam, retrofitProvider);
    this.evaluateApiHelperProvider =
        EvaluateApiModule_EvaluateApiHelperFactory.create(
            evaluateApiModuleParam, apiProvider, appContextProvider);
    // Because the interactor is cached, the Retrofit, EvaluateApi and helper chain above is only
    // pulled on the first interactor request.
    this.interactorProvider =
        DoubleCheck.provider(
            PaymentNoResultModule_InteractorFactory.create(
                paymentNoResultModuleParam, evaluateApiHelperProvider));
    // The first get also builds the router and interactor through their providers; after that
    // every inject on this component receives the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            PaymentNoResultModule_PresenterFactory.create(
                paymentNoResultModuleParam, appContextProvider, routerProvider, interactorProvider));
  }

  @Override
  public void inject(PaymentNoResultActivity activity) {
    // The helper's return value is dropped, because injection works by setting fields on the
    // activity that was passed in.
    injectPaymentNoResultActivity(activity);
  }

  private PaymentNoResultActivity injectPaymentNoResultActivity(
      PaymentNoResultActivity instance) {
    // The CommonBean is fetched from the MainComponent on each inject, and a null result throws a
    // NullPointerException instead of being stored.
    BaseResultActivity_MembersInjector.injectCommonBean(
        instance, Preconditions.checkNotNullFromComponent(this.mainComponent.getCommonBean()));
    // The first inject creates the presenter and its dependencies. Injecting a second activity
    // would give it the same presenter, still tied to the router built from the builder's
    // activity.
    PaymentNoResultActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Collects the component's inputs; each setter rejects null at once and returns the same builder
   * for chaining.
   */
  private static final class Builder implements PaymentNoResultComponent.Builder {
    private PaymentNoResultModule paymentNoResultModule;

    private MainComponent mainComponent;

    private PaymentNoResultActivity activity;

    @Override
    public Builder plus(PaymentNoResultModule paymentNoResultModule) {
      this.paymentNoResultModule = Preconditions.checkNotNull(paymentNoResultModule);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder activity(PaymentNoResultActivity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public PaymentNoResultComponent build() {
      // Throws IllegalStateException if activity or appComponent was never set, checked in that
      // order.
      Preconditions.checkBuilderRequirement(activity, PaymentNoResultActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Without a plus call a default module is created, so plus is only needed to supply a custom
      // one.
      if (paymentNoResultModule == null) {
        this.paymentNoResultModule = new PaymentNoResultModule();
      }
      // HttpModule and EvaluateApiModule cannot be passed in through this builder; each component
      // gets fresh instances of both.
      return new DaggerPaymentNoResultComponent(
          paymentNoResultModule,
          new HttpModule(),
          new EvaluateApiModule(),
          mainComponent,
          activity);
    }
  }

  /**
   * Adapts the MainComponent's appContext method to the Provider shape the factories expect,
   * delegating without caching.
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
