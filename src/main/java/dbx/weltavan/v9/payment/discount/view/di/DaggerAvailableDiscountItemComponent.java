/*
 * Wires the objects that one AvailableDiscountItemView needs, using Dagger providers. The Builder
 * collects the view, the app-wide MainComponent and an optional AvailableDiscountItemModule.
 * build() then creates a component whose initialize() links Retrofit instances to the point,
 * ticket-list and credit-card inquiry APIs and their helpers, and from there to an interactor and
 * a presenter. inject() takes the presenter from the end of that chain and stores it on the view.
 * Context and CommonBean come from MainComponent on every request, and the view is held as a fixed
 * instance. Router, share model, dispatch query data, interactor and presenter are each created
 * once per component.
 */
package dbx.weltavan.v9.payment.discount.view.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.InquireCreditCardApi;
import dbx.weltavan.v9.base.network.api.PaymentTikListApi;
import dbx.weltavan.v9.base.network.api.PointApi;
import dbx.weltavan.v9.base.network.di.InquireCreditCardApiModule;
import dbx.weltavan.v9.base.network.di.InquireCreditCardApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.InquireCreditCardApiModule_InquireCreditCardApiHelperFactory;
import dbx.weltavan.v9.base.network.di.PointApiModule;
import dbx.weltavan.v9.base.network.di.PointApiModule_PointApiFactory;
import dbx.weltavan.v9.base.network.di.PointApiModule_PointApiHelperFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule;
import dbx.weltavan.v9.base.network.di.TikListApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TicketRetrofitFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TikListApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemContract;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemInteractor;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemPresenter;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemView;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemView_MembersInjector;
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData;

import retrofit2.Retrofit;

/**
 * Holds no state; builder() is the only way in, and the private constructor prevents instances.
 */
public final class DaggerAvailableDiscountItemComponent {
  private DaggerAvailableDiscountItemComponent() {
  }

  /**
   * Each call returns a new Builder, so separate components share no cached objects; building once
   * for each of two views gives two different presenters.
   */
  public static AvailableDiscountItemComponent.Builder builder() {
    return new Builder();
  }

  /**
   * One instance serves a single view; initialize() assigns every provider field once, and
   * inject() reads them afterwards.
   */
  private static final class AvailableDiscountItemComponentImpl implements AvailableDiscountItemComponent {
    private final AvailableDiscountItemComponentImpl availableDiscountItemComponentImpl = this;

    Provider<AvailableDiscountItemContract.Router> routerProvider;

    Provider<AvailableDiscountShareModel> shareModelProvider;

    Provider<Context> appContextProvider;

    Provider<AvailableDiscountItemView> fragmentProvider;

    Provider<PointApi> pointApiProvider;

    /**
     * The point API and the credit-card inquiry API both read from this provider; the ticket-list
     * API uses ticketRetrofitProvider instead.
     */
    Provider<Retrofit> retrofitProvider;

    Provider<PointApiContract> pointApiHelperProvider;

    Provider<PaymentTikListApi> tikListApiProvider;

    Provider<Retrofit> ticketRetrofitProvider;

    Provider<CommonBean> getCommonBeanProvider;

    Provider<TikListApiContract> tikListApiHelperProvider;

    Provider<InquireCreditCardApi> inquireCreditCardApiProvider;

    Provider<InquireCreditCardApiContract> inquireCreditCardApiHelperProvider;

    Provider<ManualPayEditDispatchQueryData> manualPayEditJobIdDataProvider;

    Provider<AvailableDiscountItemInteractor> interactorProvider;

    Provider<AvailableDiscountItemPresenter> presenterProvider;

    /**
     * Only forwards to initialize(); Builder.build() passes in new HTTP and API modules for every
     * component.
     */
    AvailableDiscountItemComponentImpl(AvailableDiscountItemModule availableDiscountItemModuleParam, HttpModule httpModuleParam, PointApiModule pointApiModuleParam, TikListApiModule tikListApiModuleParam, InquireCreditCardApiModule inquireCreditCardApiModuleParam, MainComponent appComponentParam, AvailableDiscountItemView fragmentParam) {

      initialize(availableDiscountItemModuleParam, httpModuleParam, pointApiModuleParam, tikListApiModuleParam, inquireCreditCardApiModuleParam, appComponentParam, fragmentParam);

    }

