/*
 * Creates a LoginInteractor from a Context, the LoginContract.Repo, the two grouped API dependency
 * objects and two repositories, promotion banner and polygon data. The API helpers arrive bundled
 * in LoginCoreApiDependencies and LoginExtraApiDependencies, so this factory takes six providers
 * rather than one per helper. get resolves all six and calls newInstance, which passes them
 * straight to the constructor.
 */
package dbx.weltavan.v9.login;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.repository.PolygonDataRepository;
import dbx.weltavan.v9.base.repository.PromotionBannerRepository;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  /**
   * Declared as a plain Context, so this gets whatever the graph binds to Context.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Typed by the contract interface, so whatever binding the graph has for LoginContract.Repo is
   * injected here.
   */
  private final Provider<LoginContract.Repo> repoProvider;

  private final Provider<LoginCoreApiDependencies> coreApiDepsProvider;

  private final Provider<LoginExtraApiDependencies> extraApiDepsProvider;

  private final Provider<PromotionBannerRepository> promotionBannerRepositoryProvider;

  private final Provider<PolygonDataRepository> polygonDataRepositoryProvider;

  private LoginInteractor_Factory(Provider<Context> appContextProvider,
      Provider<LoginContract.Repo> repoProvider,
      Provider<LoginCoreApiDependencies> coreApiDepsProvider,
      Provider<LoginExtraApiDependencies> extraApiDepsProvider,
      Provider<PromotionBannerRepository> promotionBannerRepositoryProvider,
      Provider<PolygonDataRepository> polygonDataRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.repoProvider = repoProvider;
    this.coreApiDepsProvider = coreApiDepsProvider;
    this.extraApiDepsProvider = extraApiDepsProvider;
    this.promotionBannerRepositoryProvider = promotionBannerRepositoryProvider;
    this.polygonDataRepositoryProvider = polygonDataRepositoryProvider;
  }

  @Override
  public LoginInteractor get() {
    // The get calls follow the constructor's parameter order, and each call builds a new
    // LoginInteractor. If the dependency providers are the factories above, one get also builds
    // new core and extra dependency objects.
    return newInstance(appContextProvider.get(), repoProvider.get(), coreApiDepsProvider.get(), extraApiDepsProvider.get(), promotionBannerRepositoryProvider.get(), polygonDataRepositoryProvider.get());
  }

  public static LoginInteractor_Factory create(Provider<Context> appContextProvider,
      Provider<LoginContract.Repo> repoProvider,
      Provider<LoginCoreApiDependencies> coreApiDepsProvider,
      Provider<LoginExtraApiDependencies> extraApiDepsProvider,
      Provider<PromotionBannerRepository> promotionBannerRepositoryProvider,
      Provider<PolygonDataRepository> polygonDataRepositoryProvider) {
    return new LoginInteractor_Factory(appContextProvider, repoProvider, coreApiDepsProvider, extraApiDepsProvider, promotionBannerRepositoryProvider, polygonDataRepositoryProvider);
  }

  public static LoginInteractor newInstance(Context appContext, LoginContract.Repo repo,
      LoginCoreApiDependencies coreApiDeps, LoginExtraApiDependencies extraApiDeps,
      PromotionBannerRepository promotionBannerRepository,
      PolygonDataRepository polygonDataRepository) {
    // Unlike the module factories, no null check is made on any argument or on the result.
    return new LoginInteractor(appContext, repo, coreApiDeps, extraApiDeps, promotionBannerRepository, polygonDataRepository);
  }
}
