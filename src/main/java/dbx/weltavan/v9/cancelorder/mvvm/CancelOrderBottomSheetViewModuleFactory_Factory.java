/*
 * Creates CancelOrderBottomSheetViewModuleFactory instances around a repository. get asks the
 * repository provider once per call and wraps the result through newInstance, which callers can
 * also use directly with a repository they already hold.
 */
package dbx.weltavan.v9.cancelorder.mvvm;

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
    return newInstance(repositoryProvider.get());
  }

  public static CancelOrderBottomSheetViewModuleFactory_Factory create(
      Provider<CancelOrderBottomSheetRepository> repositoryProvider) {
    return new CancelOrderBottomSheetViewModuleFactory_Factory(repositoryProvider);
  }

  /**
   * Does no null check; the repository is passed to the constructor unchanged.
   */
  public static CancelOrderBottomSheetViewModuleFactory newInstance(
      CancelOrderBottomSheetRepository repository) {
    return new CancelOrderBottomSheetViewModuleFactory(repository);
  }
}
