/*
 * Assembles the LoginInteractor from five collaborators: a Context, the LoginRepo, the core and
 * extra login API dependency holders, and the PromotionBannerRepository. Each get() asks every
 * provider once and forwards the values to the module's interactor method. Nothing is cached, so a
 * new interactor comes back per call unless this factory sits behind a scoping provider.
 */
package dbx.weltavan.v9.login.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.repository.PromotionBannerRepository;
import dbx.weltavan.v9.login.LoginCoreApiDependencies;
import dbx.weltavan.v9.login.LoginExtraApiDependencies;
import dbx.weltavan.v9.login.LoginInteractor;
import dbx.weltavan.v9.login.LoginRepo;

public final class LoginModule_InteractorFactory implements Factory<LoginInteractor> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoginRepo> repositoryProvider;

  private final Provider<LoginCoreApiDependencies> loginCoreApiDepsProvider;

  private final Provider<LoginExtraApiDependencies> loginExtraApiDepsProvider;

  private final Provider<PromotionBannerRepository> promotionBannerRepositoryProvider;

  private LoginModule_InteractorFactory(LoginModule module, Provider<Context> contextProvider,
      Provider<LoginRepo> repositoryProvider,
      Provider<LoginCoreApiDependencies> loginCoreApiDepsProvider,
      Provider<LoginExtraApiDependencies> loginExtraApiDepsProvider,
      Provider<PromotionBannerRepository> promotionBannerRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.loginCoreApiDepsProvider = loginCoreApiDepsProvider;
    this.loginExtraApiDepsProvider = loginExtraApiDepsProvider;
    this.promotionBannerRepositoryProvider = promotionBannerRepositoryProvider;
  }

  @Override
  public LoginInteractor get() {
    // Java evaluates arguments left to right, so the context provider runs first and the banner
    // repository provider runs last; this matters only if a provider has side effects.
    return interactor(module, contextProvider.get(), repositoryProvider.get(), loginCoreApiDepsProvider.get(), loginExtraApiDepsProvider.get(), promotionBannerRepositoryProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public static LoginModule_InteractorFactory create(LoginModule module,
      Provider<Context> contextProvider, Provider<LoginRepo> repositoryProvider,
      Provider<LoginCoreApiDependencies> loginCoreApiDepsProvider,
      Provider<LoginExtraApiDependencies> loginExtraApiDepsProvider,
      Provider<PromotionBannerRepository> promotionBannerRepositoryProvider) {
    return new LoginModule_InteractorFactory(module, contextProvider, repositoryProvider, loginCoreApiDepsProvider, loginExtraApiDepsProvider, promotionBannerRepositoryProvider);
  }

  /**
   * Forwards the five values positionally to the module, and rejects a null interactor with
   * NullPointerException before it reaches any dependent.
   */
  public static LoginInteractor interactor(LoginModule instance, Context context, LoginRepo repo,
      LoginCoreApiDependencies loginCoreApi,
      LoginExtraApiDependencies loginExtraApiDependencies,
      PromotionBannerRepository promotionBannerRepository) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, repo, loginCoreApi, loginExtraApiDependencies, promotionBannerRepository));
  }
}
