/*
 * Produces a FavorEditRouter for a FavorEditFragment through FavorEditModule.router(). get() reads
 * the fragment from its provider on each call, while the static router() takes the fragment
 * directly. The static path is how DaggerFavorEditComponent passes the fragment stored by its
 * builder.
 */
package dbx.weltavan.v9.mine.favor.edit.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.favor.edit.FavorEditFragment;
import dbx.weltavan.v9.mine.favor.edit.FavorEditRouter;

public final class FavorEditModule_RouterFactory implements Factory<FavorEditRouter> {
  private final FavorEditModule module;

  private final Provider<FavorEditFragment> fragmentProvider;

  private FavorEditModule_RouterFactory(FavorEditModule module,
      Provider<FavorEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FavorEditRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static FavorEditModule_RouterFactory create(FavorEditModule module,
      Provider<FavorEditFragment> fragmentProvider) {
    return new FavorEditModule_RouterFactory(module, fragmentProvider);
  }

  public static FavorEditRouter router(FavorEditModule instance, FavorEditFragment fragment) {
    // The module must not return null; a null router raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
