/*
 * Dagger module that wires the change-number verification screen: the fragment yields a router,
 * the member API helper yields an interactor, and both feed the presenter together with a Context
 * and CommonBean taken from the graph or from the included HTTP and member API modules.
 */
package dbx.weltavan.v9.mine.my_account.change_number.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.MemberApiModule
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationFragment
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationInteractor
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationPresenter
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationRouter

@Module(
    includes = [
        HttpModule::class,
        MemberApiModule::class
    ]
)
class ChangeNumberVerificationModule {

    /**
     * The router wraps the fragment bound through the component builder.
     */
    @Provides
    fun router(fragment: ChangeNumberVerificationFragment): ChangeNumberVerificationRouter {
        return ChangeNumberVerificationRouter(fragment)
    }

    /**
     * No scope annotation, so each injection request builds a new presenter, and with it a new
     * interactor and router, which are also unscoped.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        commonBean: CommonBean,
        interactor: ChangeNumberVerificationInteractor,
        router: ChangeNumberVerificationRouter
    ): ChangeNumberVerificationPresenter {
        return ChangeNumberVerificationPresenter(
            provideContext,
            commonBean,
            interactor,
            router
        )
    }

    @Provides
    fun interactor(
        memberApiHelper: MemberApiContract.Helper
    ): ChangeNumberVerificationInteractor {
        return ChangeNumberVerificationInteractor(memberApiHelper)
    }
}
