/*
 * Supplies the register screen's presenter stack. The router wraps the bound fragment, and the
 * interactor wraps the member API helper. The presenter combines both with a Context.
 */
package dbx.weltavan.v9.login.register.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.MemberApiModule
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.login.register.RegisterFragment
import dbx.weltavan.v9.login.register.RegisterInteractor
import dbx.weltavan.v9.login.register.RegisterPresenter
import dbx.weltavan.v9.login.register.RegisterRouter

@Module(includes = [HttpModule::class, MemberApiModule::class])
class RegisterModule {
    @Provides fun router(fragment: RegisterFragment): RegisterRouter = RegisterRouter(fragment)

    /**
     * None of these providers is scoped, so each request for one of these types builds a new
     * instance rather than reusing one.
     */
    @Provides fun presenter(provideContext: Context, interactor: RegisterInteractor, router: RegisterRouter): RegisterPresenter =
            RegisterPresenter(provideContext, interactor, router)

    @Provides fun interactor(memberApiHelper: MemberApiContract.Helper): RegisterInteractor =
            RegisterInteractor(memberApiHelper)
}
