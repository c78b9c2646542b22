/*
 * Makes a FavorMapRouter from a fragment via FavorMapModule.router. get asks the fragment provider
 * on each call, and the module's result is null-checked by checkNotNullFromProvides.
 * DaggerFavorMapComponent passes the fragment it got from its builder, so the router is tied to
 * that fragment, whatever instance is later passed to inject.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.favor.map.FavorMapFragment;
import dbx.weltavan.v9.mine.favor.map.FavorMapRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapModule_RouterFactory implements Factory<FavorMapRouter> {
  private final FavorMapModule module;

  private final Provider<FavorMapFragment> fragmentProvider;

  private FavorMapModule_RouterFactory(FavorMapModule module,
      Provider<FavorMapFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FavorMapRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static FavorMapModule_RouterFactory create(FavorMapModule module,
      Provider<FavorMapFragment> fragmentProvider) {
    return new FavorMapModule_RouterFactory(module, fragmentProvider);
  }

  public static FavorMapRouter router(FavorMapModule module, FavorMapFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.router(fragment));
  }
}
