/*
 * Builds the object graph for the lost-property screen and injects it into the fragment. The
 * builder takes the fragment and the main component, both required, and build() adds fresh module
 * instances. The component constructor wires a chain of providers once, from Retrofit through the
 * two API services and their helpers to the interactor, plus a router tied to the fragment. inject
 * then sets the fragment's common bean from the main component and a presenter built from the app
 * context, the interactor and the router.
 */
package dbx.weltavan.v9.mine.lost_property.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CallTaxiDataApi;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_DriverInfoApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Contract;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Fragment;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Fragment_MembersInjector;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Interactor;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Presenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerLostPropertyV9Component {
  private DaggerLostPropertyV9Component() {
  }

  public static LostPropertyV9Component.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements LostPropertyV9Component.Builder {
    private LostPropertyV9Fragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(LostPropertyV9Fragment fragment) {
      // Null is rejected here with a NullPointerException, so an unset value can only come from
      // never calling this setter.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public LostPropertyV9Component build() {
      // Throws IllegalStateException naming the missing type if fragment() or appComponent() was
      // never called.
      Preconditions.checkBuilderRequirement(fragment, LostPropertyV9Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The four modules take no state from the builder, and each build() gets its own instances,
      // so two components share no cached interactor or router.
      return new LostPropertyV9ComponentImpl(new LostPropertyV9Module(), new HttpModule(), new CallTaxiDataApiModule(), new DriverInfoApiModule(), mainComponent, fragment);
    }
  }

  private static final class LostPropertyV9ComponentImpl implements LostPropertyV9Component {
    private final LostPropertyV9ComponentImpl lostPropertyV9ComponentImpl = this;

    Provider<Context> appContextProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<CallTaxiDataApi> callTaxiDataApiProvider;

    Provider<CallTaxiDataApiContract> apiHelperProvider;

    Provider<DriverInfoApi> driverInfoApiProvider;

    Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

    Provider<LostPropertyV9Interactor> interactorProvider;

    Provider<LostPropertyV9Fragment> fragmentProvider;

    Provider<LostPropertyV9Contract.Router> routerProvider;

    /**
     * Source of the app context and the common bean; both are read again on every injection rather
     * than kept.
     */
    private final MainComponent mainComponent;

    private final LostPropertyV9Module lostPropertyV9Module;

    LostPropertyV9ComponentImpl(LostPropertyV9Module lostPropertyV9ModuleParam,
        HttpModule httpModuleParam, CallTaxiDataApiModule callTaxiDataApiModuleParam,
        DriverInfoApiModule driverInfoApiModuleParam, MainComponent mainComponentParam,
        LostPropertyV9Fragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.lostPropertyV9Module = lostPropertyV9ModuleParam;
      initialize(lostPropertyV9ModuleParam, httpModuleParam, callTaxiDataApiModuleParam, driverInfoApiModuleParam, mainComponentParam, fragmentParam);
    }

    /**
     * Makes a new presenter on every call without caching it, but the interactor and router come
     * from DoubleCheck providers, so every presenter from one component shares the same two
     * objects. A null app context throws.
     */
    LostPropertyV9Presenter lostPropertyV9Presenter() {
      return LostPropertyV9Module_PresenterFactory.presenter(lostPropertyV9Module, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), interactorProvider.get(), routerProvider.get());
    }

    private void initialize(final LostPropertyV9Module lostPropertyV9ModuleParam,
        final HttpModule httpModuleParam, final CallTaxiDataApiModule callTaxiDataApiModuleParam,
        final DriverInfoApiModule driverInfoApiModuleParam, final MainComponent mainComponentParam,
        final LostPropertyV9Fragment fragmentParam) {
      // Order matters: each factory stores the provider fields passed to it, so a provider must be
      // assigned before the line that hands it on; moving the Retrofit line below the API lines
      // would pass null into their factories.
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.callTaxiDataApiProvider = CallTaxiDataApiModule_ApiFactory.create(callTaxiDataApiModuleParam, retrofitProvider);
      this.apiHelperProvider = CallTaxiDataApiModule_ApiHelperFactory.create(callTaxiDataApiModuleParam, appContextProvider, callTaxiDataApiProvider);
      this.driverInfoApiProvider = DriverInfoApiModule_ApiFactory.create(driverInfoApiModuleParam, retrofitProvider);
      this.driverInfoApiHelperProvider = DriverInfoApiModule_DriverInfoApiHelperFactory.create(driverInfoApiModuleParam, appContextProvider, driverInfoApiProvider);
      // DoubleCheck keeps the first result, so the interactor and both helper lookups run once per
      // component, on the first get(); the Retrofit and helper providers are not wrapped here.
      this.interactorProvider = DoubleCheck.provider(LostPropertyV9Module_InteractorFactory.create(lostPropertyV9ModuleParam, apiHelperProvider, driverInfoApiHelperProvider));
      // Wraps the already-built fragment so the router factory can take it as a provider; get()
      // always returns this same instance.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Also kept after the first get(): one router per component, bound to the builder's fragment
      // even if inject is later called with another fragment.
      this.routerProvider = DoubleCheck.provider(LostPropertyV9Module_RouterFactory.create(lostPropertyV9ModuleParam, fragmentProvider));
    }

    @Override
    public void inject(LostPropertyV9Fragment fragment) {
      injectLostPropertyV9Fragment(fragment);
    }

    private LostPropertyV9Fragment injectLostPropertyV9Fragment(LostPropertyV9Fragment instance) {
      // Same order as the members injector, common bean first, then presenter; a null common bean
      // from the main component throws a NullPointerException.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      LostPropertyV9Fragment_MembersInjector.injectPresenter(instance, lostPropertyV9Presenter());
      return instance;
    }

    /**
     * Defers the appContext() call until get(), so the main component is not asked for the context
     * until a helper is built.
     */
    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent mainComponent;

      AppContextProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
      }
    }
  }
}
