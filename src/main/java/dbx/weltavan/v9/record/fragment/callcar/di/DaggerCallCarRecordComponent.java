/*
 * Wires the call-car record fragment's dependencies by assembling its presenter chain by hand and
 * assigning it, together with the shared CommonBean, onto a CallCarRecordFragment. A caller uses
 * builder(), supplies the fragment and the MainComponent, calls build(), and then calls
 * inject(fragment). The presenter is assembled bottom-up: HttpModule's Retrofit gives a
 * CallTaxiDataApi, which together with the app Context gives a CallTaxiDataApiContract, then the
 * interactor, and finally the presenter alongside the router made from the stored fragment.
 * Nothing is cached, so each inject call rebuilds that whole chain.
 */
package dbx.weltavan.v9.record.fragment.callcar.di;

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
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordContract;
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordFragment;
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordFragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordInteractor;
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordPresenter;

public final class DaggerCallCarRecordComponent implements CallCarRecordComponent {
  /**
   * Supplies the application Context and the CommonBean; each value read from it is null-checked
   * before use.
   */
  private final MainComponent mainComponent;

  /**
   * This is the fragment given to the builder. router() always uses this one, not the fragment
   * passed to inject.
   */
  private final CallCarRecordFragment fragment;

  private final CallCarRecordModule callCarRecordModule;

  private final CallTaxiDataApiModule callTaxiDataApiModule;

  private final HttpModule httpModule;

  private final DaggerCallCarRecordComponent callCarRecordComponent = this;

  private DaggerCallCarRecordComponent(
      CallCarRecordModule callCarRecordModuleParam,
      HttpModule httpModuleParam,
      CallTaxiDataApiModule callTaxiDataApiModuleParam,
      MainComponent mainComponentParam,
      CallCarRecordFragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    this.callCarRecordModule = callCarRecordModuleParam;
    this.fragment = fragmentParam;
    this.callTaxiDataApiModule = callTaxiDataApiModuleParam;
    this.httpModule = httpModuleParam;
  }

  public static CallCarRecordComponent.Builder builder() {
    return new Builder();
  }

  private CallCarRecordContract.Router router() {
    return CallCarRecordModule_RouterFactory.router(callCarRecordModule, fragment);
  }

  private CallTaxiDataApi callTaxiDataApi() {
    // HttpModule's retrofit method is called afresh on every call rather than reused.
    return CallTaxiDataApiModule_ApiFactory.api(
        callTaxiDataApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private CallTaxiDataApiContract callTaxiDataApiContract() {
    // checkNotNullFromComponent throws a NullPointerException if MainComponent's appContext()
    // returns null.
    return CallTaxiDataApiModule_ApiHelperFactory.apiHelper(
        callTaxiDataApiModule,
        Preconditions.checkNotNullFromComponent(mainComponent.appContext()),
        callTaxiDataApi());
  }

  private CallCarRecordInteractor callCarRecordInteractor() {
    return CallCarRecordModule_InteractorFactory.interactor(
        callCarRecordModule,
        Preconditions.checkNotNullFromComponent(mainComponent.appContext()),
        callTaxiDataApiContract());
  }

  private CallCarRecordPresenter callCarRecordPresenter() {
    return CallCarRecordModule_PresenterFactory.presenter(
        callCarRecordModule,
        Preconditions.checkNotNullFromComponent(mainComponent.appContext()),
        router(),
        callCarRecordInteractor());
  }

  @Override
  public void inject(CallCarRecordFragment callcarRecordFragment) {
    injectCallCarRecordFragment(callcarRecordFragment);
  }

  /**
   * Sets the base fragment's CommonBean first and the presenter second; building the presenter
   * runs the whole network, interactor and router chain for this call.
   */
  private CallCarRecordFragment injectCallCarRecordFragment(CallCarRecordFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(
        instance,
        Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    CallCarRecordFragment_MembersInjector.injectPresenter(instance, callCarRecordPresenter());
    return instance;
  }

  private static final class Builder implements CallCarRecordComponent.Builder {
    private CallCarRecordFragment fragment;

    private MainComponent mainComponent;

    private Builder() {}

    @Override
    public Builder fragment(CallCarRecordFragment view) {
      this.fragment = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CallCarRecordComponent build() {
      // A missing fragment or MainComponent surfaces here as an IllegalStateException at build()
      // rather than as a null later.
      Preconditions.checkBuilderRequirement(fragment, CallCarRecordFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The three modules are created fresh with no-argument constructors; the builder offers no
      // way to supply them.
      return new DaggerCallCarRecordComponent(
          new CallCarRecordModule(),
          new HttpModule(),
          new CallTaxiDataApiModule(),
          mainComponent,
          fragment);
    }
  }
}
