/*
 * Supplies a HomeServiceRouter by taking the HomeServiceFragment from its provider and handing it
 * to HomeServiceModule.router. get does this lookup on each call, while the static router method
 * serves callers that already hold the fragment.
 */
package dbx.weltavan.v9.homeservice.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.homeservice.HomeServiceFragment;
import dbx.weltavan.v9.homeservice.HomeServiceRouter;

public final class HomeServiceModule_RouterFactory implements Factory<HomeServiceRouter> {
  private final HomeServiceModule module;

  private final Provider<HomeServiceFragment> fragmentProvider;

  private HomeServiceModule_RouterFactory(HomeServiceModule module,
      Provider<HomeServiceFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HomeServiceRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static HomeServiceModule_RouterFactory create(HomeServiceModule module,
      Provider<HomeServiceFragment> fragmentProvider) {
    return new HomeServiceModule_RouterFactory(module, fragmentProvider);
  }

  public static HomeServiceRouter router(HomeServiceModule instance, HomeServiceFragment fragment) {
    // A null router from the module raises an exception here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
