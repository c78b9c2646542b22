/*
 * Builds and holds the object graph for the pay record fragment and injects it into that fragment.
 * The builder collects the fragment, the parent component and an optional module, and the
 * constructor wires every provider once through initialize. The router, interactor and presenter
 * are wrapped in DoubleCheck, so each is built on its first get and then reused for the life of
 * this component. Retrofit, the API and its helper are not cached here, but because the interactor
 * is cached they are reached only when it is first built. Each inject call fills the fragment from
 * these providers and from the parent component.
 */
package dbx.weltavan.v9.record.fragment.pay.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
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
import dbx.weltavan.v9.record.fragment.pay.PayRecordContract;
import dbx.weltavan.v9.record.fragment.pay.PayRecordFragment;
import dbx.weltavan.v9.record.fragment.pay.PayRecordFragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.pay.PayRecordInteractor;
import dbx.weltavan.v9.record.fragment.pay.PayRecordPresenter;

import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPayRecordComponent implements PayRecordComponent {
  private final DaggerPayRecordComponent payRecordComponent = this;

  private Provider<PayRecordFragment> fragmentProvider;

  private Provider<Context> appContextProvider;

  private Provider<PayRecordContract.Router> routerProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<CallTaxiDataApi> apiProvider;

  private Provider<CallTaxiDataApiContract> apiHelperProvider;

  private Provider<PayRecordInteractor> interactorProvider;

  private Provider<PayRecordPresenter> presenterProvider;

  // Kept because injection reads the common bean from the parent on every inject call, while the
  // context reaches the graph through AppContextProvider instead.
  private final MainComponent mainComponent;

  private DaggerPayRecordComponent(PayRecordModule payRecordModuleParam,
      HttpModule httpModuleParam, CallTaxiDataApiModule callTaxiDataApiModuleParam,
      MainComponent mainComponentParam, PayRecordFragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    // The fields in initialize are filled from the parameters, not from this.mainComponent, so the
    // store above and this call could swap without effect.
    initialize(payRecordModuleParam, httpModuleParam, callTaxiDataApiModuleParam, mainComponentParam, fragmentParam);

  }

  public static PayRecordComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PayRecordModule payRecordModuleParam,
      final HttpModule httpModuleParam, final CallTaxiDataApiModule callTaxiDataApiModuleParam,
      final MainComponent mainComponentParam, final PayRecordFragment fragmentParam) {
    // Assignments must follow dependency order: each factory below captures the provider fields as
    // they are at that moment, so a field read before it is set would hand null to a factory.
    this.appContextProvider = new AppContextProvider(mainComponentParam);
    // The router is built from this builder-supplied fragment, not from whatever instance is later
    // passed to inject.
    this.fragmentProvider = InstanceFactory.create(fragmentParam);
    // DoubleCheck makes the first get call the module and cache the result; later gets return that
    // same router.
    this.routerProvider = DoubleCheck.provider(PayRecordModule_RouterFactory.create(payRecordModuleParam, fragmentProvider));
    this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
    this.apiProvider = CallTaxiDataApiModule_ApiFactory.create(callTaxiDataApiModuleParam, retrofitProvider);
    this.apiHelperProvider = CallTaxiDataApiModule_ApiHelperFactory.create(callTaxiDataApiModuleParam, appContextProvider, apiProvider);
    this.interactorProvider = DoubleCheck.provider(PayRecordModule_InteractorFactory.create(payRecordModuleParam, appContextProvider, apiHelperProvider));
    // The presenter takes the cached router and interactor, so it shares them with any other
    // consumer in this component.
    this.presenterProvider = DoubleCheck.provider(PayRecordModule_PresenterFactory.create(payRecordModuleParam, appContextProvider, routerProvider, interactorProvider));
  }

  @Override
  public void inject(PayRecordFragment fragmentParam) {
    // The returned fragment is ignored because fields are set on the passed instance in place.
    injectPayRecordFragment(fragmentParam);
  }

  private PayRecordFragment injectPayRecordFragment(PayRecordFragment instance) {
    // The base-class common bean is set before the presenter, and checkNotNullFromComponent throws
    // NullPointerException if the parent returns null.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    // The first call builds router, interactor and the API chain through the cached presenter; a
    // second inject, even on another fragment, receives the same presenter.
    PayRecordFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  // Fragment and parent component are required; the module is optional and defaults in build.
  private static final class Builder implements PayRecordComponent.Builder {
    private PayRecordModule payRecordModule;

    private PayRecordFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(PayRecordFragment fragmentParam) {
      // Null is rejected here with NullPointerException rather than later in build.
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponentParam) {
      this.mainComponent = Preconditions.checkNotNull(mainComponentParam);
      return this;
    }

    @Override
    public Builder plus(PayRecordModule module) {
      this.payRecordModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PayRecordComponent build() {
      // Throws IllegalStateException if fragment or mainComponent was never set.
      Preconditions.checkBuilderRequirement(fragment, PayRecordFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (payRecordModule == null) {
        this.payRecordModule = new PayRecordModule();
      }
      // The HTTP and API modules are always created fresh, since this builder has no setter for
      // them.
      return new DaggerPayRecordComponent(payRecordModule, new HttpModule(), new CallTaxiDataApiModule(), mainComponent, fragment);
    }
  }

  private static final class AppContextProvider implements Provider<Context> {
    private final MainComponent mainComponent;

    AppContextProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public Context get() {
      // Asks the parent again on each get, so nothing is cached; a null context throws
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
    }
  }
}
