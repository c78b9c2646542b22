/*
 * Supplies a PointDetailInteractor by passing the repository from its provider to the module's
 * interactor method. Nothing is cached: each get fetches the repository again and builds a fresh
 * interactor unless the caller wraps the provider and this factory.
 */
package dbx.weltavan.ui.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.detail.PointDetailInteractor;
import dbx.weltavan.ui.point.detail.data.PointDetailRepo;

import javax.inject.Provider;

public final class PointDetailModule_InteractorFactory implements Factory<PointDetailInteractor> {
  private final PointDetailModule module;

  private final Provider<PointDetailRepo> repositoryProvider;

  public PointDetailModule_InteractorFactory(
      PointDetailModule module, Provider<PointDetailRepo> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointDetailInteractor get() {
    return interactor(module, repositoryProvider.get());
  }

  public static PointDetailModule_InteractorFactory create(
      PointDetailModule module, Provider<PointDetailRepo> repositoryProvider) {
    return new PointDetailModule_InteractorFactory(module, repositoryProvider);
  }

  /**
   * Usable without a factory instance when the repository is already at hand. A null from the
   * module throws NullPointerException with the message below.
   */
  public static PointDetailInteractor interactor(
      PointDetailModule instance, PointDetailRepo repo) {
    return Preconditions.checkNotNull(
        instance.interactor(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
