/*
 * Builds the object graph for a TripHistoryDetailFragment and injects it. A caller gets a Builder
 * from builder(), must supply a MainComponent and the fragment, and then calls build(), which
 * creates the component with fresh HTTP and API modules. Each inject call builds a view-model
 * factory from scratch. It asks HttpModule for a Retrofit, turns that into four API interfaces,
 * wraps each one in a contract helper together with the app context from MainComponent, passes the
 * four helpers to a new TripHistoryDetailRepository, and hands that repository plus the context to
 * a TripHistoryDetailViewModuleFactory. The component caches nothing, so one injection calls
 * HttpModule's retrofit method four times and appContext five times.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CallTaxiDataApi;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.api.FavoriteApi;
import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_DriverInfoApiHelperFactory;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_FavoriteApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ServiceStatementApiModule;
import dbx.weltavan.v9.base.network.di.ServiceStatementApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ServiceStatementApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.base.network.helper.service.StatementApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailFragment;
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailFragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.TripHistoryDetailRepository;
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.TripHistoryDetailViewModuleFactory;

public final class DaggerTripHistoryDetailComponent {
  private DaggerTripHistoryDetailComponent() {
  }

  public static TripHistoryDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TripHistoryDetailComponent.Builder {
    private MainComponent mainComponent;

    private TripHistoryDetailFragment fragment;

    @Override
    public Builder plus(TripHistoryDetailModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      // Preconditions.checkNotNull throws NullPointerException at once on null, rather than later
      // in build.
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder fragment(TripHistoryDetailFragment fragment) {
      // Like mainComponent, the fragment must be non-null when it is set; the Impl constructor
      // receives it but does not keep it.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TripHistoryDetailComponent build() {
      // If either required value was never set, build throws IllegalStateException. The fragment
      // is checked first, so when both are missing the error names TripHistoryDetailFragment.
      Preconditions.checkBuilderRequirement(fragment, TripHistoryDetailFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Every module is created with its no-argument constructor, so each built component holds
      // its own module instances and callers cannot supply their own.
      return new TripHistoryDetailComponentImpl(new HttpModule(), new CallTaxiDataApiModule(), new DriverInfoApiModule(), new FavoriteApiModule(), new ServiceStatementApiModule(), mainComponent, fragment);
    }
  }

  private static final class TripHistoryDetailComponentImpl implements TripHistoryDetailComponent {
    private final CallTaxiDataApiModule callTaxiDataApiModule;

    private final HttpModule httpModule;

    private final FavoriteApiModule favoriteApiModule;

    private final DriverInfoApiModule driverInfoApiModule;

    private final ServiceStatementApiModule serviceStatementApiModule;

    private final TripHistoryDetailComponentImpl tripHistoryDetailComponentImpl = this;

    private final MainComponent mainComponent;

    TripHistoryDetailComponentImpl(HttpModule httpModuleParam,
        CallTaxiDataApiModule callTaxiDataApiModuleParam,
        DriverInfoApiModule driverInfoApiModuleParam, FavoriteApiModule favoriteApiModuleParam,
        ServiceStatementApiModule serviceStatementApiModuleParam, MainComponent mainComponent,
        TripHistoryDetailFragment fragment) {
      this.mainComponent = mainComponent;
      this.callTaxiDataApiModule = callTaxiDataApiModuleParam;
      this.httpModule = httpModuleParam;
      this.favoriteApiModule = favoriteApiModuleParam;
      this.driverInfoApiModule = driverInfoApiModuleParam;
      this.serviceStatementApiModule = serviceStatementApiModuleParam;
    }

    CallTaxiDataApi callTaxiDataApi() {
      // Each call asks HttpModule for a Retrofit and builds the API from it; the result is not
      // stored, so every caller gets whatever the module methods return on that call.
      return CallTaxiDataApiModule_ApiFactory.api(callTaxiDataApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    CallTaxiDataApiContract callTaxiDataApiContract() {
      // checkNotNullFromComponent throws NullPointerException if MainComponent returns a null
      // context, so the failure shows up during injection instead of inside the helper.
      return CallTaxiDataApiModule_ApiHelperFactory.apiHelper(callTaxiDataApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), callTaxiDataApi());
    }

    FavoriteApi favoriteApi() {
      return FavoriteApiModule_ApiFactory.api(favoriteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    FavoriteApiContract favoriteApiContract() {
      return FavoriteApiModule_FavoriteApiHelperFactory.favoriteApiHelper(favoriteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favoriteApi());
    }

    DriverInfoApi driverInfoApi() {
      return DriverInfoApiModule_ApiFactory.api(driverInfoApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DriverInfoApiContract driverInfoApiContract() {
      return DriverInfoApiModule_DriverInfoApiHelperFactory.driverInfoApiHelper(driverInfoApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), driverInfoApi());
    }

    ServiceApi serviceApi() {
      return ServiceStatementApiModule_ApiFactory.api(serviceStatementApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    StatementApiContract statementApiContract() {
      return ServiceStatementApiModule_ApiHelperFactory.apiHelper(serviceStatementApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), serviceApi());
    }

    TripHistoryDetailRepository tripHistoryDetailRepository() {
      // The four contract methods run left to right, so the constructor gets the call-taxi,
      // favorite, driver-info and statement helpers in that argument order, each built with its
      // own API and Retrofit request.
      return new TripHistoryDetailRepository(callTaxiDataApiContract(), favoriteApiContract(), driverInfoApiContract(), statementApiContract());
    }

    TripHistoryDetailViewModuleFactory tripHistoryDetailViewModuleFactory() {
      // The context is read again here, separately from the four reads inside the helper methods,
      // which makes five appContext calls per factory.
      return new TripHistoryDetailViewModuleFactory(Preconditions.checkNotNullFromComponent(mainComponent.appContext()), tripHistoryDetailRepository());
    }

    @Override
    public void inject(TripHistoryDetailFragment fragment) {
      // The fragment is changed in place, so the instance returned by the helper is not needed.
      injectTripHistoryDetailFragment(fragment);
    }

    private TripHistoryDetailFragment injectTripHistoryDetailFragment(
        TripHistoryDetailFragment instance) {
      // The CommonBean for the base type is injected first. A null from getCommonBean throws
      // before any part of the network and repository chain is built.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // Each injection stores a newly built factory, so two fragments injected through this
      // component never share a factory or a repository.
      TripHistoryDetailFragment_MembersInjector.injectTripHistoryDetailViewModuleFactory(instance, tripHistoryDetailViewModuleFactory());
      return instance;
    }
  }
}
