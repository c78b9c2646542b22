/*
 * Builds the object graph for the payment setting detail screen on top of a MainComponent. The
 * Builder collects the fragment, the parent component and an optional module, then build creates
 * the implementation. Its initialize method links one provider per dependency in order: the app
 * context and CommonBean from the parent, three network helper chains and then the interactor,
 * router and presenter. inject places the CommonBean and the presenter into a fragment. The
 * interactor, dialog builder, router and presenter are cached for the life of one component
 * instance.
 */
package dbx.weltavan.v9.payment.settings.detail.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CreditApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.di.CreditApiModule;
import dbx.weltavan.v9.base.network.di.CreditApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CreditApiModule_CreditApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryRetrofitFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailContract;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailFragment;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailFragment_MembersInjector;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailInteractor;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailPresenter;

import retrofit2.Retrofit;

public final class DaggerPaymentSettingDetailComponent {
  private DaggerPaymentSettingDetailComponent() {}

  /**
   * Each call returns a fresh Builder, so every build gets its own modules and cached instances.
   */
  public static PaymentSettingDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PaymentSettingDetailComponent.Builder {
    private MainComponent mainComponent;

    private PaymentSettingDetailFragment fragment;

    private PaymentSettingDetailModule paymentSettingDetailModule;

    /**
     * Passing null throws at once rather than at build time.
     */
    @Override
    public Builder fragment(PaymentSettingDetailFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(PaymentSettingDetailModule module) {
      this.paymentSettingDetailModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PaymentSettingDetailComponent build() {
      // The fragment and the parent component are mandatory; if either setter was never called,
      // build throws IllegalStateException before any provider is created.
      Preconditions.checkBuilderRequirement(fragment, PaymentSettingDetailFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The screen module is optional and defaults to a new instance; the HTTP and API modules
      // below are always created fresh here and cannot be supplied.
      if (paymentSettingDetailModule == null) {
        this.paymentSettingDetailModule = new PaymentSettingDetailModule();
      }
      return new PaymentSettingDetailComponentImpl(
          paymentSettingDetailModule, new HttpModule(), new NCPMApiModule(),
          new DispatchQueryApiModule(), new CreditApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Holds every provider for one screen instance. Providers wrapped in DoubleCheck return the same
   * object on each get, while the rest delegate each get to their factory or to the parent.
   */
  private static final class PaymentSettingDetailComponentImpl
      implements PaymentSettingDetailComponent {
    private final PaymentSettingDetailComponentImpl paymentSettingDetailComponentImpl = this;

    private final MainComponent mainComponent;

    private Provider<Retrofit> retrofitProvider;

    private Provider<Context> appContextProvider;

    private Provider<CommonBean> getCommonBeanProvider;

    private Provider<NCPMApiContract.Body> bodyProvider;

    private Provider<NCPMApi> ncpmApiProvider;

    private Provider<NCPMApiContract> ncpmApiHelperProvider;

    private Provider<Retrofit> dispatchQueryRetrofitProvider;

    private Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

    private Provider<CreditApi> creditApiProvider;

    private Provider<CreditApiContract> creditApiHelperProvider;

    private Provider<PaymentSettingDetailInteractor> interactorProvider;

    private Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    private Provider<PaymentSettingDetailFragment> fragmentProvider;

    private Provider<PaymentSettingDetailContract.Router> routerProvider;

    private Provider<PaymentSettingDetailPresenter> presenterProvider;

    private Provider<DispatchQueryApi> dispatchQueryApiProvider;

    /**
     * Only mainComponent is kept as a field, because the injection method reads the CommonBean
     * from it directly; the modules live on inside the factories created by initialize.
     */
    private PaymentSettingDetailComponentImpl(
        PaymentSettingDetailModule paymentSettingDetailModule, HttpModule httpModule,
        NCPMApiModule nCPMApiModule, DispatchQueryApiModule dispatchQueryApiModule,
        CreditApiModule creditApiModule, MainComponent mainComponent,
        PaymentSettingDetailFragment fragmentParam) {
      this.mainComponent = mainComponent;
      initialize(paymentSettingDetailModule, httpModule, nCPMApiModule, dispatchQueryApiModule, creditApiModule, mainComponent, fragmentParam);
    }

    /**
     * The assignment order matters: each create call captures the provider fields passed to it at
     * that moment. If a dependency were assigned after its user, the user would hold null and fail
     * on its first get. For example, bodyProvider needs getCommonBeanProvider and
     * appContextProvider to be set first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PaymentSettingDetailModule paymentSettingDetailModule,
        final HttpModule httpModule, final NCPMApiModule nCPMApiModule,
        final DispatchQueryApiModule dispatchQueryApiModule,
        final CreditApiModule creditApiModule, final MainComponent mainComponent,
        final PaymentSettingDetailFragment fragmentParam) {
      this.appContextProvider = new AppContextProvider(mainComponent);
      // The shared Retrofit feeds both the NCPM and the credit API. The dispatch query chain uses
      // its own Retrofit from dispatchQueryApiModule.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModule);
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponent);
      // The NCPM helper is built from a body (made from the CommonBean and the context), the
      // context and the API.
      this.bodyProvider = NCPMApiModule_BodyFactory.create(nCPMApiModule, getCommonBeanProvider, appContextProvider);
      this.ncpmApiProvider = NCPMApiModule_ApiFactory.create(nCPMApiModule, retrofitProvider);
      this.ncpmApiHelperProvider = NCPMApiModule_NcpmApiHelperFactory.create(nCPMApiModule, bodyProvider, appContextProvider, ncpmApiProvider);
      this.dispatchQueryRetrofitProvider = DispatchQueryApiModule_DispatchQueryRetrofitFactory.create(dispatchQueryApiModule);
      this.dispatchQueryApiProvider = DispatchQueryApiModule_DispatchQueryApiFactory.create(dispatchQueryApiModule, dispatchQueryRetrofitProvider);
      this.dispatchQueryApiHelperProvider = DispatchQueryApiModule_DispatchQueryApiHelperFactory.create(dispatchQueryApiModule, appContextProvider, getCommonBeanProvider, dispatchQueryApiProvider);
      this.creditApiProvider = CreditApiModule_ApiFactory.create(creditApiModule, retrofitProvider);
      this.creditApiHelperProvider = CreditApiModule_CreditApiHelperFactory.create(creditApiModule, appContextProvider, getCommonBeanProvider, creditApiProvider);
      // DoubleCheck makes the interactor a single instance per component, so the three helpers and
      // the CommonBean are fetched only once, on the first get.
      this.interactorProvider = DoubleCheck.provider(PaymentSettingDetailModule_InteractorFactory.create(paymentSettingDetailModule, getCommonBeanProvider, ncpmApiHelperProvider, dispatchQueryApiHelperProvider, creditApiHelperProvider));
      this.alertDialogBuilderProvider = DoubleCheck.provider(PaymentSettingDetailModule_AlertDialogBuilderFactory.create(paymentSettingDetailModule));
      // The router is bound to the fragment given to the builder, not to the fragment later passed
      // to inject.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // The router shares the cached dialog builder, so every router get in this component sees
      // one AlertDialogBuilder.
      this.routerProvider = DoubleCheck.provider(PaymentSettingDetailModule_RouterFactory.create(paymentSettingDetailModule, fragmentProvider, alertDialogBuilderProvider));
      // The presenter is cached too, so injecting more than one fragment through the same
      // component hands all of them one presenter, router and interactor.
      this.presenterProvider = DoubleCheck.provider(PaymentSettingDetailModule_PresenterFactory.create(paymentSettingDetailModule, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(PaymentSettingDetailFragment fragment) {
      injectPaymentSettingDetailFragment(fragment);
    }

    private PaymentSettingDetailFragment injectPaymentSettingDetailFragment(
        PaymentSettingDetailFragment instance) {
      // The bean comes straight from the parent component rather than through
      // getCommonBeanProvider. A null result throws NullPointerException before the presenter is
      // set.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      PaymentSettingDetailFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts the parent's getCommonBean method to a Provider and asks the parent on every get,
     * with no caching here.
     */
    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent mainComponent;

      GetCommonBeanProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CommonBean get() {
        // A null bean from the parent throws NullPointerException here instead of reaching a
        // factory.
        return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
      }
    }

    /**
     * Adapts the parent's appContext method to a Provider and asks the parent on every get; a null
     * context throws NullPointerException.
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
}
