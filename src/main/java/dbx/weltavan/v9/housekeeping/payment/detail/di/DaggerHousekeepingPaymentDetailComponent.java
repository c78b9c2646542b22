/*
 * Wires the object graph for HousekeepingPaymentDetailFragment. Builder collects the fragment, a
 * MainComponent and an optional HousekeepingPaymentDetailModule; build checks them and passes
 * them, with a new HouseKeepingApiModule and HttpModule, to the implementation. inject runs a
 * chain of plain methods: the presenter needs the app context, an interactor and a router; the
 * interactor needs the API contract, which needs the API, which needs Retrofit. Nothing is cached,
 * so each inject call builds a new Retrofit, API, helper, interactor, router and presenter.
 */
package dbx.weltavan.v9.housekeeping.payment.detail.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailFragment;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailFragment_MembersInjector;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailInteractor;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailPresenter;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerHousekeepingPaymentDetailComponent {
  /**
   * The only way in is builder().
   */
  private DaggerHousekeepingPaymentDetailComponent() {}

  public static HousekeepingPaymentDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class HousekeepingPaymentDetailComponentImpl implements HousekeepingPaymentDetailComponent {
    private final HousekeepingPaymentDetailModule housekeepingPaymentDetailModule;

    private final HouseKeepingApiModule houseKeepingApiModule;

    private final MainComponent mainComponent;

    private final HttpModule httpModule;

    private final HousekeepingPaymentDetailFragment fragment;

    private final HousekeepingPaymentDetailComponentImpl housekeepingPaymentDetailComponentImpl = this;

    /**
     * The constructor only keeps references; no dependency is built until inject runs.
     */
    HousekeepingPaymentDetailComponentImpl(
        HousekeepingPaymentDetailModule housekeepingPaymentDetailModuleParam,
        HouseKeepingApiModule houseKeepingApiModuleParam,
        HttpModule httpModuleParam,
        MainComponent mainComponentParam,
        HousekeepingPaymentDetailFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.housekeepingPaymentDetailModule = housekeepingPaymentDetailModuleParam;
      this.houseKeepingApiModule = houseKeepingApiModuleParam;
      this.httpModule = httpModuleParam;
      this.fragment = fragmentParam;

    }

    @Override
    public void inject(HousekeepingPaymentDetailFragment fragment) {
      injectHousekeepingPaymentDetailFragment(fragment);
    }

    HousekeepingApi housekeepingApi() {
      // A new Retrofit is built from httpModule on every call, and a new API object is built from
      // it.
      return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    HousekeepingApiContract housekeepingApiContract() {
      // If the MainComponent returns a null app context, this throws a NullPointerException
      // instead of passing null to the module.
      return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    HousekeepingPaymentDetailInteractor housekeepingPaymentDetailInteractor() {
      return HousekeepingPaymentDetailModule_InteractorFactory.interactor(housekeepingPaymentDetailModule, housekeepingApiContract());
    }

    HousekeepingPaymentDetailRouter housekeepingPaymentDetailRouter() {
      // The router is tied to the fragment given to the builder, not to the one passed to inject,
      // so a different instance at inject time still gets a router for the builder's fragment.
      return HousekeepingPaymentDetailModule_RouterFactory.router(housekeepingPaymentDetailModule, fragment);
    }

    HousekeepingPaymentDetailPresenter housekeepingPaymentDetailPresenter() {
      // The app context is fetched again here, separately from the fetch in
      // housekeepingApiContract. Arguments are evaluated left to right, so the context is read
      // before the interactor chain and the router are built.
      return HousekeepingPaymentDetailModule_PresenterFactory.presenter(housekeepingPaymentDetailModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), housekeepingPaymentDetailInteractor(), housekeepingPaymentDetailRouter());
    }

    private HousekeepingPaymentDetailFragment injectHousekeepingPaymentDetailFragment(HousekeepingPaymentDetailFragment instance) {
      // As in the member injector, the base bean comes first and the presenter second; a null
      // CommonBean from the MainComponent fails here.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      HousekeepingPaymentDetailFragment_MembersInjector.injectPresenter(instance, housekeepingPaymentDetailPresenter());
      return instance;
    }
  }

  private static final class Builder implements HousekeepingPaymentDetailComponent.Builder {
    private MainComponent mainComponent;

    private HousekeepingPaymentDetailModule housekeepingPaymentDetailModule;

    private HousekeepingPaymentDetailFragment fragment;

    @Override
    public Builder fragment(HousekeepingPaymentDetailFragment fragment) {
      // A null fragment is rejected at once with a NullPointerException, not left for build to
      // catch.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(HousekeepingPaymentDetailModule module) {
      this.housekeepingPaymentDetailModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public HousekeepingPaymentDetailComponent build() {
      // The fragment and the MainComponent are required, and build throws IllegalStateException
      // naming the missing class. The module is optional and falls back to its no-argument
      // constructor.
      Preconditions.checkBuilderRequirement(fragment, HousekeepingPaymentDetailFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (housekeepingPaymentDetailModule == null) {
        this.housekeepingPaymentDetailModule = new HousekeepingPaymentDetailModule();
      }
      // The builder has no setters for the API and HTTP modules, so a new instance of each is
      // created for every built component.
      return new HousekeepingPaymentDetailComponentImpl(housekeepingPaymentDetailModule, new HouseKeepingApiModule(), new HttpModule(), mainComponent, fragment);
    }
  }
}
