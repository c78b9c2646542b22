/*
 * Builds the object chain an InputLocationBottomSheetFragment needs and writes it into that
 * fragment. A caller gets a Builder from builder(), supplies the fragment and a MainComponent, and
 * calls build, which adds an HttpModule and a FavoriteApiModule of its own. On inject, the
 * retrofit from HttpModule feeds FavoriteApi. Together with the app context from MainComponent,
 * that becomes a FavoriteApiContract, then a repository, and finally the view-model factory. The
 * factory is set on the fragment along with the CommonBean taken from MainComponent.
 */
package dbx.weltavan.v9.base.dialog.inputlocation.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.dialog.inputlocation.InputLocationBottomSheetFragment;
import dbx.weltavan.v9.base.dialog.inputlocation.InputLocationBottomSheetFragment_MembersInjector;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.mvvm.inputlocation.InputLocationBottomSheetRepository;
import dbx.weltavan.v9.base.mvvm.inputlocation.InputLocationBottomSheetViewModuleFactory;
import dbx.weltavan.v9.base.network.api.FavoriteApi;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_FavoriteApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;

public final class DaggerInputLocationBottomSheetComponent {
  private DaggerInputLocationBottomSheetComponent() {
  }

  /**
   * Each call returns a new, empty Builder, and its fields stay null until their setters run.
   */
  public static InputLocationBottomSheetComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements InputLocationBottomSheetComponent.Builder {
    private InputLocationBottomSheetFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(InputLocationBottomSheetFragment fragment) {
      // A null argument throws here at once, not later at build time.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(InputLocationBottomSheetModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public InputLocationBottomSheetComponent build() {
      // Both the fragment and the main component must have been set before build; if either is
      // missing, the call throws an IllegalStateException that names the required class.
      Preconditions.checkBuilderRequirement(fragment, InputLocationBottomSheetFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new InputLocationBottomSheetComponentImpl(new HttpModule(), new FavoriteApiModule(), mainComponent, fragment);
    }
  }

  private static final class InputLocationBottomSheetComponentImpl implements InputLocationBottomSheetComponent {
    private final InputLocationBottomSheetComponentImpl inputLocationBottomSheetComponentImpl = this;

    private final MainComponent mainComponent;

    private final FavoriteApiModule favoriteApiModule;

    private final HttpModule httpModule;

    InputLocationBottomSheetComponentImpl(HttpModule httpModuleParam,
        FavoriteApiModule favoriteApiModuleParam, MainComponent mainComponentParam,
        InputLocationBottomSheetFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.favoriteApiModule = favoriteApiModuleParam;
      this.httpModule = httpModuleParam;
    }

    /**
     * Nothing is cached in this component. Every call asks HttpModule_RetrofitFactory for a
     * retrofit and builds the API from it, so each inject walks the whole chain again.
     */
    FavoriteApi favoriteApi() {
      return FavoriteApiModule_ApiFactory.api(favoriteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    FavoriteApiContract favoriteApiContract() {
      // The app context comes from MainComponent and is checked for null, so a null context fails
      // here instead of reaching the helper factory.
      return FavoriteApiModule_FavoriteApiHelperFactory.favoriteApiHelper(favoriteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favoriteApi());
    }

    InputLocationBottomSheetRepository inputLocationBottomSheetRepository() {
      return new InputLocationBottomSheetRepository(favoriteApiContract());
    }

    /**
     * The factory depends on the repository, the repository on the contract, and the contract on
     * the API, so one call here runs all four methods above, in that order.
     */
    InputLocationBottomSheetViewModuleFactory inputLocationBottomSheetViewModuleFactory() {
      return new InputLocationBottomSheetViewModuleFactory(inputLocationBottomSheetRepository());
    }

    @Override
    public void inject(InputLocationBottomSheetFragment fragment) {
      injectInputLocationBottomSheetFragment(fragment);
    }

    private InputLocationBottomSheetFragment injectInputLocationBottomSheetFragment(
        InputLocationBottomSheetFragment instance) {
      // The base dialog field is set first and the fragment's own field second. The CommonBean
      // from MainComponent is checked for null before it is written.
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      InputLocationBottomSheetFragment_MembersInjector.injectInputLocationBottomSheetViewModuleFactory(instance, inputLocationBottomSheetViewModuleFactory());
      return instance;
    }
  }
}
