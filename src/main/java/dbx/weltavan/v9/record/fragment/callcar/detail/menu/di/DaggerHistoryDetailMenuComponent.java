/*
 * Builds the dependency chain for a HistoryDetailMenuDialogFragment and injects it. A Builder
 * collects the fragment and a MainComponent, and optionally a HistoryDetailMenuModule. build()
 * then creates fresh HttpModule and CallTaxiDataApiModule instances. inject() builds the presenter
 * bottom-up: Retrofit from HttpModule, then CallTaxiDataApi, then the API helper with the app
 * context, then the interactor, then the router from the stored fragment and a dialog builder, and
 * finally the presenter. Nothing is cached, so every inject call rebuilds the whole chain.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CallTaxiDataApi;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuContract;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuDialogFragment;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuDialogFragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuInteractor;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuPresenter;

public final class DaggerHistoryDetailMenuComponent implements HistoryDetailMenuComponent {
  private final DaggerHistoryDetailMenuComponent historyDetailMenuComponent = this;

  private final HistoryDetailMenuModule historyDetailMenuModule;

  /**
   * The parent component; only appContext() is read from it, and a null context throws through
   * checkNotNullFromComponent.
   */
  private final MainComponent mainComponent;

  private final CallTaxiDataApiModule callTaxiDataApiModule;

  private final HttpModule httpModule;

  /**
   * The fragment given to the Builder; router() always uses this stored one, not the argument
   * passed to inject().
   */
  private final HistoryDetailMenuDialogFragment fragment;

  private DaggerHistoryDetailMenuComponent(HistoryDetailMenuModule historyDetailMenuModuleParam,
      HttpModule httpModuleParam, CallTaxiDataApiModule callTaxiDataApiModuleParam,
      MainComponent mainComponentParam, HistoryDetailMenuDialogFragment fragmentParam) {
    this.historyDetailMenuModule = historyDetailMenuModuleParam;
    this.mainComponent = mainComponentParam;
    this.callTaxiDataApiModule = callTaxiDataApiModuleParam;
    this.httpModule = httpModuleParam;
    this.fragment = fragmentParam;
  }

  public static HistoryDetailMenuComponent.Builder builder() {
    return new Builder();
  }

  private CallTaxiDataApi callTaxiDataApi() {
    // A new Retrofit is obtained from HttpModule each time this runs, and the API object is
    // created from it.
    return CallTaxiDataApiModule_ApiFactory.api(callTaxiDataApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private CallTaxiDataApiContract callTaxiDataApiContract() {
    // The application context must come back non-null from MainComponent, or a
    // NullPointerException stops the injection here.
    return CallTaxiDataApiModule_ApiHelperFactory.apiHelper(callTaxiDataApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), callTaxiDataApi());
  }

  private HistoryDetailMenuInteractor historyDetailMenuInteractor() {
    // Each interactor gets its own freshly built API helper, and with it a new API and Retrofit.
    return HistoryDetailMenuModule_InteractorFactory.interactor(historyDetailMenuModule, callTaxiDataApiContract());
  }

  private HistoryDetailMenuContract.Router router() {
    // The router's AlertDialogBuilder comes from its own module call, separate from the one
    // assigned to the fragment's field. The two are the same object only if the module method
    // returns a shared instance.
    return HistoryDetailMenuModule_RouterFactory.router(historyDetailMenuModule, fragment, HistoryDetailMenuModule_AlertDialogBuilderFactory.alertDialogBuilder(historyDetailMenuModule));
  }

  private HistoryDetailMenuPresenter historyDetailMenuPresenter() {
    // appContext() is read a second time here, so one injection asks MainComponent for the context
    // twice: once for the API helper and once for the presenter.
    return HistoryDetailMenuModule_PresenterFactory.presenter(historyDetailMenuModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), historyDetailMenuInteractor(), router());
  }

  @Override
  public void inject(HistoryDetailMenuDialogFragment fragment) {
    injectHistoryDetailMenuDialogFragment(fragment);
  }

  private HistoryDetailMenuDialogFragment injectHistoryDetailMenuDialogFragment(
      HistoryDetailMenuDialogFragment instance) {
    // The presenter chain is built before the dialog builder field is set. Because router() uses
    // the stored fragment, injecting a different fragment gives it a presenter whose router points
    // at the builder's fragment.
    HistoryDetailMenuDialogFragment_MembersInjector.injectPresenter(instance, historyDetailMenuPresenter());
    HistoryDetailMenuDialogFragment_MembersInjector.injectAlertDialogBuilder(instance, HistoryDetailMenuModule_AlertDialogBuilderFactory.alertDialogBuilder(historyDetailMenuModule));
    return instance;
  }

  private static final class Builder implements HistoryDetailMenuComponent.Builder {
    private HistoryDetailMenuDialogFragment fragment;

    private MainComponent mainComponent;

    private HistoryDetailMenuModule historyDetailMenuModule;

    @Override
    public Builder fragment(HistoryDetailMenuDialogFragment fragment) {
      // A null argument throws at once rather than surfacing later at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(HistoryDetailMenuModule historyDetailMenuModule) {
      this.historyDetailMenuModule = Preconditions.checkNotNull(historyDetailMenuModule);
      return this;
    }

    @Override
    public HistoryDetailMenuComponent build() {
      // fragment and mainComponent are required; if either was never set, checkBuilderRequirement
      // throws an IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(fragment, HistoryDetailMenuDialogFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional. When plus() was never called, a default no-argument instance is
      // used.
      if (historyDetailMenuModule == null) {
        historyDetailMenuModule = new HistoryDetailMenuModule();
      }
      // HttpModule and CallTaxiDataApiModule have no Builder setters, so callers cannot replace
      // them, and each component gets new instances of both.
      return new DaggerHistoryDetailMenuComponent(historyDetailMenuModule, new HttpModule(), new CallTaxiDataApiModule(), mainComponent, fragment);
    }
  }
}
