/*
 * Supplies the point list repository by passing the api from its provider to the module's
 * repository method. In the component's chain it sits between the api and interactor factories.
 */
package dbx.weltavan.ui.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.list.api.PointListApi;
import dbx.weltavan.ui.point.list.data.PointListRepo;

import javax.inject.Provider;

public final class PointListModule_RepositoryFactory implements Factory<PointListRepo> {
    private final PointListModule module;

    private final Provider<PointListApi> apiProvider;

    public PointListModule_RepositoryFactory(PointListModule module, Provider<PointListApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public PointListRepo get() {
        // Each call reaches the api provider, and the component hands in a cached one, so repeated
        // calls reuse one api.
        return repository(module, apiProvider.get());
    }

    public static PointListModule_RepositoryFactory create(PointListModule module,
            Provider<PointListApi> apiProvider) {
        return new PointListModule_RepositoryFactory(module, apiProvider);
    }

    public static PointListRepo repository(PointListModule instance, PointListApi api) {
        return Preconditions.checkNotNull(instance.repository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
