/*
 * Dagger module that wires the remark screen's MVP pieces. The router receives the bound fragment
 * with a dialog builder and a toast helper, and the interactor receives the signing API helper and
 * the company prefs helper. The presenter combines the router, the interactor and a Context taken
 * from the rest of the graph. HttpModule and SigningApiModule are included so the signing API
 * dependency can be resolved. Router, presenter and interactor are ActivityScope, so each is
 * created once per component, while the dialog builder and the toast helper are unscoped.
 */
package dbx.weltavan.v9.mine.signing.remark.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkContract
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkInteractor
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkPresenter
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkRouter
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

@Module(
    includes = [
        HttpModule::class,
        SigningApiModule::class
    ]
)
class BusinessSigningRemarkModule {
    /**
     * Scoped so that the presenter and any other injection point share the one router that holds
     * the fragment reference.
     */
    @ActivityScope
    @Provides
    fun router(
        fragment: BusinessSigningRemarkFragment,
        alertDialogBuilder: AlertDialogBuilder,
        weltaVanV9Toast: WeltaVanV9Toast,
    ): BusinessSigningRemarkContract.Router {
        return BusinessSigningRemarkRouter(
            fragment = fragment,
            alertDialogBuilder = alertDialogBuilder,
            weltaVanV9Toast = weltaVanV9Toast
        )
    }

    /**
     * Unscoped, so every injection point that asks for one gets a new instance.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

    @Provides
    fun weltaVanV9Toast(): WeltaVanV9Toast {
        return WeltaVanV9Toast()
    }

    /**
     * The Context parameter comes from another module or from MainComponent, not from this one.
     */
    @ActivityScope
    @Provides
    fun presenter(
        provideContext: Context,
        router: BusinessSigningRemarkContract.Router,
        interactor: BusinessSigningRemarkInteractor,
    ): BusinessSigningRemarkPresenter {
        return BusinessSigningRemarkPresenter(
            appContext = provideContext,
            router = router,
            interactor = interactor
        )
    }

    /**
     * Scoped like the presenter, so the screen keeps a single interactor for the component's
     * lifetime.
     */
    @Provides
    @ActivityScope
    fun interactor(
        signingApiHelper: SigningApiContract,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    ): BusinessSigningRemarkInteractor {
        return BusinessSigningRemarkInteractor(signingApiHelper, signingCompanyPrefsHelper)
    }
}
