/*
 * Builds the object graph for the payment success screen and injects a PaymentSuccessActivity with
 * it. The Builder takes the activity, the MainComponent and an optional PaymentSuccessModule.
 * initialize links the activity to the router, Retrofit through EvaluateApi and the evaluate
 * helper to the interactor, and context, router and interactor to the presenter. inject sets the
 * CommonBean from the MainComponent and the cached presenter on the activity. Router, interactor
 * and presenter are each built at most once per component, on first use.
 */
package dbx.weltavan.v9.payment.result.success.di;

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
import dbx.weltavan.v9.payment.result.success.PaymentSuccessActivity;
import dbx.weltavan.v9.payment.result.success.PaymentSuccessActivity_MembersInjector;
import dbx.weltavan.v9.payment.result.success.PaymentSuccessContract;
import dbx.weltavan.v9.payment.result.success.PaymentSuccessPresenter;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * State lives in the provider fields, so scoped objects are shared only among inject calls made on
 * this same component instance.
 */
public final class DaggerPaymentSuccessComponent implements PaymentSuccessComponent {
  private final DaggerPaymentSuccessComponent paymentSuccessComponent = this;

  /**
   * Read directly by injectPaymentSuccessActivity for the CommonBean, so it must outlive
   * initialize.
   */
  private final MainComponent mainComponent;

  private Provider<Context> appContextProvider;

  private Provider<PaymentSuccessActivity> activityProvider;

  private Provider<PaymentSuccessContract.Router> routerProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<EvaluateApi> apiProvider;

  private Provider<EvaluateApiContract> evaluateApiHelperProvider;

  private Provider<PaymentSuccessContract.Interactor> interactorProvider;

  private Provider<PaymentSuccessPresenter> presenterProvider;

  private DaggerPaymentSuccessComponent(
      PaymentSuccessModule paymentSuccessModuleParam,
      HttpModule httpModuleParam,
      EvaluateApiModule evaluateApiModuleParam,
      MainComponent mainComponentParam,
      PaymentSuccessActivity activityParam) {
    this.mainComponent = mainComponentParam;
    // Every provider field is null until this call completes, which is why it sits in the
    // constructor ahead of any possible inject.
    initialize(
        paymentSuccessModuleParam,
        httpModuleParam,
        evaluateApiModuleParam,
        mainComponentParam,
        activityParam);
  }

  /**
   * Callers must set activity and appComponent before build; plus may be skipped.
   */
  public static PaymentSuccessComponent.Builder builder() {
    return new DaggerPaymentSuccessComponent.Builder();
  }

  private void initialize(
      final PaymentSuccessModule paymentSuccessModuleParam,
      final HttpModule httpModuleParam,
      final EvaluateApiModule evaluateApiModuleParam,
      final MainComponent mainComponentParam,
      final PaymentSuccessActivity activityParam) {
    // Calls appContext on the MainComponent at each get, with no caching, and throws if it returns
    // null.
    this.appContextProvider = new AppContextProvider(mainComponentParam);
    // Gives factories a provider that always returns the activity passed to the builder.
    this.activityProvider = InstanceFactory.create(activityParam);
    // Scoped through DoubleCheck: the first get builds the router from the activity and later gets
    // reuse it.
    this.routerProvider =
        DoubleCheck.provider(
            PaymentSuccessModule_RouterFactory.create(paymentSuccessModuleParam, activityProvider));
    // Not scoped; the HttpModule is asked again on each get, though here only the first interactor
    // build reaches it.
    this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
    this.apiProvider = EvaluateApiModule_ApiFactory.create(evaluateApiModuleParam, retrofitProvider);
    this.evaluateApiHelperProvider =
        EvaluateApiModule_EvaluateApiHelperFactory.create(
            evaluateApiModuleParam, apiProvider, appContextProvider);
    // Since the interactor is cached, the network helper chain is built once, when the interactor
    // is first requested.
    this.interactorProvider =
        DoubleCheck.provider(
            PaymentSuccessModule_InteractorFactory.create(
                paymentSuccessModuleParam, evaluateApiHelperProvider));
    // The first get pulls context, router and interactor; every later inject on this component
    // receives that same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            PaymentSuccessModule_PresenterFactory.create(
                paymentSuccessModuleParam, appContextProvider, routerProvider, interactorProvider));
  }

  @Override
  public void inject(PaymentSuccessActivity activity) {
    // The returned activity is ignored, because injection happens by setting fields on the
    // argument.
    injectPaymentSuccessActivity(activity);
  }

  private PaymentSuccessActivity injectPaymentSuccessActivity(PaymentSuccessActivity instance) {
    // A fresh CommonBean lookup happens on each inject; a null value throws a NullPointerException
    // instead of being injected.
    BaseResultActivity_MembersInjector.injectCommonBean(
        instance, Preconditions.checkNotNullFromComponent(this.mainComponent.getCommonBean()));
    // Triggers the whole presenter graph on the first call; a second activity injected here would
    // share the presenter and the router built from the builder's activity.
    PaymentSuccessActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once and return this builder so calls can be chained.
   */
  private static final class Builder implements PaymentSuccessComponent.Builder {
    private PaymentSuccessModule paymentSuccessModule;

    private MainComponent mainComponent;

    private PaymentSuccessActivity activity;

    @Override
    public Builder plus(PaymentSuccessModule paymentSuccessModule) {
      this.paymentSuccessModule = Preconditions.checkNotNull(paymentSuccessModule);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder activity(PaymentSuccessActivity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public PaymentSuccessComponent build() {
      // Throws IllegalStateException naming the missing type, checking the activity before the
      // MainComponent.
      Preconditions.checkBuilderRequirement(activity, PaymentSuccessActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // A default module is used when plus was not called.
      if (paymentSuccessModule == null) {
        this.paymentSuccessModule = new PaymentSuccessModule();
      }
      // The network modules are always new instances and cannot be overridden through this
      // builder.
      return new DaggerPaymentSuccessComponent(
          paymentSuccessModule,
          new HttpModule(),
          new EvaluateApiModule(),
          mainComponent,
          activity);
    }
  }

  /**
   * Lets the factories obtain the app context as a Provider, calling the MainComponent each time.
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
