/*
 * Produces a FavorListV9Interactor by passing a FavoriteApiContract to FavorV9Module.interactor().
 * get() pulls one contract from the stored provider on each call. The static interactor() is the
 * path that DaggerFavorListV9Component takes, using a contract it has already built.
 */
package dbx.weltavan.v9.mine.favor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Interactor;

public final class FavorV9Module_InteractorFactory implements Factory<FavorListV9Interactor> {
  private final FavorV9Module module;

  private final Provider<FavoriteApiContract> myFavoriteAddrApiHelperProvider;

  private FavorV9Module_InteractorFactory(FavorV9Module module,
      Provider<FavoriteApiContract> myFavoriteAddrApiHelperProvider) {
    this.module = module;
    this.myFavoriteAddrApiHelperProvider = myFavoriteAddrApiHelperProvider;
  }

  @Override
  public FavorListV9Interactor get() {
    // Each get() asks the provider again, so whether the contract is shared depends entirely on
    // that provider.
    return interactor(module, myFavoriteAddrApiHelperProvider.get());
  }

  public static FavorV9Module_InteractorFactory create(FavorV9Module module,
      Provider<FavoriteApiContract> myFavoriteAddrApiHelperProvider) {
    return new FavorV9Module_InteractorFactory(module, myFavoriteAddrApiHelperProvider);
  }

  public static FavorListV9Interactor interactor(FavorV9Module instance,
      FavoriteApiContract myFavoriteAddrApiHelper) {
    // A null interactor from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(myFavoriteAddrApiHelper));
  }
}
