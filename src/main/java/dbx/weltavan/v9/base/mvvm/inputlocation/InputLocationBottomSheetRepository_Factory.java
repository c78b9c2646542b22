/*
 * Creates InputLocationBottomSheetRepository objects through their constructor, giving each one
 * the FavoriteApiContract that the stored provider returns when get runs.
 */
package dbx.weltavan.v9.base.mvvm.inputlocation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;

public final class InputLocationBottomSheetRepository_Factory implements Factory<InputLocationBottomSheetRepository> {
  private final Provider<FavoriteApiContract> favoriteApiHelperProvider;

  private InputLocationBottomSheetRepository_Factory(
      Provider<FavoriteApiContract> favoriteApiHelperProvider) {
    this.favoriteApiHelperProvider = favoriteApiHelperProvider;
  }

  @Override
  public InputLocationBottomSheetRepository get() {
    // The provider is read on each call, so whether repositories share one helper depends on how
    // that provider was bound.
    return newInstance(favoriteApiHelperProvider.get());
  }

  public static InputLocationBottomSheetRepository_Factory create(
      Provider<FavoriteApiContract> favoriteApiHelperProvider) {
    return new InputLocationBottomSheetRepository_Factory(favoriteApiHelperProvider);
  }

  /**
   * Unlike the module-backed factories, this path calls the constructor directly, with no
   * precondition check on its argument.
   */
  public static InputLocationBottomSheetRepository newInstance(
      FavoriteApiContract favoriteApiHelper) {
    return new InputLocationBottomSheetRepository(favoriteApiHelper);
  }
}
