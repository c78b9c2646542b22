/*
 * Assembles the redeem screen's object graph and injects it into a RedeemFragment. builder
 * collects the fragment, the main component and an optional RedeemModule. build checks the first
 * two, then creates RedeemComponentImpl with new PointApiModule, TikListApiModule and HttpModule
 * instances. The constructor wires a chain of providers once, from retrofit instances to API
 * interfaces to helper contracts, ending in one scoped interactor. inject then sets the CommonBean
 * and a newly built presenter on the fragment; the presenter gets the app context, the shared
 * interactor and a new router for the same fragment.
 */
package dbx.weltavan.v9.payment_discount.redeem.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.PaymentTikListApi;
import dbx.weltavan.v9.base.network.api.PointApi;
import dbx.weltavan.v9.base.network.di.PointApiModule;
import dbx.weltavan.v9.base.network.di.PointApiModule_PointApiFactory;
import dbx.weltavan.v9.base.network.di.PointApiModule_PointApiHelperFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule;
import dbx.weltavan.v9.base.network.di.TikListApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TicketRetrofitFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TikListApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment_discount.redeem.RedeemFragment;
import dbx.weltavan.v9.payment_discount.redeem.RedeemFragment_MembersInjector;
import dbx.weltavan.v9.payment_discount.redeem.RedeemInteractor;
import dbx.weltavan.v9.payment_discount.redeem.RedeemPresenter;
import dbx.weltavan.v9.payment_discount.redeem.RedeemRouter;

import retrofit2.Retrofit;

public final class DaggerRedeemComponent {
  /**
   * Private, so instances come only through builder.
   */
  private DaggerRedeemComponent() {
  }

  public static RedeemComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RedeemComponent.Builder {
    private RedeemFragment fragment;

    private MainComponent mainComponent;

    private RedeemModule redeemModule;

    @Override
    public Builder fragment(RedeemFragment fragment) {
      // A null argument fails immediately at this setter rather than later in build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(RedeemModule module) {
      this.redeemModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public RedeemComponent build() {
      // fragment and appComponent must both be called before build; otherwise
      // checkBuilderRequirement throws IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(fragment, RedeemFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // plus is optional; when it was never called, a default RedeemModule is used.
      if(redeemModule == null) {
        this.redeemModule = new RedeemModule();
      }
      // The network modules are created anew for each component, so two built components share no
      // retrofit or API providers.
      return new RedeemComponentImpl(redeemModule, new PointApiModule(), new TikListApiModule(), new HttpModule(), mainComponent, fragment);
    }
  }

  private static final class RedeemComponentImpl implements RedeemComponent {
    private final MainComponent mainComponent;

    private final RedeemModule redeemModule;

    private final RedeemFragment fragment;

    private final RedeemComponentImpl redeemComponentImpl = this;

    /**
     * Reads CommonBean from the main component on every get, with no caching.
     */
    Provider<CommonBean> getCommonBeanProvider;

    Provider<Retrofit> ticketRetrofitProvider;

    Provider<PaymentTikListApi> apiProvider;

    Provider<TikListApiContract> tikListApiHelperProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<PointApi> pointApiProvider;

    Provider<PointApiContract> pointApiHelperProvider;

    /**
     * Held through DoubleCheck, so the first get creates the interactor and every later get in
     * this component returns that same instance.
     */
    Provider<RedeemInteractor> interactorProvider;

    RedeemComponentImpl(RedeemModule redeemModule, PointApiModule pointApiModule,
        TikListApiModule tikListApiModule, HttpModule httpModule, MainComponent mainComponent,
        RedeemFragment fragmentParam) {
      this.mainComponent = mainComponent;
      this.redeemModule = redeemModule;
      this.fragment = fragmentParam;

      initialize(redeemModule, pointApiModule, tikListApiModule, httpModule, mainComponent, fragmentParam);
    }

    RedeemRouter redeemRouter() {
      return RedeemModule_RouterFactory.router(redeemModule, fragment);
    }

    RedeemPresenter redeemPresenter() {
      // The app context is null-checked on each call, and a new router is built each time, while
      // the interactor stays shared.
      return RedeemModule_PresenterFactory.presenter(redeemModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), interactorProvider.get(), redeemRouter());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RedeemModule redeemModule,
        final PointApiModule pointApiModuleParam, final TikListApiModule tikListApiModuleParam,
        final HttpModule httpModuleParam, final MainComponent mainComponentParam,
        final RedeemFragment fragmentParam) {
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      // Order matters: each provider must be assigned before a later create call captures it, or
      // that factory would hold null. The ticket retrofit feeds the tik list API, which together
      // with the CommonBean feeds the tik list helper.
      this.ticketRetrofitProvider = TikListApiModule_TicketRetrofitFactory.create(tikListApiModuleParam);
      this.apiProvider = TikListApiModule_ApiFactory.create(tikListApiModuleParam, ticketRetrofitProvider);
      this.tikListApiHelperProvider = TikListApiModule_TikListApiHelperFactory.create(tikListApiModuleParam, getCommonBeanProvider, apiProvider);
      // The point API chain uses the retrofit from HttpModule, not the ticket retrofit.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.pointApiProvider = PointApiModule_PointApiFactory.create(pointApiModuleParam, retrofitProvider);
      this.pointApiHelperProvider = PointApiModule_PointApiHelperFactory.create(pointApiModuleParam, pointApiProvider);
      this.interactorProvider = DoubleCheck.provider(RedeemModule_InteractorFactory.create(redeemModule, getCommonBeanProvider, tikListApiHelperProvider, pointApiHelperProvider));
    }

    @Override
    public void inject(RedeemFragment redeemFragment) {
      injectRedeemFragment(redeemFragment);
    }

    private RedeemFragment injectRedeemFragment(RedeemFragment instance) {
      // Takes CommonBean straight from the main component rather than through
      // getCommonBeanProvider; the source is the same, and a null value throws.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      RedeemFragment_MembersInjector.injectPresenter(instance, redeemPresenter());
      return instance;
    }

    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent mainComponent;

      GetCommonBeanProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CommonBean get() {
        // Calls back into the main component on every get; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
      }
    }
  }
}
