/*
 * Supplies a PointBindingInteractor by taking a repository from its provider and handing it to the
 * module's interactor method. In DaggerPointBindingComponent this factory is wrapped in
 * DoubleCheck and given a cached repository provider, so its get() runs once per component.
 */
package dbx.weltavan.v9.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.binding.PointBindingInteractor;
import dbx.weltavan.v9.point.binding.data.PointBindingRepo;

public final class PointBindingModule_InteractorFactory implements Factory<PointBindingInteractor> {
  private final PointBindingModule module;

  private final Provider<PointBindingRepo> repositoryProvider;

  private PointBindingModule_InteractorFactory(PointBindingModule module,
      Provider<PointBindingRepo> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointBindingInteractor get() {
    return interactor(module, repositoryProvider.get());
  }

  public static PointBindingModule_InteractorFactory create(PointBindingModule module,
      Provider<PointBindingRepo> repositoryProvider) {
    return new PointBindingModule_InteractorFactory(module, repositoryProvider);
  }

  public static PointBindingInteractor interactor(PointBindingModule instance,
      PointBindingRepo repository) {
    // A null interactor from the module fails here with NullPointerException instead of reaching
    // the presenter.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository));
  }
}
