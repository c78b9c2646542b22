/*
 * Produces the PointDetailInteractor by passing the repository provider's value to the module's
 * interactor method. The component wraps this factory in DoubleCheck, and the repository provider
 * it receives is memoized as well, so the interactor and its repository are each built once per
 * component.
 */
package dbx.weltavan.v9.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.detail.PointDetailInteractor;
import dbx.weltavan.v9.point.detail.data.PointDetailRepo;

public final class PointDetailModule_InteractorFactory implements Factory<PointDetailInteractor> {
  private final PointDetailModule module;

  private final Provider<PointDetailRepo> repositoryProvider;

  private PointDetailModule_InteractorFactory(PointDetailModule module,
      Provider<PointDetailRepo> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointDetailInteractor get() {
    return interactor(module, repositoryProvider.get());
  }

  public static PointDetailModule_InteractorFactory create(PointDetailModule module,
      Provider<PointDetailRepo> repositoryProvider) {
    return new PointDetailModule_InteractorFactory(module, repositoryProvider);
  }

  /**
   * A null interactor from the module throws NullPointerException.
   */
  public static PointDetailInteractor interactor(PointDetailModule instance,
      PointDetailRepo repo) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo));
  }
}