    /**
     * Order matters here: each factory keeps the provider references it is given when it is
     * created, so a provider must be assigned before it is passed on. If the interactor line ran
     * before the helper lines, it would capture null providers and fail on its first get().
     * Providers wrapped in DoubleCheck compute their value on the first get() and return that same
     * object after that; the others call into their module again on every get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AvailableDiscountItemModule availableDiscountItemModuleParam, final HttpModule httpModuleParam, final PointApiModule pointApiModuleParam, final TikListApiModule tikListApiModuleParam, final InquireCreditCardApiModule inquireCreditCardApiModuleParam, final MainComponent appComponentParam, final AvailableDiscountItemView fragmentParam) {

      this.appContextProvider = new AppContextProvider(appComponentParam);

      // Every get() returns the view passed to the builder unchanged; the router factory reaches
      // the view through this provider.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);

      // Cached, so the presenter and any later request see a single router for this view.
      this.routerProvider = DoubleCheck.provider(AvailableDiscountItemModule_RouterFactory.create(availableDiscountItemModuleParam, fragmentProvider));

      // Not cached: each get() asks HttpModule again.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);

      this.pointApiProvider = PointApiModule_PointApiFactory.create(pointApiModuleParam, retrofitProvider);

      this.pointApiHelperProvider = PointApiModule_PointApiHelperFactory.create(pointApiModuleParam, pointApiProvider);

      // The ticket-list API is built on this separate Retrofit from TikListApiModule, not on the
      // HttpModule one.
      this.ticketRetrofitProvider = TikListApiModule_TicketRetrofitFactory.create(tikListApiModuleParam);

      this.tikListApiProvider = TikListApiModule_ApiFactory.create(tikListApiModuleParam, ticketRetrofitProvider);

      // Reads CommonBean from MainComponent on every get(); both the ticket-list helper and the
      // interactor depend on it.
      this.getCommonBeanProvider = new GetCommonBeanProvider(appComponentParam);

      this.tikListApiHelperProvider = TikListApiModule_TikListApiHelperFactory.create(tikListApiModuleParam, getCommonBeanProvider, tikListApiProvider);

      this.inquireCreditCardApiProvider = InquireCreditCardApiModule_ApiFactory.create(inquireCreditCardApiModuleParam, retrofitProvider);

      this.inquireCreditCardApiHelperProvider = InquireCreditCardApiModule_InquireCreditCardApiHelperFactory.create(inquireCreditCardApiModuleParam, inquireCreditCardApiProvider);

      // Cached once per component; only the interactor factory takes this provider and the
      // dispatch query data provider below it.
      this.shareModelProvider = DoubleCheck.provider(AvailableDiscountItemModule_ShareModelFactory.create(availableDiscountItemModuleParam));

      this.manualPayEditJobIdDataProvider = DoubleCheck.provider(AvailableDiscountItemModule_ManualPayEditJobIdDataFactory.create(availableDiscountItemModuleParam));

      // Combines CommonBean, the cached dispatch query data and share model, and the three API
      // helpers; it is built on the first presenter request and reused after that.
      this.interactorProvider = DoubleCheck.provider(AvailableDiscountItemModule_InteractorFactory.create(availableDiscountItemModuleParam, getCommonBeanProvider, manualPayEditJobIdDataProvider, pointApiHelperProvider, tikListApiHelperProvider, inquireCreditCardApiHelperProvider, shareModelProvider));

      // Last link in the chain; the first get() resolves context, router and interactor, and later
      // calls return the same presenter.
      this.presenterProvider = DoubleCheck.provider(AvailableDiscountItemModule_PresenterFactory.create(availableDiscountItemModuleParam, appContextProvider, routerProvider, interactorProvider));

    }

    /**
     * Injecting several views with one component gives all of them the same presenter, because
     * presenterProvider caches it.
     */
    @Override
    public void inject(AvailableDiscountItemView view) {
      injectAvailableDiscountItemView(view);
    }

    private AvailableDiscountItemView injectAvailableDiscountItemView(AvailableDiscountItemView instance) {
      // No cached object in the chain exists before this first get(); calling it here is what
      // builds the presenter, interactor and router.
      AvailableDiscountItemView_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts MainComponent.appContext() to a Provider without caching; a null context throws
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
     * Each get() asks MainComponent for CommonBean again and throws NullPointerException if it is
     * null.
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
   * Collects the inputs for one component; each setter returns the builder, so calls can be
   * chained in any order before build().
   */
  private static final class Builder implements AvailableDiscountItemComponent.Builder {
    private AvailableDiscountItemView fragment;

    private MainComponent appComponent;

    private AvailableDiscountItemModule availableDiscountItemModule;

    @Override
    public Builder fragment(AvailableDiscountItemView view) {
      // A null view fails here with NullPointerException, not later in build().
      this.fragment = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(AvailableDiscountItemModule module) {
      // Optional: if this is never called, build() falls back to a default
      // AvailableDiscountItemModule.
      this.availableDiscountItemModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AvailableDiscountItemComponent build() {
      // The view and MainComponent are required; if either is unset, build() throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, AvailableDiscountItemView.class);
      Preconditions.checkBuilderRequirement(appComponent, MainComponent.class);
      if (availableDiscountItemModule == null) {
        this.availableDiscountItemModule = new AvailableDiscountItemModule();
      }
      // HttpModule and the three API modules are always created here with no-argument
      // constructors, so callers cannot supply their own.
      return new AvailableDiscountItemComponentImpl(availableDiscountItemModule, new HttpModule(), new PointApiModule(), new TikListApiModule(), new InquireCreditCardApiModule(), appComponent, fragment);
    }
  }
}
