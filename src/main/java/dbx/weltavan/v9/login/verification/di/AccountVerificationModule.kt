/*
 * Gives Dagger the account verification objects. The router wraps the bound fragment, and the
 * interactor wraps the member API helper. The presenter receives both, together with a Context and
 * the shared CommonBean, while HTTP and member API bindings come from the included modules.
 */
package dbx.weltavan.v9.login.verification.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.MemberApiModule
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.login.verification.AccountVerificationFragment
import dbx.weltavan.v9.login.verification.AccountVerificationInteractor
import dbx.weltavan.v9.login.verification.AccountVerificationPresenter
import dbx.weltavan.v9.login.verification.AccountVerificationRouter

@Module(includes = [(HttpModule::class), (MemberApiModule::class)])
class AccountVerificationModule {

    /**
     * This provider has no scope, so each request creates a new router around the same bound
     * fragment.
     */
    @Provides
    fun router(fragment: AccountVerificationFragment): AccountVerificationRouter = AccountVerificationRouter(fragment)

    /**
     * This module does not provide Context or CommonBean, so they must come from elsewhere in the
     * component's graph.
     */
    @Provides
    fun presenter(
            provideContext: Context,
            commonBean: CommonBean,
            interactor: AccountVerificationInteractor,
            router: AccountVerificationRouter
    ): AccountVerificationPresenter = AccountVerificationPresenter(
            provideContext,
            commonBean,
            interactor,
            router
    )

    @Provides
    fun interactor(
            memberApiHelper: MemberApiContract.Helper,
    ): AccountVerificationInteractor = AccountVerificationInteractor(
            memberApiHelper,
    )
}
