/*
 * Wires the favourite-map screen. A builder collects the fragment, the main component and an
 * optional FavorMapModule, and build creates a component whose inject fills the fragment's fields.
 * Every dependency is made on demand by a chain of methods: favorMapPresenter needs
 * favorMapInteractor and favorMapRouter, and the interactor needs callCarMapRepo,
 * favoriteApiContract and landmarksApiContract. Each of those APIs starts from the HttpModule's
 * Retrofit factory. Nothing is cached, so every call re-runs its whole chain.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.FavoriteApi;
import dbx.weltavan.v9.base.network.api.GpsAPI;
import dbx.weltavan.v9.base.network.api.LandmarksApi;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_FavoriteApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.car.CallCarMapRepo;
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment;
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment_MembersInjector;
import dbx.weltavan.v9.mine.favor.map.FavorMapInteractor;
import dbx.weltavan.v9.mine.favor.map.FavorMapPresenter;
import dbx.weltavan.v9.mine.favor.map.FavorMapRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerFavorMapComponent {
  private DaggerFavorMapComponent() {
  }

  // Returns a new builder on each call, so separate builders never share collected state.
  public static FavorMapComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FavorMapComponent.Builder {
    private FavorMapModule favorMapModule;

    private FavorMapFragment fragment;

    private MainComponent mainComponent;

    /**
     * Each setter rejects null at once with checkNotNull. A null fragment, main component or
     * module therefore fails at the setter call, not at build.
     */
    @Override
    public Builder fragment(FavorMapFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(FavorMapModule favorMapModule) {
      this.favorMapModule = Preconditions.checkNotNull(favorMapModule);
      return this;
    }

    /**
     * fragment and mainComponent are required, and build throws if either was never set. The
     * FavorMapModule is optional, and a default one is created when plus was not called.
     * HttpModule, FavoriteApiModule and LandmarksApiModule are always new here and cannot be
     * supplied by callers.
     */
    @Override
    public FavorMapComponent build() {
      Preconditions.checkBuilderRequirement(fragment, FavorMapFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (favorMapModule == null) {
        this.favorMapModule = new FavorMapModule();
      }
      return new FavorMapComponentImpl(favorMapModule, new HttpModule(), new FavoriteApiModule(), new LandmarksApiModule(), mainComponent, fragment);
    }
  }

  private static final class FavorMapComponentImpl implements FavorMapComponent {
    private final FavoriteApiModule favoriteApiModule;

    private final FavorMapComponentImpl favorMapComponentImpl = this;

    private final FavorMapModule favorMapModule;

    private final LandmarksApiModule landmarksApiModule;

    private final HttpModule httpModule;

    /**
     * The fragment passed to the builder. favorMapRouter always uses this instance, not the one
     * handed to inject.
     */
    private final FavorMapFragment fragment;

    private final MainComponent mainComponent;

    FavorMapComponentImpl(FavorMapModule favorMapModuleParam,
        HttpModule httpModuleParam, FavoriteApiModule favoriteApiModuleParam,
        LandmarksApiModule landmarksApiModuleParam, MainComponent mainComponentParam,
        FavorMapFragment fragmentParam) {
      this.favoriteApiModule = favoriteApiModuleParam;
      this.favorMapModule = favorMapModuleParam;
      this.httpModule = httpModuleParam;
      this.landmarksApiModule = landmarksApiModuleParam;
      this.fragment = fragmentParam;
      this.mainComponent = mainComponentParam;
    }

    @Override
    public void inject(FavorMapFragment fragment) {
      injectFavorMapFragment(fragment);
    }

    /**
     * Fills fields in base-to-subclass order. CommonBean comes from mainComponent through
     * checkNotNullFromComponent, so a null from the main component fails here. The dialog and
     * controller come straight from the module's factories.
     */
    private FavorMapFragment injectFavorMapFragment(FavorMapFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      FavorMapFragment_MembersInjector.injectPresenter(instance, favorMapPresenter());
      FavorMapFragment_MembersInjector.injectPermissionDialog(instance, FavorMapModule_PermissionDialogFactory.permissionDialog(favorMapModule));
      FavorMapFragment_MembersInjector.injectAddressListBehaviorController(instance, FavorMapModule_AddressListBehaviorControllerFactory.addressListBehaviorController(favorMapModule));
      return instance;
    }

    /**
     * Start of the repository chain: the HttpModule's Retrofit becomes a GpsAPI, which
     * callCarMapRepo turns into a CallCarMapRepo.
     */
    GpsAPI gpsAPI() {
      return FavorMapModule_ApiFactory.api(favorMapModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    CallCarMapRepo callCarMapRepo() {
      return FavorMapModule_RepositoryFactory.repository(favorMapModule, gpsAPI());
    }

    FavoriteApi favoriteApi() {
      return FavoriteApiModule_ApiFactory.api(favoriteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * Both API helpers also need the app context from mainComponent, null-checked on every call.
     * The favorites helper takes the context before the API, while the landmarks helper takes the
     * API first.
     */
    FavoriteApiContract favoriteApiContract() {
      return FavoriteApiModule_FavoriteApiHelperFactory.favoriteApiHelper(favoriteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favoriteApi());
    }

    LandmarksApi landmarksApi() {
      return LandmarksApiModule_LandmarksApiFactory.landmarksApi(landmarksApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LandmarksApiContract landmarksApiContract() {
      return LandmarksApiModule_LandmarksApiHelperFactory.landmarksApiHelper(landmarksApiModule, landmarksApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    FavorMapInteractor favorMapInteractor() {
      return FavorMapModule_InteractorFactory.interactor(favorMapModule, callCarMapRepo(), favoriteApiContract(), landmarksApiContract());
    }

    FavorMapRouter favorMapRouter() {
      return FavorMapModule_RouterFactory.router(favorMapModule, fragment);
    }

    /**
     * One call builds the whole presenter graph. For example, a single inject creates an
     * interactor, a repository, three API objects (GpsAPI, FavoriteApi, LandmarksApi) and a
     * router.
     */
    FavorMapPresenter favorMapPresenter() {
      return FavorMapModule_PresenterFactory.presenter(favorMapModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favorMapInteractor(), favorMapRouter());
    }
  }
}
