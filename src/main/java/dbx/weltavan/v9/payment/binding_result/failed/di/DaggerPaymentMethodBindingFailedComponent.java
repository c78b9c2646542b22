/*
 * Builds the object graph that gives PaymentMethodBindingFailedActivity its credit, NCPM and
 * SinoPac API helpers. The builder collects the activity and a MainComponent. build() then creates
 * new HttpModule and API module instances and passes them to the component implementation.
 * inject() builds each helper when asked: the retrofit factory of HttpModule feeds the API
 * factory, and that API plus values read from MainComponent feed the helper factory. No result is
 * stored, so every inject() call runs every factory again.
 */
package dbx.weltavan.v9.payment.binding_result.failed.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CreditApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.SinoPacApi;
import dbx.weltavan.v9.base.network.di.CreditApiModule;
import dbx.weltavan.v9.base.network.di.CreditApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CreditApiModule_CreditApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SinoPacApiModule;
import dbx.weltavan.v9.base.network.di.SinoPacApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.SinoPacApiModule_SinopacApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.sinopac.SinoPacApiContract;
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity;
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity_MembersInjector;

public final class DaggerPaymentMethodBindingFailedComponent {
  private DaggerPaymentMethodBindingFailedComponent() {
  }

  /**
   * Each call returns a new Builder. Both activity() and appComponent() must be given non-null
   * values before build().
   */
  public static PaymentMethodBindingFailedComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PaymentMethodBindingFailedComponent.Builder {
    private PaymentMethodBindingFailedActivity activity;

    private MainComponent mainComponent;

    @Override
    public PaymentMethodBindingFailedComponent.Builder activity(
        PaymentMethodBindingFailedActivity activity) {
      // A null activity fails here with a NullPointerException, not later at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PaymentMethodBindingFailedComponent.Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public PaymentMethodBindingFailedComponent.Builder plus(PaymentMethodBindingFailedModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PaymentMethodBindingFailedComponent build() {
      // A missing requirement throws IllegalStateException that names the missing class. The
      // activity is checked before mainComponent, so if both are missing the error names the
      // activity.
      Preconditions.checkBuilderRequirement(activity, PaymentMethodBindingFailedActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new PaymentMethodBindingFailedComponentImpl(new HttpModule(), new CreditApiModule(), new NCPMApiModule(), new SinoPacApiModule(), mainComponent, activity);
    }
  }

  private static final class PaymentMethodBindingFailedComponentImpl implements PaymentMethodBindingFailedComponent {
    private final CreditApiModule creditApiModule;

    private final NCPMApiModule nCPMApiModule;

    private final SinoPacApiModule sinoPacApiModule;

    private final HttpModule httpModule;

    private final MainComponent mainComponent;

    private final PaymentMethodBindingFailedComponentImpl paymentMethodBindingFailedComponentImpl =
        this;

    PaymentMethodBindingFailedComponentImpl(HttpModule httpModuleParam,
        CreditApiModule creditApiModuleParam, NCPMApiModule nCPMApiModuleParam,
        SinoPacApiModule sinoPacApiModuleParam, MainComponent mainComponentParam,
        PaymentMethodBindingFailedActivity activityParam) {

      this.creditApiModule = creditApiModuleParam;
      this.mainComponent = mainComponentParam;
      this.httpModule = httpModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.sinoPacApiModule = sinoPacApiModuleParam;
    }

    @Override
    public void inject(PaymentMethodBindingFailedActivity activity) {
      injectPaymentMethodBindingFailedActivity(activity);
    }

    private PaymentMethodBindingFailedActivity injectPaymentMethodBindingFailedActivity(
        PaymentMethodBindingFailedActivity instance) {
      // For one injection, MainComponent is read three times for appContext (credit helper, body,
      // NCPM helper) and three times for getCommonBean (credit helper, body, SinoPac helper). The
      // retrofit factory is called three times, once for each API.
      PaymentMethodBindingFailedActivity_MembersInjector.injectCreditApiHelp(instance, creditApiContract());
      PaymentMethodBindingFailedActivity_MembersInjector.injectNcpmApiHelper(instance, nCPMApiContract());
      PaymentMethodBindingFailedActivity_MembersInjector.injectSinopacApiHelper(instance, sinoPacApiContract());
      return instance;
    }

    CreditApi creditApi() {
      // The retrofit factory is called again each time creditApi() runs. The NCPM and SinoPac APIs
      // below each make their own call against the same httpModule.
      return CreditApiModule_ApiFactory.api(creditApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    CreditApiContract creditApiContract() {
      // Arguments are evaluated left to right: appContext, then getCommonBean, then creditApi(). A
      // null from MainComponent throws NullPointerException before any Retrofit work for this
      // helper.
      return CreditApiModule_CreditApiHelperFactory.creditApiHelper(creditApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), creditApi());
    }

    NCPMApiContract.Body body() {
      // The common bean is read before the context here, the reverse of the credit helper. A new
      // body is built on each nCPMApiContract() call.
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApiContract nCPMApiContract() {
      // body() runs first, so its MainComponent reads come before this line's appContext read and
      // before nCPMApi().
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    SinoPacApi sinoPacApi() {
      return SinoPacApiModule_ApiFactory.api(sinoPacApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    SinoPacApiContract sinoPacApiContract() {
      // The SinoPac helper takes no app context, only the common bean and the API.
      return SinoPacApiModule_SinopacApiHelperFactory.sinopacApiHelper(sinoPacApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), sinoPacApi());
    }
  }
}
