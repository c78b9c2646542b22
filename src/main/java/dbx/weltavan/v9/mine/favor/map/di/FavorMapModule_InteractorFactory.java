/*
 * Builds FavorMapInteractor through FavorMapModule.interactor rather than its constructor, so the
 * module decides what is returned. get reads the repository, favorites-helper and landmarks-helper
 * providers once each, in that order, and passes them on. A null result from the module fails in
 * checkNotNullFromProvides.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.car.CallCarMapRepo;
import dbx.weltavan.v9.mine.favor.map.FavorMapInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapModule_InteractorFactory implements Factory<FavorMapInteractor> {
  private final FavorMapModule module;

  private final Provider<CallCarMapRepo> repoProvider;

  private final Provider<FavoriteApiContract> favoriteMapApiHelperProvider;

  private final Provider<LandmarksApiContract> landmarkApiHelperProvider;

  private FavorMapModule_InteractorFactory(FavorMapModule module,
      Provider<CallCarMapRepo> repoProvider,
      Provider<FavoriteApiContract> favoriteMapApiHelperProvider,
      Provider<LandmarksApiContract> landmarkApiHelperProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.favoriteMapApiHelperProvider = favoriteMapApiHelperProvider;
    this.landmarkApiHelperProvider = landmarkApiHelperProvider;
  }

  // Each get asks every provider again, so no dependency is reused between calls unless a provider
  // caches it itself.
  @Override
  public FavorMapInteractor get() {
    return interactor(module, repoProvider.get(), favoriteMapApiHelperProvider.get(), landmarkApiHelperProvider.get());
  }

  public static FavorMapModule_InteractorFactory create(FavorMapModule module,
      Provider<CallCarMapRepo> repoProvider,
      Provider<FavoriteApiContract> favoriteMapApiHelperProvider,
      Provider<LandmarksApiContract> landmarkApiHelperProvider) {
    return new FavorMapModule_InteractorFactory(module, repoProvider, favoriteMapApiHelperProvider, landmarkApiHelperProvider);
  }

  // Static path used by DaggerFavorMapComponent, which builds the three arguments itself. The
  // parameter order must match module.interactor.
  public static FavorMapInteractor interactor(FavorMapModule module, CallCarMapRepo repo,
      FavoriteApiContract favoriteMapApiHelper, LandmarksApiContract landmarkApiHelper) {
    return Preconditions.checkNotNullFromProvides(module.interactor(repo, favoriteMapApiHelper, landmarkApiHelper));
  }
}
