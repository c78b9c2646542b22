/*
 * Builds the cancel-order bottom sheet's dependency component. The builder gathers the fragment
 * and the MainComponent, and build checks that both were given before creating the component with
 * new HttpModule and DispatchCancelApiModule instances. inject sets the fragment's common bean
 * from MainComponent and a view-model factory assembled as factory from repository from contract,
 * with the contract built from the common bean, app context and the dispatch-cancel API made from
 * Retrofit. No built object is held between calls, so each inject call runs every factory method
 * again.
 */
package dbx.weltavan.v9.base.dialog.cancelorder.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.dialog.cancelorder.CancelOrderBottomSheetFragment;
import dbx.weltavan.v9.base.dialog.cancelorder.CancelOrderBottomSheetFragment_MembersInjector;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.mvvm.cancelorder.CancelOrderBottomSheetRepository;
import dbx.weltavan.v9.base.mvvm.cancelorder.CancelOrderBottomSheetViewModuleFactory;
import dbx.weltavan.v9.base.network.api.DispatchCancelApi;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule_DispatchCancelApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule_DispatchCancelApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;

public final class DaggerCancelOrderBottomSheetComponent {
  private DaggerCancelOrderBottomSheetComponent() {
  }

  public static CancelOrderBottomSheetComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CancelOrderBottomSheetComponent.Builder {
    private MainComponent mainComponent;

    private CancelOrderBottomSheetFragment fragment;

    @Override
    public Builder fragment(CancelOrderBottomSheetFragment fragment) {
      // A null fragment is rejected here, when it is set, rather than later in build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Deprecated
    @Override
    public Builder plus(CancelOrderBottomSheetModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CancelOrderBottomSheetComponent build() {
      // build fails when either fragment or appComponent was never called, so both setters are
      // required before building.
      Preconditions.checkBuilderRequirement(fragment, CancelOrderBottomSheetFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new CancelOrderBottomSheetComponentImpl(new HttpModule(), new DispatchCancelApiModule(), mainComponent, fragment);
    }
  }

  private static final class CancelOrderBottomSheetComponentImpl implements CancelOrderBottomSheetComponent {
    private final DispatchCancelApiModule dispatchCancelApiModule;

    private final HttpModule httpModule;

    private final CancelOrderBottomSheetComponentImpl cancelOrderBottomSheetComponentImpl = this;

    private final MainComponent mainComponent;

    private CancelOrderBottomSheetComponentImpl(HttpModule httpModuleParam,
        DispatchCancelApiModule dispatchCancelApiModuleParam,
        MainComponent mainComponentParam,
        CancelOrderBottomSheetFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.dispatchCancelApiModule = dispatchCancelApiModuleParam;
      this.httpModule = httpModuleParam;
    }

    private DispatchCancelApi dispatchCancelApi() {
      // The API is made by the dispatch-cancel module from the Retrofit instance that HttpModule
      // supplies.
      return DispatchCancelApiModule_DispatchCancelApiFactory.dispatchCancelApi(dispatchCancelApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private DispatchCancelApiContract dispatchCancelApiContract() {
      // Fails if MainComponent returns null for the common bean or the app context, instead of
      // passing null into the contract.
      return DispatchCancelApiModule_DispatchCancelApiHelperFactory.dispatchCancelApiHelper(dispatchCancelApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), dispatchCancelApi());
    }

    private CancelOrderBottomSheetRepository cancelOrderBottomSheetRepository() {
      return new CancelOrderBottomSheetRepository(dispatchCancelApiContract());
    }

    private CancelOrderBottomSheetViewModuleFactory cancelOrderBottomSheetViewModuleFactory() {
      return new CancelOrderBottomSheetViewModuleFactory(cancelOrderBottomSheetRepository());
    }

    @Override
    public void inject(CancelOrderBottomSheetFragment fragment) {
      injectCancelOrderBottomSheetFragment(fragment);
    }

    private CancelOrderBottomSheetFragment injectCancelOrderBottomSheetFragment(
        CancelOrderBottomSheetFragment instance) {
      // Same order as the members injector: the base-class common bean first, then the fragment's
      // view-model factory.
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      CancelOrderBottomSheetFragment_MembersInjector.injectCancelOrderBottomSheetViewModuleFactory(instance, cancelOrderBottomSheetViewModuleFactory());
      return instance;
    }
  }
}
