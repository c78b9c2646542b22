/*
 * Builds the object graph for the cancel-order bottom sheet and injects a CancelOrderFragment.
 * Callers get a Builder, must pass a non-null fragment and MainComponent, and then call build,
 * which fails if either is missing. The component takes CommonBean and the app context from
 * MainComponent. On demand it creates the chain of Retrofit, DispatchCancelApi,
 * DispatchCancelApiContract, repository and view-model factory. Nothing is cached, so each
 * injection builds a fresh chain.
 */
package dbx.weltavan.v9.cancelorder.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchCancelApi;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule_DispatchCancelApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule_DispatchCancelApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.cancelorder.CancelOrderFragment;
import dbx.weltavan.v9.cancelorder.CancelOrderFragment_MembersInjector;
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderBottomSheetRepository;
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderBottomSheetViewModuleFactory;

@SuppressWarnings("unchecked")
public final class DaggerCancelOrderBottomSheetComponent {
  private DaggerCancelOrderBottomSheetComponent() {
  }

  public static CancelOrderBottomSheetComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CancelOrderBottomSheetComponent.Builder {
    private CancelOrderFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(CancelOrderFragment fragment) {
      // Rejects null at once, so a null fragment fails here rather than later at build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The module is only checked for null and is not kept; build creates its own HttpModule and
     * DispatchCancelApiModule.
     */
    @Deprecated
    @Override
    public Builder plus(CancelOrderBottomSheetModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CancelOrderBottomSheetComponent build() {
      // Throws if fragment or appComponent was never called, before any module is created.
      Preconditions.checkBuilderRequirement(fragment, CancelOrderFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new CancelOrderBottomSheetComponentImpl(new HttpModule(), new DispatchCancelApiModule(), mainComponent, fragment);
    }
  }

  private static final class CancelOrderBottomSheetComponentImpl implements CancelOrderBottomSheetComponent {
    private final CancelOrderBottomSheetComponentImpl cancelOrderBottomSheetComponentImpl = this;

    private final MainComponent mainComponent;

    private final DispatchCancelApiModule dispatchCancelApiModule;

    private final HttpModule httpModule;

    /**
     * The fragment is accepted to satisfy the builder but is not stored; nothing in this graph
     * reads it.
     */
    private CancelOrderBottomSheetComponentImpl(HttpModule httpModuleParam,
        DispatchCancelApiModule dispatchCancelApiModuleParam, MainComponent mainComponent,
        CancelOrderFragment fragmentParam) {
      this.mainComponent = mainComponent;
      this.dispatchCancelApiModule = dispatchCancelApiModuleParam;
      this.httpModule = httpModuleParam;
    }

    /**
     * Asks HttpModule for a Retrofit on every call and passes it to the module method that creates
     * the API interface.
     */
    private DispatchCancelApi dispatchCancelApi() {
      return DispatchCancelApiModule_DispatchCancelApiFactory.dispatchCancelApi(dispatchCancelApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private DispatchCancelApiContract dispatchCancelApiContract() {
      // Throws if MainComponent returns a null CommonBean or app context, before the helper is
      // built.
      return DispatchCancelApiModule_DispatchCancelApiHelperFactory.dispatchCancelApiHelper(dispatchCancelApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), dispatchCancelApi());
    }

    private CancelOrderBottomSheetRepository cancelOrderBottomSheetRepository() {
      return new CancelOrderBottomSheetRepository(dispatchCancelApiContract());
    }

    private CancelOrderBottomSheetViewModuleFactory cancelOrderBottomSheetViewModuleFactory() {
      return new CancelOrderBottomSheetViewModuleFactory(cancelOrderBottomSheetRepository());
    }

    @Override
    public void inject(CancelOrderFragment fragment) {
      injectCancelOrderFragment(fragment);
    }

    /**
     * Sets the base dialog's CommonBean first, then builds the full repository chain for the
     * factory field; each call repeats that whole construction.
     */
    private CancelOrderFragment injectCancelOrderFragment(CancelOrderFragment instance) {
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      CancelOrderFragment_MembersInjector.injectCancelOrderBottomSheetViewModuleFactory(instance, cancelOrderBottomSheetViewModuleFactory());
      return instance;
    }
  }
}
