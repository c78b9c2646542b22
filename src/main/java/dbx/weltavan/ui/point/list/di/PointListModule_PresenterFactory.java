/*
 * Supplies the point list presenter from a router and an interactor, both fetched from their
 * providers on each call and passed to the module's presenter method. In the component, the router
 * provider wraps the activity, and the interactor provider sits at the end of the api, repository
 * and interactor chain. The first call here therefore builds that whole chain.
 */
package dbx.weltavan.ui.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.list.PointListContract;
import dbx.weltavan.ui.point.list.PointListInteractor;
import dbx.weltavan.ui.point.list.PointListPresenter;

import javax.inject.Provider;

public final class PointListModule_PresenterFactory implements Factory<PointListPresenter> {
    private final PointListModule module;

    private final Provider<PointListContract.Router> routerProvider;

    private final Provider<PointListInteractor> interactorProvider;

    public PointListModule_PresenterFactory(PointListModule module,
            Provider<PointListContract.Router> routerProvider,
            Provider<PointListInteractor> interactorProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PointListPresenter get() {
        // Arguments are evaluated left to right, so the router is fetched before the interactor
        // chain is built.
        return presenter(module, routerProvider.get(), interactorProvider.get());
    }

    public static PointListModule_PresenterFactory create(PointListModule module,
            Provider<PointListContract.Router> routerProvider,
            Provider<PointListInteractor> interactorProvider) {
        return new PointListModule_PresenterFactory(module, routerProvider, interactorProvider);
    }

    public static PointListPresenter presenter(PointListModule instance,
            PointListContract.Router router, PointListInteractor interactor) {
        return Preconditions.checkNotNull(instance.presenter(router, interactor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
