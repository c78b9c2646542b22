/*
 * Builds the object graph for one PaymentMainFragment. The Builder takes the fragment, the
 * app-wide MainComponent and an optional PaymentMainModule. The component links Retrofit, the NCPM
 * API with its request body and helper, and two signing prefs helpers to an interactor and a
 * presenter. inject() sets the base CommonBean, the presenter and an alert dialog builder on the
 * fragment. Router, interactor and presenter are cached for each component; context and CommonBean
 * are fetched from MainComponent on every request.
 */
package dbx.weltavan.v9.payment.main.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningAccountPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.payment.main.PaymentMainContract;
import dbx.weltavan.v9.payment.main.PaymentMainFragment;
import dbx.weltavan.v9.payment.main.PaymentMainFragment_MembersInjector;
import dbx.weltavan.v9.payment.main.PaymentMainInteractor;
import dbx.weltavan.v9.payment.main.PaymentMainPresenter;

import retrofit2.Retrofit;

public final class DaggerPaymentMainComponent {
  private DaggerPaymentMainComponent() {
  }

  public static PaymentMainComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Keeps MainComponent and PaymentMainModule in fields because injectPaymentMainFragment() calls
   * them directly instead of going through providers.
   */
  private static final class PaymentMainComponentImpl implements PaymentMainComponent {
    private final PaymentMainComponentImpl paymentMainComponentImpl = this;

    private final MainComponent appComponent;

    private final PaymentMainModule paymentMainModule;

    Provider<PaymentMainContract.Router> routerProvider;

    Provider<Context> appContextProvider;

    Provider<PaymentMainFragment> fragmentProvider;

    Provider<CommonBean> getCommonBeanProvider;

    Provider<NCPMApiContract.Body> bodyProvider;

    Provider<NCPMApi> apiProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<NCPMApiContract> ncpmApiHelperProvider;

    Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

    Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

    Provider<PaymentMainInteractor> interactorProvider;

    Provider<PaymentMainPresenter> presenterProvider;

    PaymentMainComponentImpl(PaymentMainModule paymentMainModuleParam, SigningApiModule signingApiModuleParam, HttpModule httpModuleParam, NCPMApiModule nCPMApiModuleParam, MainComponent appComponentParam, PaymentMainFragment fragmentParam) {
      this.appComponent = appComponentParam;
      this.paymentMainModule = paymentMainModuleParam;

      initialize(paymentMainModuleParam, signingApiModuleParam, httpModuleParam, nCPMApiModuleParam, appComponentParam, fragmentParam);

    }

    /**
     * Providers must be assigned before they are passed on, because factories keep the references
     * they receive. For example, bodyProvider needs getCommonBeanProvider and appContextProvider
     * to be set first, and ncpmApiHelperProvider needs both bodyProvider and apiProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PaymentMainModule paymentMainModuleParam, final SigningApiModule signingApiModuleParam, final HttpModule httpModuleParam, final NCPMApiModule nCPMApiModuleParam, final MainComponent appComponentParam, final PaymentMainFragment fragmentParam) {

      this.appContextProvider = new AppContextProvider(appComponentParam);

      this.fragmentProvider = InstanceFactory.create(fragmentParam);

      // Cached, so the presenter and the fragment's router are one object for each component.
      this.routerProvider = DoubleCheck.provider(PaymentMainModule_RouterFactory.create(paymentMainModuleParam, fragmentProvider));

      this.getCommonBeanProvider = new GetCommonBeanProvider(appComponentParam);

      // The request body is built from CommonBean and context; it is not cached, so each request
      // from the helper asks the module again.
      this.bodyProvider = NCPMApiModule_BodyFactory.create(nCPMApiModuleParam, getCommonBeanProvider, appContextProvider);

      // Not cached: each get() calls HttpModule again, and only the NCPM API reads it here.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);

      this.apiProvider = NCPMApiModule_ApiFactory.create(nCPMApiModuleParam, retrofitProvider);

      // The helper depends on body, context and API, so it can only be created after all three are
      // assigned.
      this.ncpmApiHelperProvider = NCPMApiModule_NcpmApiHelperFactory.create(nCPMApiModuleParam, bodyProvider, appContextProvider, apiProvider);

      // Both prefs helpers come from SigningApiModule with no other input and are not cached.
      this.signingAccountPrefsHelperProvider = SigningApiModule_SigningAccountPrefsHelperFactory.create(signingApiModuleParam);

      this.signingCompanyPrefsHelperProvider = SigningApiModule_SigningCompanyPrefsHelperFactory.create(signingApiModuleParam);

      // Cached; built on the first presenter request from the NCPM helper and both prefs helpers.
      this.interactorProvider = DoubleCheck.provider(PaymentMainModule_InteractorFactory.create(paymentMainModuleParam, ncpmApiHelperProvider, signingAccountPrefsHelperProvider, signingCompanyPrefsHelperProvider));

      // Cached; repeated injections through this component receive one presenter.
      this.presenterProvider = DoubleCheck.provider(PaymentMainModule_PresenterFactory.create(paymentMainModuleParam, appContextProvider, routerProvider, interactorProvider));

    }

    /**
     * Each call sets all three fields again on the given fragment.
     */
    @Override
    public void inject(PaymentMainFragment fragment) {
      injectPaymentMainFragment(fragment);
    }

    private PaymentMainFragment injectPaymentMainFragment(PaymentMainFragment instance) {
      // CommonBean comes straight from MainComponent on every injection, not through
      // getCommonBeanProvider; a null value throws NullPointerException.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(appComponent.getCommonBean()));
      PaymentMainFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // Not cached: each injection calls the module's alertDialogBuilder() again, so two fragments
      // injected by one component share a presenter but may receive different builders.
      PaymentMainFragment_MembersInjector.injectAlertDialogBuilder(instance, PaymentMainModule_AlertDialogBuilderFactory.alertDialogBuilder(paymentMainModule));
      return instance;
    }

    /**
     * Adapts MainComponent.appContext() without caching; a null context throws
     * NullPointerException from get().
     */
    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent appComponent;

      AppContextProvider(MainComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appContext());
      }
    }

    /**
     * Each get() asks MainComponent for CommonBean again and rejects null.
     */
    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent appComponent;

      GetCommonBeanProvider(MainComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CommonBean get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCommonBean());
      }
    }
  }

  /**
   * Collects the inputs for one component; the setters reject null at once and return the builder
   * for chaining.
   */
  private static final class Builder implements PaymentMainComponent.Builder {
    private PaymentMainFragment fragment;

    private MainComponent appComponent;

    private PaymentMainModule paymentMainModule;

    @Override
    public Builder fragment(PaymentMainFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(PaymentMainModule module) {
      this.paymentMainModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PaymentMainComponent build() {
      // The fragment and MainComponent are required; if either is missing, build() throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, PaymentMainFragment.class);
      Preconditions.checkBuilderRequirement(appComponent, MainComponent.class);
      // The module is optional; when it is absent, a default PaymentMainModule is used.
      if (paymentMainModule == null) {
        this.paymentMainModule = new PaymentMainModule();
      }
      // SigningApiModule, HttpModule and NCPMApiModule are always created here, so each component
      // gets its own instances.
      return new PaymentMainComponentImpl(paymentMainModule, new SigningApiModule(), new HttpModule(), new NCPMApiModule(), appComponent, fragment);
    }
  }
}
