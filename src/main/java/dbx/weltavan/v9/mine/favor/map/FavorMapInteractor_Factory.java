/*
 * Builds FavorMapInteractor objects by calling its constructor with a map repository, a favorites
 * API helper and a landmarks API helper. get pulls one value from each provider on every call and
 * so returns a new interactor each time. newInstance does the same construction for callers that
 * already hold the three dependencies.
 */
package dbx.weltavan.v9.mine.favor.map;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.car.CallCarMapRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapInteractor_Factory implements Factory<FavorMapInteractor> {
  private final Provider<CallCarMapRepo> repoProvider;

  private final Provider<FavoriteApiContract> favoriteMapApiHelperProvider;

  private final Provider<LandmarksApiContract> landmarkApiHelperProvider;

  private FavorMapInteractor_Factory(Provider<CallCarMapRepo> repoProvider,
      Provider<FavoriteApiContract> favoriteMapApiHelperProvider,
      Provider<LandmarksApiContract> landmarkApiHelperProvider) {
    this.repoProvider = repoProvider;
    this.favoriteMapApiHelperProvider = favoriteMapApiHelperProvider;
    this.landmarkApiHelperProvider = landmarkApiHelperProvider;
  }

  // The argument order must match the FavorMapInteractor constructor: repo, then favorites helper,
  // then landmarks helper. Unlike the module factories, no null check is made on the result,
  // because a constructor cannot return null.
  @Override
  public FavorMapInteractor get() {
    return newInstance(repoProvider.get(), favoriteMapApiHelperProvider.get(), landmarkApiHelperProvider.get());
  }

  public static FavorMapInteractor_Factory create(Provider<CallCarMapRepo> repoProvider,
      Provider<FavoriteApiContract> favoriteMapApiHelperProvider,
      Provider<LandmarksApiContract> landmarkApiHelperProvider) {
    return new FavorMapInteractor_Factory(repoProvider, favoriteMapApiHelperProvider, landmarkApiHelperProvider);
  }

  public static FavorMapInteractor newInstance(CallCarMapRepo repo,
      FavoriteApiContract favoriteMapApiHelper, LandmarksApiContract landmarkApiHelper) {
    return new FavorMapInteractor(repo, favoriteMapApiHelper, landmarkApiHelper);
  }
}
