/*
 * Builds the object graph for the payment-success activity. The builder collects the activity, a
 * MainComponent and an optional module, and build() hands them to the implementation along with
 * three fresh network modules. The implementation's initialize wires providers bottom-up: from the
 * MainComponent's CommonBean and Context, through the NCPM and dispatch-query helpers, to the
 * interactor, router and presenter. The last three are each cached once per component. inject then
 * pulls the presenter and stores it on the activity through the members injector.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryRetrofitFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity_MembersInjector;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessContract;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessInteractor;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessPresenter;

import retrofit2.Retrofit;

/**
 * Exposes only the static builder entry point; the private constructor prevents instances.
 */
public final class DaggerSuperAppPaymentSuccessComponent {
  private DaggerSuperAppPaymentSuccessComponent() {
  }

  public static SuperAppPaymentSuccessComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters reject null at once with a NullPointerException, so a missing value fails at the call
   * instead of deep inside the graph.
   */
  private static final class Builder implements SuperAppPaymentSuccessComponent.Builder {
    private SuperAppPaymentSuccessModule superAppPaymentSuccessModule;

    private MainComponent mainComponent;

    private SuperAppPaymentSuccessActivity activity;

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder activity(SuperAppPaymentSuccessActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder plus(SuperAppPaymentSuccessModule module) {
      this.superAppPaymentSuccessModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SuperAppPaymentSuccessComponent build() {
      // activity and mainComponent must have been set, else IllegalStateException; only the module
      // falls back to a default. Each build() creates new HTTP, NCPM and dispatch-query modules,
      // so two builds give two components with separate cached interactors and presenters.
      Preconditions.checkBuilderRequirement(activity, SuperAppPaymentSuccessActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (superAppPaymentSuccessModule == null) {
        this.superAppPaymentSuccessModule = new SuperAppPaymentSuccessModule();
      }
      return new SuperAppPaymentSuccessComponentImpl(superAppPaymentSuccessModule, new HttpModule(), new NCPMApiModule(), new DispatchQueryApiModule(), mainComponent, activity);
    }
  }

  /**
   * Only interactorProvider, routerProvider and presenterProvider are wrapped in DoubleCheck;
   * every other provider calls its module or parent method again on each get().
   */
  private static final class SuperAppPaymentSuccessComponentImpl implements SuperAppPaymentSuccessComponent {
    private final SuperAppPaymentSuccessComponentImpl superAppPaymentSuccessComponentImpl = this;

    Provider<SuperAppPaymentSuccessActivity> activityProvider;

    Provider<CommonBean> getCommonBeanProvider;

    Provider<Context> appContextProvider;

    Provider<NCPMApiContract.Body> bodyProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<NCPMApi> apiProvider;

    Provider<NCPMApiContract> ncpmApiHelperProvider;

    Provider<Retrofit> dispatchQueryRetrofitProvider;

    Provider<DispatchQueryApi> dispatchQueryApiProvider;

    Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

    Provider<SuperAppPaymentSuccessInteractor> interactorProvider;

    Provider<SuperAppPaymentSuccessContract.Router> routerProvider;

    Provider<SuperAppPaymentSuccessPresenter> presenterProvider;

    SuperAppPaymentSuccessComponentImpl(SuperAppPaymentSuccessModule superAppPaymentSuccessModule,
        HttpModule httpModule, NCPMApiModule nCPMApiModule,
        DispatchQueryApiModule dispatchQueryApiModule, MainComponent mainComponentParam,
        SuperAppPaymentSuccessActivity activityParam) {
      initialize(superAppPaymentSuccessModule, httpModule, nCPMApiModule, dispatchQueryApiModule, mainComponentParam, activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SuperAppPaymentSuccessModule superAppPaymentSuccessModule,
        final HttpModule httpModule, final NCPMApiModule nCPMApiModule,
        final DispatchQueryApiModule dispatchQueryApiModule, final MainComponent mainComponentParam,
        final SuperAppPaymentSuccessActivity activityParam) {
      // Order matters: each create stores the providers passed to it, so a provider must be
      // assigned before any later line hands it on. Moving the body line above
      // getCommonBeanProvider, for example, would store null and fail at the first get().
      this.activityProvider = InstanceFactory.create(activityParam);
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      // appContextProvider feeds the body, the NCPM helper and the dispatch-query helper, and
      // being uncached it asks mainComponent.appContext() anew for each of them.
      this.bodyProvider = NCPMApiModule_BodyFactory.create(nCPMApiModule, getCommonBeanProvider, appContextProvider);
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModule);
      this.apiProvider = NCPMApiModule_ApiFactory.create(nCPMApiModule, retrofitProvider);
      this.ncpmApiHelperProvider = NCPMApiModule_NcpmApiHelperFactory.create(nCPMApiModule, bodyProvider, appContextProvider, apiProvider);
      this.dispatchQueryRetrofitProvider = DispatchQueryApiModule_DispatchQueryRetrofitFactory.create(dispatchQueryApiModule);
      this.dispatchQueryApiProvider = DispatchQueryApiModule_DispatchQueryApiFactory.create(dispatchQueryApiModule, dispatchQueryRetrofitProvider);
      this.dispatchQueryApiHelperProvider = DispatchQueryApiModule_DispatchQueryApiHelperFactory.create(dispatchQueryApiModule, appContextProvider, getCommonBeanProvider, dispatchQueryApiProvider);
      // DoubleCheck calls the factory on the first get() and returns that object afterwards, so
      // the NCPM and dispatch helpers behind it are built only once per component.
      this.interactorProvider = DoubleCheck.provider(SuperAppPaymentSuccessModule_InteractorFactory.create(superAppPaymentSuccessModule, ncpmApiHelperProvider, dispatchQueryApiHelperProvider));
      this.routerProvider = DoubleCheck.provider(SuperAppPaymentSuccessModule_RouterFactory.create(superAppPaymentSuccessModule, activityProvider, interactorProvider));
      // Trace: the first presenterProvider.get() asks for the router, whose factory gets the
      // activity and builds the interactor. The presenter factory then gets the interactor again
      // and receives that same cached object, so router and presenter share one interactor.
      this.presenterProvider = DoubleCheck.provider(SuperAppPaymentSuccessModule_PresenterFactory.create(superAppPaymentSuccessModule, routerProvider, interactorProvider));
    }

    @Override
    public void inject(SuperAppPaymentSuccessActivity activity) {
      injectSuperAppPaymentSuccessActivity(activity);
    }

    /**
     * Calls the static injectPresenter instead of a MembersInjector instance; because
     * presenterProvider is cached, injecting through the same component twice sets the same
     * presenter.
     */
    private SuperAppPaymentSuccessActivity injectSuperAppPaymentSuccessActivity(
        SuperAppPaymentSuccessActivity instance) {
      SuperAppPaymentSuccessActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts the MainComponent's getCommonBean() to a Provider, asking the parent on each get()
     * and throwing NullPointerException if it returns null.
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

    /**
     * Same pattern for appContext(): no caching here, and a null from the parent component fails
     * at once.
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
