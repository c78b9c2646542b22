/*
 * Supplies CallCarMapPresenter objects to Dagger. create() stores providers for the application
 * Context, the DispatchQueryTimerHelper, the CallCarMapContract.Interactor and the
 * CallCarMapRouter. Each get() resolves them in that order and passes them to newInstance, which
 * calls the presenter constructor, so every get() yields a new presenter.
 */
package dbx.weltavan.v9.car;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;

public final class CallCarMapPresenter_Factory implements Factory<CallCarMapPresenter> {
    private final Provider<Context> appContextProvider;

    /**
     * Filled by whatever binding supplies DispatchQueryTimerHelper; one such binding in this code
     * is DispatchQueryTimerModule_DispatchQueryTimerFactory, which itself resolves a
     * DispatchQueryApiContract first.
     */
    private final Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider;

    private final Provider<CallCarMapContract.Interactor> interactorProvider;

    private final Provider<CallCarMapRouter> routerProvider;

    private CallCarMapPresenter_Factory(Provider<Context> appContextProvider,
                                        Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
                                        Provider<CallCarMapContract.Interactor> interactorProvider,
                                        Provider<CallCarMapRouter> routerProvider) {
        this.appContextProvider = appContextProvider;
        this.dispatchQueryTimerHelperProvider = dispatchQueryTimerHelperProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public CallCarMapPresenter get() {
        // Resolving the interactor and timer providers can set off their own chains of provider
        // lookups, so a single get() here may build several objects before the presenter.
        return newInstance(appContextProvider.get(), dispatchQueryTimerHelperProvider.get(),
                interactorProvider.get(), routerProvider.get());
    }

    public static CallCarMapPresenter_Factory create(Provider<Context> appContextProvider,
                                                     Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
                                                     Provider<CallCarMapContract.Interactor> interactorProvider,
                                                     Provider<CallCarMapRouter> routerProvider) {
        return new CallCarMapPresenter_Factory(appContextProvider, dispatchQueryTimerHelperProvider,
                interactorProvider, routerProvider);
    }

    public static CallCarMapPresenter newInstance(Context appContext,
                                                  DispatchQueryTimerHelper dispatchQueryTimerHelper,
                                                  CallCarMapContract.Interactor interactor,
                                                  CallCarMapRouter router) {
        // Argument order mirrors the CallCarMapPresenter constructor: context, timer helper,
        // interactor, router.
        return new CallCarMapPresenter(appContext, dispatchQueryTimerHelper, interactor, router);
    }
}
