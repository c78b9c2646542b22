/*
 * Assembles what a RefuseDriverBottomSheetFragment needs and injects it. A caller takes a Builder
 * from builder(), gives it the fragment and a MainComponent, and calls build, which creates its
 * own HttpModule and DriverInfoApiModule. When inject runs, the retrofit from HttpModule produces
 * DriverInfoApi. Combined with the app context from MainComponent, that yields a
 * DriverInfoApiContract, then a repository, and then the view-model factory. The factory is
 * written into the fragment together with MainComponent's CommonBean.
 */
package dbx.weltavan.v9.base.dialog.refusedriver.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.dialog.refusedriver.RefuseDriverBottomSheetFragment;
import dbx.weltavan.v9.base.dialog.refusedriver.RefuseDriverBottomSheetFragment_MembersInjector;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.mvvm.refusedriver.RefuseDriverBottomSheetRepository;
import dbx.weltavan.v9.base.mvvm.refusedriver.RefuseDriverBottomSheetViewModuleFactory;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_DriverInfoApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;

public final class DaggerRefuseDriverBottomSheetComponent {
  private DaggerRefuseDriverBottomSheetComponent() {
  }

  /**
   * Returns a fresh Builder each time, and nothing is set on it until its setters are called.
   */
  public static RefuseDriverBottomSheetComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RefuseDriverBottomSheetComponent.Builder {
    private RefuseDriverBottomSheetFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(RefuseDriverBottomSheetFragment fragment) {
      // Rejects null immediately, so the error points at this setter rather than at build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(RefuseDriverBottomSheetModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public RefuseDriverBottomSheetComponent build() {
      // The fragment and the main component are both required; if either was never set, build
      // throws an IllegalStateException naming that class.
      Preconditions.checkBuilderRequirement(fragment, RefuseDriverBottomSheetFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new RefuseDriverBottomSheetComponentImpl(new HttpModule(), new DriverInfoApiModule(), mainComponent, fragment);
    }
  }

  private static final class RefuseDriverBottomSheetComponentImpl implements RefuseDriverBottomSheetComponent {
    private final RefuseDriverBottomSheetComponentImpl refuseDriverBottomSheetComponentImpl = this;

    private final MainComponent mainComponent;

    private final DriverInfoApiModule driverInfoApiModule;

    private final HttpModule httpModule;

    RefuseDriverBottomSheetComponentImpl(HttpModule httpModuleParam,
        DriverInfoApiModule driverInfoApiModuleParam, MainComponent mainComponentParam,
        RefuseDriverBottomSheetFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.driverInfoApiModule = driverInfoApiModuleParam;
      this.httpModule = httpModuleParam;
    }

    /**
     * No instance is kept between calls. A new retrofit request to HttpModule_RetrofitFactory and
     * a new API are made on each call, so every inject rebuilds the full chain.
     */
    DriverInfoApi driverInfoApi() {
      return DriverInfoApiModule_ApiFactory.api(driverInfoApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DriverInfoApiContract driverInfoApiContract() {
      // The app context from MainComponent is null-checked here, so a missing context stops the
      // chain before the helper factory is reached.
      return DriverInfoApiModule_DriverInfoApiHelperFactory.driverInfoApiHelper(driverInfoApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), driverInfoApi());
    }

    RefuseDriverBottomSheetRepository refuseDriverBottomSheetRepository() {
      return new RefuseDriverBottomSheetRepository(driverInfoApiContract());
    }

    /**
     * One call here triggers the repository, contract and API methods in turn, since each one
     * builds its input from the next.
     */
    RefuseDriverBottomSheetViewModuleFactory refuseDriverBottomSheetViewModuleFactory() {
      return new RefuseDriverBottomSheetViewModuleFactory(refuseDriverBottomSheetRepository());
    }

    @Override
    public void inject(RefuseDriverBottomSheetFragment fragment) {
      injectRefuseDriverBottomSheetFragment(fragment);
    }

    private RefuseDriverBottomSheetFragment injectRefuseDriverBottomSheetFragment(
        RefuseDriverBottomSheetFragment instance) {
      // The base dialog field is written before the fragment's own field. The CommonBean from
      // MainComponent must not be null, or this line throws.
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      RefuseDriverBottomSheetFragment_MembersInjector.injectRefuseDriverBottomSheetViewModuleFactory(instance, refuseDriverBottomSheetViewModuleFactory());
      return instance;
    }
  }
}
