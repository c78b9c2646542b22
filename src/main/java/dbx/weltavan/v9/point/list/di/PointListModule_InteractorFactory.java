/*
 * Builds the point list interactor from a repository, an NCPM helper and a point helper by
 * delegating to the module. get collects all three values from their providers and passes them, in
 * that order, to the static interactor method. In the point list component this factory sits
 * inside DoubleCheck, so this get runs once per component and each dependency provider is asked
 * once.
 */
package dbx.weltavan.v9.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;
import dbx.weltavan.v9.point.list.PointListInteractor;
import dbx.weltavan.v9.point.list.data.PointListRepo;

public final class PointListModule_InteractorFactory implements Factory<PointListInteractor> {
  private final PointListModule module;

  private final Provider<PointListRepo> repositoryProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<PointApiContract> pointApiHelperProvider;

  private PointListModule_InteractorFactory(PointListModule module,
      Provider<PointListRepo> repositoryProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<PointApiContract> pointApiHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.pointApiHelperProvider = pointApiHelperProvider;
  }

  @Override
  public PointListInteractor get() {
    // The three providers are called on every get, repository first, then the NCPM helper, then
    // the point helper. Caching happens only if the caller wraps this factory.
    return interactor(module, repositoryProvider.get(), ncpmApiHelperProvider.get(), pointApiHelperProvider.get());
  }

  public static PointListModule_InteractorFactory create(PointListModule module,
      Provider<PointListRepo> repositoryProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<PointApiContract> pointApiHelperProvider) {
    return new PointListModule_InteractorFactory(module, repositoryProvider, ncpmApiHelperProvider, pointApiHelperProvider);
  }

  public static PointListInteractor interactor(PointListModule instance, PointListRepo repository,
      NCPMApiContract ncpmApiHelper,
      PointApiContract pointApiHelper) {
    // The module's result is checked, and a null interactor makes this throw instead of being
    // handed to the presenter.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, ncpmApiHelper, pointApiHelper));
  }
}
