/*
 * Builds the object graph for FavorListV9Fragment: a builder collects the fragment, a
 * MainComponent and an optional FavorV9Module, and build() returns a component whose inject()
 * fills the fragment's fields. The presenter comes from a chain of factory calls: HttpModule's
 * retrofit feeds FavoriteApiModule's api, which together with the app context becomes a
 * FavoriteApiContract and then a FavorListV9Interactor. That interactor, a router made from the
 * stored fragment, and the app context together make the presenter. Nothing is cached, so each
 * inject() call rebuilds the whole chain.
 */
package dbx.weltavan.v9.mine.favor.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.FavoriteApi;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_FavoriteApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Fragment;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Fragment_MembersInjector;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Interactor;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Presenter;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Router;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerFavorListV9Component {
  private DaggerFavorListV9Component() {
  }

  /**
   * Callers chain fragment(), appComponent() and optionally plus() before build(); each setter
   * returns the same builder.
   */
  public static FavorListV9Component.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FavorListV9Component.Builder {
    private FavorV9Module favorV9Module;

    private FavorListV9Fragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(FavorListV9Fragment fragment) {
      // A null argument is rejected here with a NullPointerException instead of failing later
      // inside build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(FavorV9Module module) {
      this.favorV9Module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FavorListV9Component build() {
      // fragment and appComponent are required, and build() throws an IllegalStateException if
      // either is missing; a missing module falls back to a default instance below.
      Preconditions.checkBuilderRequirement(fragment, FavorListV9Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (this.favorV9Module == null) {
        this.favorV9Module = new FavorV9Module();
      }
      // HttpModule and FavoriteApiModule are always freshly constructed here; this builder gives
      // callers no way to supply their own.
      return new FavorListV9ComponentImpl(favorV9Module, new HttpModule(), new FavoriteApiModule(), mainComponent, fragment);
    }
  }

  private static final class FavorListV9ComponentImpl implements FavorListV9Component {
    private final FavorListV9ComponentImpl favorListV9ComponentImpl = this;

    private final MainComponent mainComponent;

    private final FavorV9Module favorV9Module;

    private final FavoriteApiModule favoriteApiModule;

    private final HttpModule httpModule;

    private final FavorListV9Fragment fragment;

    FavorListV9ComponentImpl(FavorV9Module favorV9Module, HttpModule httpModuleParam,
        FavoriteApiModule favoriteApiModuleParam, MainComponent mainComponentParam,
        FavorListV9Fragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.favorV9Module = favorV9Module;
      this.favoriteApiModule = favoriteApiModuleParam;
      this.httpModule = httpModuleParam;
      this.fragment = fragmentParam;
    }

    FavoriteApi favoriteApi() {
      return FavoriteApiModule_ApiFactory.api(favoriteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * Every call asks MainComponent for appContext() again, throws a NullPointerException if it is
     * null, and builds a fresh FavoriteApi through favoriteApi().
     */
    FavoriteApiContract favoriteApiContract() {
      return FavoriteApiModule_FavoriteApiHelperFactory.favoriteApiHelper(favoriteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favoriteApi());
    }

    FavorListV9Interactor favorListV9Interactor() {
      return FavorV9Module_InteractorFactory.interactor(favorV9Module, favoriteApiContract());
    }

    FavorListV9Router favorListV9Router() {
      return FavorV9Module_RouterFactory.router(favorV9Module, fragment);
    }

    /**
     * Arguments are evaluated left to right, so the context is checked before the interactor chain
     * and the router are built; one presenter build asks for appContext() twice, here and inside
     * favoriteApiContract().
     */
    FavorListV9Presenter favorListV9Presenter() {
      return FavorV9Module_PresenterFactory.presenter(favorV9Module, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favorListV9Interactor(), favorListV9Router());
    }

    @Override
    public void inject(FavorListV9Fragment favorListV9Fragment) {
      injectFavorListV9Fragment(favorListV9Fragment);
    }

    /**
     * The base-class CommonBean is set first and the presenter second, through
     * injectPresenterList; the instance passed in is the one returned.
     */
    private FavorListV9Fragment injectFavorListV9Fragment(FavorListV9Fragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      FavorListV9Fragment_MembersInjector.injectPresenterList(instance, favorListV9Presenter());
      return instance;
    }
  }
}
