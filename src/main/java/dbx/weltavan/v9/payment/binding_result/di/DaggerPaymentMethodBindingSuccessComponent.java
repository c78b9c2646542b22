/*
 * Builds the object graph for the binding-success activity and injects it. A Builder collects the
 * MainComponent, the activity and an optional module, then build() creates the component with
 * fresh HttpModule and NCPMApiModule instances. On inject, the component sets the activity's
 * CommonBean from the MainComponent and builds a presenter. To do this it chains the request body,
 * the Retrofit-based API and the NCPM helper into an interactor, then builds a router and finally
 * the presenter. No result is cached, so each accessor call runs its whole chain again.
 */
package dbx.weltavan.v9.payment.binding_result.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity_MembersInjector;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessContract;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessInteractor;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessPresenter;

public final class DaggerPaymentMethodBindingSuccessComponent {
  private DaggerPaymentMethodBindingSuccessComponent() {
  }

  public static PaymentMethodBindingSuccessComponent.Builder builder() {
    return new Builder();
  }

  private static final class PaymentMethodBindingSuccessComponentImpl implements PaymentMethodBindingSuccessComponent {
    private final MainComponent mainComponent;

    private final PaymentMethodBindingSuccessModule paymentMethodBindingSuccessModule;

    private final NCPMApiModule nCPMApiModule;

    private final HttpModule httpModule;

    private final PaymentMethodBindingSuccessActivity activity;

    private final PaymentMethodBindingSuccessComponentImpl paymentMethodBindingSuccessComponentImpl = this;

    PaymentMethodBindingSuccessComponentImpl(
        PaymentMethodBindingSuccessModule paymentMethodBindingSuccessModuleParam,
        HttpModule httpModuleParam, NCPMApiModule nCPMApiModuleParam,
        MainComponent mainComponentParam, PaymentMethodBindingSuccessActivity activityParam) {
      this.mainComponent = mainComponentParam;
      this.paymentMethodBindingSuccessModule = paymentMethodBindingSuccessModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.httpModule = httpModuleParam;
      this.activity = activityParam;
    }

    /**
     * Builds the request body from the MainComponent's CommonBean and application context; either
     * one being null throws NullPointerException.
     */
    NCPMApiContract.Body body() {
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    /**
     * The component's own HttpModule is asked for a Retrofit on every call, and that Retrofit is
     * turned into the API by the NCPMApiModule.
     */
    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * Combines a fresh body(), the application context and a fresh nCPMApi() into the helper;
     * calling this twice repeats all three steps.
     */
    NCPMApiContract nCPMApiContract() {
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    PaymentMethodBindingSuccessInteractor paymentMethodBindingSuccessInteractor() {
      return PaymentMethodBindingSuccessModule_InteractorFactory.interactor(paymentMethodBindingSuccessModule, nCPMApiContract());
    }

    /**
     * The router receives the same activity that was passed to the Builder, plus an interactor
     * from its own separate interactor call.
     */
    PaymentMethodBindingSuccessContract.Router router() {
      return PaymentMethodBindingSuccessModule_RouterFactory.router(paymentMethodBindingSuccessModule, activity, paymentMethodBindingSuccessInteractor());
    }

    PaymentMethodBindingSuccessPresenter paymentMethodBindingSuccessPresenter() {
      // The interactor is requested here and again inside router(), so one presenter build runs
      // the interactor chain twice; whether the two results are the same object depends on the
      // module.
      return PaymentMethodBindingSuccessModule_PresenterFactory.presenter(paymentMethodBindingSuccessModule, paymentMethodBindingSuccessInteractor(), router());
    }

    @Override
    public void inject(PaymentMethodBindingSuccessActivity activity) {
      injectPaymentMethodBindingSuccessActivity(activity);
    }

    private PaymentMethodBindingSuccessActivity injectPaymentMethodBindingSuccessActivity(
        PaymentMethodBindingSuccessActivity instance) {
      // The CommonBean is set first, then the presenter graph is built; a null CommonBean stops
      // injection before any presenter work starts.
      PaymentMethodBindingSuccessActivity_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      PaymentMethodBindingSuccessActivity_MembersInjector.injectPresenter(instance, paymentMethodBindingSuccessPresenter());
      return instance;
    }
  }

  private static final class Builder implements PaymentMethodBindingSuccessComponent.Builder {
    private MainComponent mainComponent;

    private PaymentMethodBindingSuccessModule paymentMethodBindingSuccessModule;

    private PaymentMethodBindingSuccessActivity activity;

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(PaymentMethodBindingSuccessModule module) {
      this.paymentMethodBindingSuccessModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder activity(PaymentMethodBindingSuccessActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PaymentMethodBindingSuccessComponent build() {
      // The activity and the MainComponent must both be set, or build() throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, PaymentMethodBindingSuccessActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is the only optional input: when plus() was not called, a default one is made
      // here.
      if (paymentMethodBindingSuccessModule == null) {
        this.paymentMethodBindingSuccessModule = new PaymentMethodBindingSuccessModule();
      }
      // HttpModule and NCPMApiModule cannot be supplied through the Builder; each build() creates
      // new ones, so two components never share them.
      return new PaymentMethodBindingSuccessComponentImpl(paymentMethodBindingSuccessModule, new HttpModule(), new NCPMApiModule(), mainComponent, activity);
    }
  }
}
