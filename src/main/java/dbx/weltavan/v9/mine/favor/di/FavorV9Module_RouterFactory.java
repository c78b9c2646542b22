/*
 * Produces a FavorListV9Router for a FavorListV9Fragment through FavorV9Module.router(). get()
 * reads the fragment from its provider on each call, while the static router() takes the fragment
 * directly. The static path is how DaggerFavorListV9Component passes the fragment it received from
 * its builder.
 */
package dbx.weltavan.v9.mine.favor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.favor.list.FavorListV9Fragment;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Router;

public final class FavorV9Module_RouterFactory implements Factory<FavorListV9Router> {
  private final FavorV9Module module;

  private final Provider<FavorListV9Fragment> fragmentListProvider;

  private FavorV9Module_RouterFactory(FavorV9Module module,
      Provider<FavorListV9Fragment> fragmentListProvider) {
    this.module = module;
    this.fragmentListProvider = fragmentListProvider;
  }

  @Override
  public FavorListV9Router get() {
    return router(module, fragmentListProvider.get());
  }

  public static FavorV9Module_RouterFactory create(FavorV9Module module,
      Provider<FavorListV9Fragment> fragmentListProvider) {
    return new FavorV9Module_RouterFactory(module, fragmentListProvider);
  }

  public static FavorListV9Router router(FavorV9Module instance, FavorListV9Fragment fragment) {
    // The module must not return null; a null router causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
