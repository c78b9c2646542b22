/*
 * Builds the object graph for FavorEditFragment: a builder takes the fragment, a MainComponent and
 * an optional FavorEditModule, and build() returns a component whose inject() sets the fragment's
 * CommonBean and presenter. The presenter comes from a chain of factory calls: a retrofit from
 * HttpModule gives a FavoriteApi, which with the app context becomes a FavoriteApiContract. The
 * app context and that contract make a FavorEditInteractor, which together with a router for the
 * stored fragment makes the presenter. No result is cached, so every inject() rebuilds the chain.
 */
package dbx.weltavan.v9.mine.favor.edit.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.FavoriteApi;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.FavoriteApiModule_FavoriteApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.mine.favor.edit.FavorEditFragment;
import dbx.weltavan.v9.mine.favor.edit.FavorEditFragment_MembersInjector;
import dbx.weltavan.v9.mine.favor.edit.FavorEditInteractor;
import dbx.weltavan.v9.mine.favor.edit.FavorEditPresenter;
import dbx.weltavan.v9.mine.favor.edit.FavorEditRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerFavorEditComponent {
  private DaggerFavorEditComponent() {
  }

  public static FavorEditComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FavorEditComponent.Builder {
    private FavorEditModule favorEditModule;

    private FavorEditFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(FavorEditFragment fragment) {
      // Setters reject null immediately with a NullPointerException and return the builder for
      // chaining.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(FavorEditModule module) {
      this.favorEditModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FavorEditComponent build() {
      // A missing fragment or appComponent makes build() throw an IllegalStateException; a missing
      // module is replaced by a default FavorEditModule instead.
      Preconditions.checkBuilderRequirement(fragment, FavorEditFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (this.favorEditModule == null) {
        this.favorEditModule = new FavorEditModule();
      }
      // The HTTP and favorite API modules are always new instances; this builder offers no way to
      // pass them in.
      return new FavorEditComponentImpl(favorEditModule, new HttpModule(), new FavoriteApiModule(), mainComponent, fragment);
    }
  }

  private static final class FavorEditComponentImpl implements FavorEditComponent {
    private final FavorEditComponentImpl favorEditComponentImpl = this;

    private final MainComponent mainComponent;

    private final FavorEditModule favorEditModule;

    private final FavoriteApiModule favoriteApiModule;

    private final HttpModule httpModule;

    private final FavorEditFragment fragment;

    FavorEditComponentImpl(FavorEditModule favorEditModule, HttpModule httpModuleParam,
        FavoriteApiModule favoriteApiModuleParam, MainComponent mainComponentParam,
        FavorEditFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.favorEditModule = favorEditModule;
      this.favoriteApiModule = favoriteApiModuleParam;
      this.httpModule = httpModuleParam;
      this.fragment = fragmentParam;
    }

    FavoriteApi favoriteApi() {
      return FavoriteApiModule_ApiFactory.api(favoriteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    FavoriteApiContract favoriteApiContract() {
      return FavoriteApiModule_FavoriteApiHelperFactory.favoriteApiHelper(favoriteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favoriteApi());
    }

    FavorEditInteractor favorEditInteractor() {
      // Unlike the list screen's interactor, this one also receives the app context, fetched and
      // null-checked again here.
      return FavorEditModule_InteractorFactory.interactor(favorEditModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favoriteApiContract());
    }

    FavorEditRouter favorEditRouter() {
      return FavorEditModule_RouterFactory.router(favorEditModule, fragment);
    }

    FavorEditPresenter favorEditPresenter() {
      // One presenter build queries appContext() three times: here, in favorEditInteractor() and
      // in favoriteApiContract(). A null from any of them throws a NullPointerException. Arguments
      // run left to right, so the interactor chain is built before the router.
      return FavorEditModule_PresenterFactory.presenter(favorEditModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), favorEditInteractor(), favorEditRouter());
    }

    @Override
    public void inject(FavorEditFragment favorEditFragment) {
      injectFavorEditFragment(favorEditFragment);
    }

    /**
     * The CommonBean from MainComponent is injected before the presenter; the instance passed in
     * is the one returned.
     */
    private FavorEditFragment injectFavorEditFragment(FavorEditFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      FavorEditFragment_MembersInjector.injectPresenter(instance, favorEditPresenter());
      return instance;
    }
  }
}
