/*
 * Supplies PointBindingInteractor by passing a repository from its provider to
 * PointBindingModule.interactor. get() caches nothing, so each call fetches the repository and
 * builds a new interactor. The component's DoubleCheck wrapper makes sure this happens only once
 * per component.
 */
package dbx.weltavan.ui.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.binding.PointBindingInteractor;
import dbx.weltavan.ui.point.binding.data.PointBindingRepo;

import javax.inject.Provider;

public final class PointBindingModule_InteractorFactory implements Factory<PointBindingInteractor> {
  private final PointBindingModule module;

  private final Provider<PointBindingRepo> repositoryProvider;

  public PointBindingModule_InteractorFactory(PointBindingModule module,
      Provider<PointBindingRepo> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointBindingInteractor get() {
    // The repository provider is itself cached in the component, so repeated calls share one
    // repository.
    return interactor(module, repositoryProvider.get());
  }

  public static PointBindingModule_InteractorFactory create(PointBindingModule module,
      Provider<PointBindingRepo> repositoryProvider) {
    return new PointBindingModule_InteractorFactory(module, repositoryProvider);
  }

  public static PointBindingInteractor interactor(PointBindingModule instance,
      PointBindingRepo repository) {
    // A null from the module becomes a NullPointerException here, so consumers never receive a
    // null interactor.
    return Preconditions.checkNotNull(instance.interactor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
