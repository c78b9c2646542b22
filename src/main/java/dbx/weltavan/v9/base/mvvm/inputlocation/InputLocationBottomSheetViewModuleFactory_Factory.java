/*
 * Builds InputLocationBottomSheetViewModuleFactory objects from a repository, one link after the
 * repository factory. get takes an InputLocationBottomSheetRepository from its provider and passes
 * it to newInstance.
 */
package dbx.weltavan.v9.base.mvvm.inputlocation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InputLocationBottomSheetViewModuleFactory_Factory implements Factory<InputLocationBottomSheetViewModuleFactory> {
  private final Provider<InputLocationBottomSheetRepository> repositoryProvider;

  private InputLocationBottomSheetViewModuleFactory_Factory(
      Provider<InputLocationBottomSheetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InputLocationBottomSheetViewModuleFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static InputLocationBottomSheetViewModuleFactory_Factory create(
      Provider<InputLocationBottomSheetRepository> repositoryProvider) {
    return new InputLocationBottomSheetViewModuleFactory_Factory(repositoryProvider);
  }

  /**
   * Calls the constructor directly with no module involved, so callers that already hold a
   * repository can skip the provider.
   */
  public static InputLocationBottomSheetViewModuleFactory newInstance(
      InputLocationBottomSheetRepository repository) {
    return new InputLocationBottomSheetViewModuleFactory(repository);
  }
}
