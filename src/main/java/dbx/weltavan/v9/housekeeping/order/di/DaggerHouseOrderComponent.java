/*
 * Builds the objects for the housekeeping order screen. A Builder takes the fragment, the
 * MainComponent and an optional HouseOrderModule, and build() adds a new HttpModule and
 * HouseKeepingApiModule and passes all five to HouseOrderComponentImpl. inject then builds a chain
 * in order: Retrofit from the HTTP module, HousekeepingApi from Retrofit, and an API helper from
 * that API and the app context. Next come the interactor from the helper, a router from the
 * builder's fragment and finally the presenter, which is written into the fragment after its base
 * CommonBean. Nothing is cached, so every inject repeats the whole chain.
 */
package dbx.weltavan.v9.housekeeping.order.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.order.HouseOrderFragment;
import dbx.weltavan.v9.housekeeping.order.HouseOrderFragment_MembersInjector;
import dbx.weltavan.v9.housekeeping.order.HouseOrderInteractor;
import dbx.weltavan.v9.housekeeping.order.HouseOrderPresenter;
import dbx.weltavan.v9.housekeeping.order.HouseOrderRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerHouseOrderComponent {
  private DaggerHouseOrderComponent() {}

  public static HouseOrderComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements HouseOrderComponent.Builder {
    private HouseOrderFragment fragment;

    private HouseOrderModule houseOrderModule;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(HouseOrderFragment fragment) {
      // Null is rejected immediately with NullPointerException, so build() only has to catch
      // setters that were never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(HouseOrderModule houseOrderModule) {
      this.houseOrderModule = Preconditions.checkNotNull(houseOrderModule);
      return this;
    }

    @Override
    public HouseOrderComponent build() {
      // A missing fragment or MainComponent makes build() throw IllegalStateException, while a
      // missing HouseOrderModule is default-constructed instead.
      Preconditions.checkBuilderRequirement(fragment, HouseOrderFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (houseOrderModule == null) {
        this.houseOrderModule = new HouseOrderModule();
      }
      // The HTTP and API modules cannot be supplied through this builder, and each build() call
      // creates new ones.
      return new HouseOrderComponentImpl(houseOrderModule, new HttpModule(), new HouseKeepingApiModule(), mainComponent, fragment);
    }
  }

  private static final class HouseOrderComponentImpl implements HouseOrderComponent {
    private final HouseOrderModule houseOrderModule;

    private final HttpModule httpModule;

    private final HouseKeepingApiModule houseKeepingApiModule;

    private final MainComponent mainComponent;

    private final HouseOrderFragment fragment;

    private final HouseOrderComponentImpl houseOrderComponentImpl = this;

    HouseOrderComponentImpl(HouseOrderModule houseOrderModule, HttpModule httpModuleParam,
        HouseKeepingApiModule houseKeepingApiModuleParam, MainComponent mainComponent,
        HouseOrderFragment fragmentParam) {
      this.mainComponent = mainComponent;
      this.houseOrderModule = houseOrderModule;
      this.houseKeepingApiModule = houseKeepingApiModuleParam;
      this.httpModule = httpModuleParam;
      this.fragment = fragmentParam;
    }

    HousekeepingApi housekeepingApi() {
      // The Retrofit factory method runs on every housekeepingApi() call, and a null Retrofit or
      // API from either module throws NullPointerException.
      return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    HousekeepingApiContract housekeepingApiContract() {
      // mainComponent.appContext() is read here and again in houseOrderPresenter, so building one
      // presenter calls it twice, and a null context throws NullPointerException.
      return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    HouseOrderInteractor houseOrderInteractor() {
      return HouseOrderModule_InteractorFactory.interactor(houseOrderModule, housekeepingApiContract());
    }

    HouseOrderRouter houseOrderRouter() {
      // The router is bound to the builder's fragment, even if inject is later called with another
      // instance.
      return HouseOrderModule_RouterFactory.router(houseOrderModule, fragment);
    }

    HouseOrderPresenter houseOrderPresenter() {
      return HouseOrderModule_PresenterFactory.presenter(houseOrderModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), houseOrderInteractor(), houseOrderRouter());
    }

    @Override
    public void inject(HouseOrderFragment fragment) {
      injectHouseOrderFragment(fragment);
    }

    private HouseOrderFragment injectHouseOrderFragment(HouseOrderFragment instance) {
      // The base-class CommonBean is set before the presenter is built, so a failure anywhere in
      // the presenter chain leaves the fragment with the bean but no presenter.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      HouseOrderFragment_MembersInjector.injectPresenter(instance, houseOrderPresenter());
      return instance;
    }
  }
}
