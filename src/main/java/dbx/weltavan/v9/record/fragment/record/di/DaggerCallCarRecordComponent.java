/*
 * Wires the record-list screen: a builder collects a RecordListFragment and the main component,
 * and build pairs them with new HTTP and call-taxi-data modules in the component implementation.
 * inject first sets the fragment's CommonBean from the main component. It then builds Retrofit,
 * the CallTaxiDataApi, its contract helper, a RecordListRepository and a
 * RecordListViewModuleFactory in that chain, and writes the factory into the fragment. The main
 * component supplies the application Context used by both the helper and the factory.
 */
package dbx.weltavan.v9.record.fragment.record.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CallTaxiDataApi;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.record.RecordListFragment;
import dbx.weltavan.v9.record.fragment.record.RecordListFragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordListRepository;
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordListViewModuleFactory;

public final class DaggerCallCarRecordComponent {
  private DaggerCallCarRecordComponent() {
  }

  public static CallCarRecordComponent.Builder builder() {
    return new Builder();
  }

  private static final class CallCarRecordComponentImpl implements CallCarRecordComponent {
    private final CallTaxiDataApiModule callTaxiDataApiModule;

    private final HttpModule httpModule;

    private final MainComponent mainComponent;

    private final CallCarRecordComponentImpl callCarRecordComponentImpl = this;

    /**
     * The modules arrive HTTP first and call-taxi-data second, the reverse of the field order, and
     * build passes them in this parameter order.
     */
    CallCarRecordComponentImpl(HttpModule httpModuleParam,
        CallTaxiDataApiModule callTaxiDataApiModuleParam, MainComponent mainComponentParam,
        RecordListFragment recordListFragmentParam) {
      this.callTaxiDataApiModule = callTaxiDataApiModuleParam;
      this.httpModule = httpModuleParam;
      this.mainComponent = mainComponentParam;
    }

    CallTaxiDataApi callTaxiDataApi() {
      // No result is cached here, so every call goes back to the HTTP module for Retrofit and
      // creates the API from it again.
      return CallTaxiDataApiModule_ApiFactory.api(callTaxiDataApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    CallTaxiDataApiContract callTaxiDataApiContract() {
      return CallTaxiDataApiModule_ApiHelperFactory.apiHelper(callTaxiDataApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), callTaxiDataApi());
    }

    RecordListRepository recordListRepository() {
      return new RecordListRepository(callTaxiDataApiContract());
    }

    RecordListViewModuleFactory recordListViewModuleFactory() {
      // Each call produces a new repository and factory, and appContext is read and null-checked
      // both here and inside callTaxiDataApiContract. Two injected fragments therefore hold two
      // distinct factories.
      return new RecordListViewModuleFactory(Preconditions.checkNotNullFromComponent(mainComponent.appContext()), recordListRepository());
    }

    @Override
    public void inject(RecordListFragment fragment) {
      injectRecordListFragment(fragment);
    }

    private RecordListFragment injectRecordListFragment(RecordListFragment instance) {
      // The CommonBean goes in before the factory chain is built, so a null from getCommonBean
      // fails injection before any network objects are created.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      RecordListFragment_MembersInjector.injectRecordListViewModuleFactory(instance, recordListViewModuleFactory());
      return instance;
    }
  }

  private static final class Builder implements CallCarRecordComponent.Builder {
    private RecordListFragment recordListFragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(RecordListFragment fragment) {
      this.recordListFragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(CallCarRecordModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CallCarRecordComponent build() {
      // build fails with the missing type named when fragment or appComponent was never called, so
      // both setters are required before the component can exist.
      Preconditions.checkBuilderRequirement(recordListFragment, RecordListFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new CallCarRecordComponentImpl(new HttpModule(), new CallTaxiDataApiModule(), mainComponent, recordListFragment);
    }
  }
}
