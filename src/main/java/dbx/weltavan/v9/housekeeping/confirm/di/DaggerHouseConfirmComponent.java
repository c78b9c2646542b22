/*
 * Builds the object graph for the house-confirm screen: a builder collects the fragment, the
 * MainComponent and an optional HouseConfirmModule, and build() passes them to
 * HouseConfirmComponentImpl. On inject, the impl first sets the fragment's base CommonBean from
 * MainComponent. It then builds a presenter by chaining Retrofit, HousekeepingApi,
 * HousekeepingApiContract and the interactor, plus a router bound to the same fragment. Nothing is
 * cached in fields, so every provision method rebuilds its whole chain each time it is called.
 */
package dbx.weltavan.v9.housekeeping.confirm.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmFragment;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmFragment_MembersInjector;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmInteractor;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmPresenter;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerHouseConfirmComponent {
  private DaggerHouseConfirmComponent() {
  }

  public static HouseConfirmComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements HouseConfirmComponent.Builder {
    private HouseConfirmModule houseConfirmModule;

    private HouseConfirmFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(HouseConfirmFragment fragment) {
      // Nulls are rejected here, at the setter, rather than being deferred to build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(HouseConfirmModule houseConfirmModule) {
      this.houseConfirmModule = Preconditions.checkNotNull(houseConfirmModule);
      return this;
    }

    @Override
    public HouseConfirmComponent build() {
      // fragment and mainComponent have no default, so build() fails if either setter was never
      // called; only the module may be left out.
      Preconditions.checkBuilderRequirement(fragment, HouseConfirmFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (houseConfirmModule == null) {
        this.houseConfirmModule = new HouseConfirmModule();
      }
      // HouseKeepingApiModule and HttpModule are always new instances here, because the builder
      // has no setter for either.
      return new HouseConfirmComponentImpl(houseConfirmModule, new HouseKeepingApiModule(), new HttpModule(), mainComponent, fragment);
    }
  }

  private static final class HouseConfirmComponentImpl implements HouseConfirmComponent {
    private final HouseKeepingApiModule houseKeepingApiModule;

    private final HttpModule httpModule;

    private final MainComponent mainComponent;

    private final HouseConfirmModule houseConfirmModule;

    private final HouseConfirmFragment fragment;

    private final HouseConfirmComponentImpl houseConfirmComponentImpl = this;

    HouseConfirmComponentImpl(HouseConfirmModule houseConfirmModuleParam,
        HouseKeepingApiModule houseKeepingApiModuleParam, HttpModule httpModuleParam,
        MainComponent mainComponentParam, HouseConfirmFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.houseConfirmModule = houseConfirmModuleParam;
      this.houseKeepingApiModule = houseKeepingApiModuleParam;
      this.httpModule = httpModuleParam;
      this.fragment = fragmentParam;
    }

    HousekeepingApi housekeepingApi() {
      // Retrofit is requested from httpModule on every call rather than held in a field, then
      // handed to the API factory.
      return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    HousekeepingApiContract housekeepingApiContract() {
      // appContext() is null-checked here, so a MainComponent that returns null fails during
      // injection instead of inside the helper.
      return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    HouseConfirmInteractor houseConfirmInteractor() {
      return HouseConfirmModule_InteractorFactory.interactor(houseConfirmModule, housekeepingApiContract());
    }

    HouseConfirmRouter houseConfirmRouter() {
      return HouseConfirmModule_RouterFactory.router(houseConfirmModule, fragment);
    }

    HouseConfirmPresenter houseConfirmPresenter() {
      // appContext() is fetched again, separately from the call in housekeepingApiContract(), and
      // the interactor and router are each built fresh for this presenter.
      return HouseConfirmModule_PresenterFactory.presenter(houseConfirmModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), houseConfirmInteractor(), houseConfirmRouter());
    }

    @Override
    public void inject(HouseConfirmFragment fragment) {
      injectHouseConfirmFragment(fragment);
    }

    private HouseConfirmFragment injectHouseConfirmFragment(HouseConfirmFragment instance) {
      // The base-class CommonBean is set before the presenter, which matches the order used in
      // HouseConfirmFragment_MembersInjector.injectMembers.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      HouseConfirmFragment_MembersInjector.injectPresenter(instance, houseConfirmPresenter());
      return instance;
    }
  }
}
