/*
 * Builds a CheckPickupPresenter from an interactor and a router through
 * CheckPickupModule.presenter. get() pulls both dependencies from their providers and passes them
 * to the static presenter method, which a component can call directly when it already holds both
 * objects. The factory keeps no state beyond the module and the two providers, so each get()
 * yields a separately built presenter.
 */
package dbx.weltavan.v9.car.di.check_pickup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.car.check_pickup.CheckPickupInteractor;
import dbx.weltavan.v9.car.check_pickup.CheckPickupPresenter;
import dbx.weltavan.v9.car.check_pickup.CheckPickupRouter;

public final class CheckPickupModule_PresenterFactory
        implements Factory<CheckPickupPresenter> {
    private final CheckPickupModule module;

    private final Provider<CheckPickupInteractor> interactorProvider;

    private final Provider<CheckPickupRouter> routerProvider;

    private CheckPickupModule_PresenterFactory(CheckPickupModule module,
                                               Provider<CheckPickupInteractor> interactorProvider,
                                               Provider<CheckPickupRouter> routerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public CheckPickupPresenter get() {
        // The interactor provider is asked before the router provider, so any work done while
        // building the interactor happens first.
        return presenter(module, interactorProvider.get(), routerProvider.get());
    }

    public static CheckPickupModule_PresenterFactory create(CheckPickupModule module,
                                                            Provider<CheckPickupInteractor> interactorProvider,
                                                            Provider<CheckPickupRouter> routerProvider) {
        return new CheckPickupModule_PresenterFactory(module, interactorProvider, routerProvider);
    }

    public static CheckPickupPresenter presenter(
            CheckPickupModule instance, CheckPickupInteractor interactor, CheckPickupRouter router) {
        // A null result from the module method is turned into a NullPointerException here rather
        // than being returned to the caller.
        return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router));
    }
}
