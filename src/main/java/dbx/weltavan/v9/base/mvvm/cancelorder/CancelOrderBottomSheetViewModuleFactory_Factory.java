/*
 * Supplies CancelOrderBottomSheetViewModuleFactory objects to Dagger by taking a repository from
 * its provider and handing it to the constructor.
 */
package dbx.weltavan.v9.base.mvvm.cancelorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderBottomSheetViewModuleFactory_Factory implements Factory<CancelOrderBottomSheetViewModuleFactory> {
  private final Provider<CancelOrderBottomSheetRepository> repositoryProvider;

  public CancelOrderBottomSheetViewModuleFactory_Factory(
      Provider<CancelOrderBottomSheetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelOrderBottomSheetViewModuleFactory get() {
    // The repository is fetched when get runs, not when this factory is built, so each call yields
    // a new view-model factory with whatever the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static CancelOrderBottomSheetViewModuleFactory_Factory create(
      Provider<CancelOrderBottomSheetRepository> repositoryProvider) {
    return new CancelOrderBottomSheetViewModuleFactory_Factory(repositoryProvider);
  }

  /**
   * Skips the provider so callers can pass a repository they already hold.
   */
  public static CancelOrderBottomSheetViewModuleFactory newInstance(
      CancelOrderBottomSheetRepository repository) {
    return new CancelOrderBottomSheetViewModuleFactory(repository);
  }
}
