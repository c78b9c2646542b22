/*
 * Provides the login screen's router, interactor and presenter, each once per ActivityScope
 * component, and includes SigningApiModule for the signing API helper. The router wraps the bound
 * fragment, the interactor takes Context and SigningApiContract, and the presenter is built from
 * Context plus that same router and interactor.
 */
package dbx.weltavan.v9.payment.signing.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginContract
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginFragment
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginInteractor
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginPresenter
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginRouter

@Module(
    includes = [
        SigningApiModule::class
    ]
)
class BusinessSigningLoginModule {

    @Provides
    @ActivityScope
    fun router(fragment: BusinessSigningLoginFragment): BusinessSigningLoginContract.Router =
        BusinessSigningLoginRouter(fragment)

    /**
     * Returned as the concrete BusinessSigningLoginPresenter rather than a contract interface, so
     * injection sites must request that class.
     */
    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: BusinessSigningLoginContract.Router,
        interactor: BusinessSigningLoginContract.Interactor
    ): BusinessSigningLoginPresenter =
        BusinessSigningLoginPresenter(provideContext, router, interactor)

    @Provides
    @ActivityScope
    fun interactor(
        provideContext: Context,
        signingApiHelper: SigningApiContract
    ): BusinessSigningLoginContract.Interactor =
        BusinessSigningLoginInteractor(provideContext, signingApiHelper)
}
