/*
 * Creates HomeServiceInteractor by passing the application context, the CommonBean, both API
 * dependency bundles and the promotion banner repository to HomeServiceModule.interactor(). The
 * component calls the static interactor() with values it has already built. The Factory form
 * instead holds one Provider per argument and reads each on every get(), so the module method runs
 * once per get() call.
 */
package dbx.weltavan.v9.homeservice.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.repository.PromotionBannerRepository;
import dbx.weltavan.v9.homeservice.HomeServiceCoreApiDependencies;
import dbx.weltavan.v9.homeservice.HomeServiceExtraApiDependencies;
import dbx.weltavan.v9.homeservice.HomeServiceInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeServiceModule_InteractorFactory implements Factory<HomeServiceInteractor> {
  private final HomeServiceModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<HomeServiceCoreApiDependencies> coreApiDepsProvider;

  private final Provider<HomeServiceExtraApiDependencies> extraApiDepsProvider;

  private final Provider<PromotionBannerRepository> promotionBannerRepositoryProvider;

  private HomeServiceModule_InteractorFactory(HomeServiceModule module,
      Provider<Context> appContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<HomeServiceCoreApiDependencies> coreApiDepsProvider,
      Provider<HomeServiceExtraApiDependencies> extraApiDepsProvider,
      Provider<PromotionBannerRepository> promotionBannerRepositoryProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.coreApiDepsProvider = coreApiDepsProvider;
    this.extraApiDepsProvider = extraApiDepsProvider;
    this.promotionBannerRepositoryProvider = promotionBannerRepositoryProvider;
  }

  @Override
  public HomeServiceInteractor get() {
    // Arguments are resolved left to right, so the context provider is asked first and the banner
    // repository last; an exception from any provider stops the call before the module is reached.
    return interactor(module, appContextProvider.get(), commonBeanProvider.get(), coreApiDepsProvider.get(), extraApiDepsProvider.get(), promotionBannerRepositoryProvider.get());
  }

  public static HomeServiceModule_InteractorFactory create(HomeServiceModule module,
      Provider<Context> appContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<HomeServiceCoreApiDependencies> coreApiDepsProvider,
      Provider<HomeServiceExtraApiDependencies> extraApiDepsProvider,
      Provider<PromotionBannerRepository> promotionBannerRepositoryProvider) {
    // Only stores the module and the providers; nothing is read or built until get() runs.
    return new HomeServiceModule_InteractorFactory(module, appContextProvider, commonBeanProvider, coreApiDepsProvider, extraApiDepsProvider, promotionBannerRepositoryProvider);
  }

  public static HomeServiceInteractor interactor(HomeServiceModule instance, Context appContext,
      CommonBean commonBean, HomeServiceCoreApiDependencies coreApiDeps,
      HomeServiceExtraApiDependencies extraApiDeps,
      PromotionBannerRepository promotionBannerRepository) {
    // The module's result is checked for null, so a null interactor becomes an exception at this
    // call rather than a null field.
    return Preconditions.checkNotNullFromProvides(instance.interactor(appContext, commonBean, coreApiDeps, extraApiDeps, promotionBannerRepository));
  }
}
