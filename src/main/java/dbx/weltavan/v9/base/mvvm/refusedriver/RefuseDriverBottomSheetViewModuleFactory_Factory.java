/*
 * Produces RefuseDriverBottomSheetViewModuleFactory objects from a
 * RefuseDriverBottomSheetRepository taken from the provider on each get, forming the link after
 * the repository factory in the same chain.
 */
package dbx.weltavan.v9.base.mvvm.refusedriver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RefuseDriverBottomSheetViewModuleFactory_Factory implements Factory<RefuseDriverBottomSheetViewModuleFactory> {
  private final Provider<RefuseDriverBottomSheetRepository> repositoryProvider;

  private RefuseDriverBottomSheetViewModuleFactory_Factory(
      Provider<RefuseDriverBottomSheetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefuseDriverBottomSheetViewModuleFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static RefuseDriverBottomSheetViewModuleFactory_Factory create(
      Provider<RefuseDriverBottomSheetRepository> repositoryProvider) {
    return new RefuseDriverBottomSheetViewModuleFactory_Factory(repositoryProvider);
  }

  /**
   * Skips the provider for callers that already have a repository, and calls the constructor with
   * no precondition check.
   */
  public static RefuseDriverBottomSheetViewModuleFactory newInstance(
      RefuseDriverBottomSheetRepository repository) {
    return new RefuseDriverBottomSheetViewModuleFactory(repository);
  }
}
