/*
 * Provides the presenter, router and interactor for the screen, each under ActivityScope, so one
 * component instance returns the same object on every request. The router wraps the fragment bound
 * in the component builder, and the presenter receives the router and interactor through their
 * contract types. Context and both prefs helpers must be reachable from MainComponent or the
 * included SigningApiModule.
 */
package dbx.weltavan.v9.mine.signing.choose.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyContract
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyFragment
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyInteractor
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyPresenter
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyRouter
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

@Module(includes = [SigningApiModule::class])
class ChooseCompanyModule {

    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: ChooseCompanyContract.Router,
        interactor: ChooseCompanyContract.Interactor
    ): ChooseCompanyPresenter {
        return ChooseCompanyPresenter(provideContext, router, interactor)
    }

    @Provides
    @ActivityScope
    fun router(fragment: ChooseCompanyFragment): ChooseCompanyContract.Router {
        return ChooseCompanyRouter(fragment)
    }

    @Provides
    @ActivityScope
    fun interactor(
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
        signingAccountPrefsHelper: SigningAccountPrefsHelper
    ): ChooseCompanyContract.Interactor {
        return ChooseCompanyInteractor(signingCompanyPrefsHelper, signingAccountPrefsHelper)
    }
}
