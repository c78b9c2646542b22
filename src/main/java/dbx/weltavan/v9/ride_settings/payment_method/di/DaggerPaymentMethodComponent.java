/*
 * Builds the Dagger object graph for the payment-method screen from a fragment, the app-wide
 * MainComponent and an optional PaymentMethodModule. Builder collects these inputs, and build()
 * creates PaymentMethodComponentImpl, whose initialize wires providers from the fragment and
 * modules up to the presenter. inject then writes the shared CommonBean and the presenter into the
 * fragment. CommonBean and the application Context are read from MainComponent on each request,
 * while router, api, repository, interactor and presenter are created once per component and then
 * reused.
 */
package dbx.weltavan.v9.ride_settings.payment_method.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.PaymentMethodApi;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodContract;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodFragment;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodFragment_MembersInjector;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodInteractor;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodPresenter;
import dbx.weltavan.v9.ride_settings.payment_method.data.PaymentMethodRepo;

import retrofit2.Retrofit;

public final class DaggerPaymentMethodComponent {
  private DaggerPaymentMethodComponent() {
  }

  public static PaymentMethodComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The setters reject null at once with a NullPointerException; build() requires fragment and
   * appComponent, and the module may be left out.
   */
  private static final class Builder implements PaymentMethodComponent.Builder {
    private PaymentMethodFragment fragment;

    private MainComponent mainComponent;

    private PaymentMethodModule paymentMethodModule;

    @Override
    public Builder fragment(PaymentMethodFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(PaymentMethodModule paymentMethodModule) {
      this.paymentMethodModule = Preconditions.checkNotNull(paymentMethodModule);
      return this;
    }

    @Override
    public PaymentMethodComponent build() {
      // A missing fragment or MainComponent makes build() throw, naming the class that was not
      // supplied.
      Preconditions.checkBuilderRequirement(fragment, PaymentMethodFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Without plus(...), a default PaymentMethodModule is used; HttpModule and NCPMApiModule are
      // never passed in, so each build() creates fresh ones for that component.
      if (paymentMethodModule == null) {
        this.paymentMethodModule = new PaymentMethodModule();
      }
      return new PaymentMethodComponentImpl(paymentMethodModule, new HttpModule(), new NCPMApiModule(), mainComponent, fragment);
    }
  }

  private static final class PaymentMethodComponentImpl implements PaymentMethodComponent {
    private final PaymentMethodComponentImpl paymentMethodComponentImpl = this;

    private Provider<PaymentMethodFragment> fragmentProvider;

    private Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    private Provider<PaymentMethodContract.Router> routerProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<PaymentMethodApi> apiProvider;

    private Provider<PaymentMethodRepo> repositoryProvider;

    private Provider<CommonBean> getCommonBeanProvider;

    private Provider<Context> appContextProvider;

    private Provider<NCPMApiContract.Body> bodyProvider;

    private Provider<NCPMApi> ncpmApiProvider;

    private Provider<NCPMApiContract> ncpmApiHelperProvider;

    private Provider<PaymentMethodInteractor> interactorProvider;

    private Provider<PaymentMethodPresenter> presenterProvider;

    private final MainComponent mainComponent;

    PaymentMethodComponentImpl(PaymentMethodModule paymentMethodModule, HttpModule httpModule,
        NCPMApiModule nCPMApiModule, MainComponent mainComponentParam,
        PaymentMethodFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      initialize(paymentMethodModule, httpModule, nCPMApiModule, mainComponentParam, fragmentParam);
    }

    /**
     * Order matters because each provider is built from providers assigned above it, and moving a
     * line earlier would capture a field that is still null. Only router, api, repository,
     * interactor and presenter are wrapped in DoubleCheck and cached; the remaining providers are
     * not cached here.
     */
    private void initialize(final PaymentMethodModule paymentMethodModule,
        final HttpModule httpModule, final NCPMApiModule nCPMApiModule,
        final MainComponent mainComponentParam, final PaymentMethodFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.alertDialogBuilderProvider = PaymentMethodModule_AlertDialogBuilderFactory.create(paymentMethodModule);
      this.routerProvider = DoubleCheck.provider(PaymentMethodModule_RouterFactory.create(paymentMethodModule, fragmentProvider, alertDialogBuilderProvider));
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModule);
      this.apiProvider = DoubleCheck.provider(PaymentMethodModule_ApiFactory.create(paymentMethodModule, retrofitProvider));
      this.repositoryProvider = DoubleCheck.provider(PaymentMethodModule_RepositoryFactory.create(paymentMethodModule, apiProvider));
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      this.bodyProvider = NCPMApiModule_BodyFactory.create(nCPMApiModule, getCommonBeanProvider, appContextProvider);
      // retrofitProvider is not cached here, so this factory and apiProvider each ask HttpModule
      // for a Retrofit separately.
      this.ncpmApiProvider = NCPMApiModule_ApiFactory.create(nCPMApiModule, retrofitProvider);
      this.ncpmApiHelperProvider = NCPMApiModule_NcpmApiHelperFactory.create(nCPMApiModule, bodyProvider, appContextProvider, ncpmApiProvider);
      this.interactorProvider = DoubleCheck.provider(PaymentMethodModule_InteractorFactory.create(paymentMethodModule, repositoryProvider, ncpmApiHelperProvider));
      // Example: the first presenterProvider.get() creates the router from this fragment and a new
      // AlertDialogBuilder, then the interactor from repository, api and Retrofit, and from an
      // NCPM helper built from body, context and its own NCPM api; later calls return that same
      // presenter.
      this.presenterProvider = DoubleCheck.provider(PaymentMethodModule_PresenterFactory.create(paymentMethodModule, routerProvider, interactorProvider));
    }

    @Override
    public void inject(PaymentMethodFragment paymentMethodFragment) {
      injectPaymentMethodFragment(paymentMethodFragment);
    }

    private PaymentMethodFragment injectPaymentMethodFragment(
        PaymentMethodFragment instance) {
      // getCommonBean() is called once for each of the two fields, and a null result throws
      // NullPointerException instead of being stored.
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      PaymentMethodFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // The presenter comes from the cached provider, so injecting again through the same
      // component sets the same presenter instance.
      PaymentMethodFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Reads MainComponent on every get() instead of holding a value, so it returns whatever
     * MainComponent gives at that moment.
     */
    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent mainComponent;

      GetCommonBeanProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CommonBean get() {
        return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
      }
    }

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
