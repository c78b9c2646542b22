/*
 * Builds the object graph for the payment method screen. The Builder takes the fragment,
 * MainComponent and an optional PaymentModule, and build adds new NCPM, settings, HTTP and credit
 * API modules before passing everything to PaymentComponentImpl. On inject, the fragment gets a
 * CommonBean from MainComponent and a presenter made from an interactor and a router. The
 * interactor sits on three API helpers, each of which asks HttpModule for a Retrofit. Nothing is
 * scoped, so a single inject rebuilds that chain more than once.
 */
package dbx.weltavan.v9.payment_discount.payment_method.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CreditApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.SettingsApi;
import dbx.weltavan.v9.base.network.di.CreditApiModule;
import dbx.weltavan.v9.base.network.di.CreditApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CreditApiModule_CreditApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SettingsApiModule;
import dbx.weltavan.v9.base.network.di.SettingsApiModule_SettingsApiApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SettingsApiModule_SettingsApiFactory;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment_MembersInjector;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentInteractor;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentPresenter;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentRouter;

public final class DaggerPaymentComponent {
  private DaggerPaymentComponent() {
  }

  /**
   * This is the only way to obtain a builder; the outer class is never instantiated.
   */
  public static PaymentComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PaymentComponent.Builder {
    private PaymentFragment fragment;

    private MainComponent mainComponent;

    private PaymentModule paymentModule;

    /**
     * Each setter rejects null immediately with NullPointerException.
     */
    @Override
    public Builder fragment(PaymentFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(PaymentModule module) {
      this.paymentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PaymentComponent build() {
      // The fragment and appComponent must both be set, or build throws IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, PaymentFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // PaymentModule may be omitted, in which case a default instance is created.
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      // The four API modules cannot be supplied through the builder, so build creates new ones for
      // every component.
      return new PaymentComponentImpl(paymentModule, new NCPMApiModule(), new SettingsApiModule(), new HttpModule(), new CreditApiModule(), mainComponent, fragment);
    }
  }

  private static final class PaymentComponentImpl implements PaymentComponent {
    private final PaymentModule paymentModule;

    private final CreditApiModule creditApiModule;

    private final HttpModule httpModule;

    private final NCPMApiModule nCPMApiModule;

    private final SettingsApiModule settingsApiModule;

    private final MainComponent mainComponent;

    private final PaymentFragment fragment;

    private final PaymentComponentImpl paymentComponentImpl = this;

    PaymentComponentImpl(PaymentModule paymentModuleParam,
        NCPMApiModule nCPMApiModuleParam, SettingsApiModule settingsApiModuleParam,
        HttpModule httpModuleParam, CreditApiModule creditApiModuleParam,
        MainComponent mainComponentParam, PaymentFragment fragmentParam) {
      this.paymentModule = paymentModuleParam;
      this.creditApiModule = creditApiModuleParam;
      this.httpModule = httpModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.settingsApiModule = settingsApiModuleParam;
      this.mainComponent = mainComponentParam;
      this.fragment = fragmentParam;
    }

    /**
     * Builds the NCPM request body helper from MainComponent's CommonBean and app Context. A null
     * from either getter throws NullPointerException.
     */
    NCPMApiContract.Body body() {
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    /**
     * Asks HttpModule for a Retrofit on every call, as settingsApi and creditApi also do.
     */
    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApiContract nCPMApiContract() {
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    SettingsApi settingsApi() {
      return SettingsApiModule_SettingsApiFactory.settingsApi(settingsApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    SettingsApiContract settingsApiContract() {
      return SettingsApiModule_SettingsApiApiHelperFactory.settingsApiApiHelper(settingsApiModule, settingsApi());
    }

    CreditApi creditApi() {
      return CreditApiModule_ApiFactory.api(creditApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    CreditApiContract creditApiContract() {
      return CreditApiModule_CreditApiHelperFactory.creditApiHelper(creditApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), creditApi());
    }

    /**
     * Builds new NCPM, settings and credit helpers on each call, so every interactor gets its own
     * set.
     */
    PaymentInteractor paymentInteractor() {
      return PaymentModule_InteractorFactory.interactor(paymentModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), nCPMApiContract(), settingsApiContract(), creditApiContract());
    }

    /**
     * Calls paymentInteractor itself, so the router's interactor is a separate build from the
     * presenter's.
     */
    PaymentRouter paymentRouter() {
      return PaymentModule_RouterFactory.router(paymentModule, fragment, PaymentModule_AlertDialogBuilderFactory.alertDialogBuilder(paymentModule), paymentInteractor());
    }

    /**
     * Calls paymentInteractor once directly and once more through paymentRouter. With three API
     * getters per interactor, building one presenter asks HttpModule for Retrofit 2 × 3 = 6 times.
     */
    PaymentPresenter paymentPresenter() {
      return PaymentModule_PresenterFactory.presenter(paymentModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), paymentInteractor(), paymentRouter());
    }

    @Override
    public void inject(PaymentFragment fragment) {
      injectPaymentFragment(fragment);
    }

    /**
     * Sets the base-class CommonBean before the presenter. Building the presenter runs the whole
     * network chain, so a null CommonBean or Context from MainComponent fails here with
     * NullPointerException.
     */
    private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      PaymentFragment_MembersInjector.injectPresenter(instance, paymentPresenter());
      return instance;
    }
  }
}
