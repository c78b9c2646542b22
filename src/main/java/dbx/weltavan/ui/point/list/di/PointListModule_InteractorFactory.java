/*
 * Supplies the point list interactor by handing the repository from its provider to the module's
 * interactor method. The component passes in the cached repository provider and also wraps this
 * factory, so one repository backs one interactor.
 */
package dbx.weltavan.ui.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.list.PointListInteractor;
import dbx.weltavan.ui.point.list.data.PointListRepo;

import javax.inject.Provider;

public final class PointListModule_InteractorFactory implements Factory<PointListInteractor> {
    private final PointListModule module;

    private final Provider<PointListRepo> repositoryProvider;

    public PointListModule_InteractorFactory(PointListModule module,
            Provider<PointListRepo> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PointListInteractor get() {
        return interactor(module, repositoryProvider.get());
    }

    public static PointListModule_InteractorFactory create(PointListModule module,
            Provider<PointListRepo> repositoryProvider) {
        return new PointListModule_InteractorFactory(module, repositoryProvider);
    }

    /**
     * If the module method returns null, this throws instead of handing null on to the presenter
     * factory.
     */
    public static PointListInteractor interactor(PointListModule instance, PointListRepo repo) {
        return Preconditions.checkNotNull(instance.interactor(repo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
