/*
 * Produces a HousePaymentPresenter from an Android Context, an interactor and a router by calling
 * the module's presenter method. An instance from create() holds a Provider for each input and
 * resolves all three on every get(). The static presenter() takes the values directly and is what
 * the component uses.
 */
package dbx.weltavan.v9.housekeeping.payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.payment.HousePaymentInteractor;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentPresenter;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentRouter;

/**
 * All four fields are final and are set once by the private constructor.
 */
public final class HousePaymentModule_PresenterFactory implements Factory<HousePaymentPresenter> {
    private final HousePaymentModule module;

    /**
     * Supplies the Context handed to the module; in the component this comes from the parent's
     * appContext().
     */
    private final Provider<Context> provideContextProvider;

    /**
     * When this provider is resolved, it may build a whole network chain, depending on how it was
     * created.
     */
    private final Provider<HousePaymentInteractor> interactorProvider;

    private final Provider<HousePaymentRouter> routerProvider;

    private HousePaymentModule_PresenterFactory(HousePaymentModule module,
                                                Provider<Context> provideContextProvider,
                                                Provider<HousePaymentInteractor> interactorProvider,
                                                Provider<HousePaymentRouter> routerProvider) {
        this.module = module;
        this.provideContextProvider = provideContextProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public HousePaymentPresenter get() {
        // The providers are resolved left to right: context, interactor, then router. Any
        // exception from one of them stops the later ones from running.
        return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
    }

    public static HousePaymentModule_PresenterFactory create(HousePaymentModule module,
                                                             Provider<Context> provideContextProvider,
                                                             Provider<HousePaymentInteractor> interactorProvider,
                                                             Provider<HousePaymentRouter> routerProvider) {
        // The module and the providers are stored as given, with no null check here.
        return new HousePaymentModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
    }

    public static HousePaymentPresenter presenter(HousePaymentModule instance, Context context,
                                                  HousePaymentInteractor interactor,
                                                  HousePaymentRouter router) {
        // The module's return value is checked, and a null presenter becomes a
        // NullPointerException instead of being passed on.
        return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
    }
}
