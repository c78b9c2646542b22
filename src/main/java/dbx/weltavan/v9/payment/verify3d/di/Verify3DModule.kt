/*
 * Dagger module that wires the verification screen's layers. The router gets the fragment and a
 * dialog builder, the interactor gets shared state and three API helpers, and the presenter gets
 * the router and the interactor. None of the providers is scoped, so each request builds a new
 * instance.
 */
package dbx.weltavan.v9.payment.verify3d.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.LoginApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.ServiceApiModule
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.payment.verify3d.Verify3DContract
import dbx.weltavan.v9.payment.verify3d.Verify3DFragment
import dbx.weltavan.v9.payment.verify3d.Verify3DInteractor
import dbx.weltavan.v9.payment.verify3d.Verify3DPresenter
import dbx.weltavan.v9.payment.verify3d.Verify3DRouter

/**
 * The included modules supply the NCPM, login and service API contracts that the interactor needs.
 */
@Module(includes = [HttpModule::class, NCPMApiModule::class, LoginApiModule::class,
    ServiceApiModule::class])
class Verify3DModule {
    @Provides
    fun alertDialogBuilder() = AlertDialogBuilder()

    @Provides
    fun router(fragment: Verify3DFragment, alertDialogBuilder: AlertDialogBuilder):
            Verify3DContract.Router {
        return Verify3DRouter(fragment, alertDialogBuilder)
    }

    /**
     * Context is not provided in this module, so it must come from MainComponent or an included
     * module; the same holds for CommonBean below.
     */
    @Provides
    fun presenter(context: Context, router: Verify3DContract.Router, interactor: Verify3DInteractor):
            Verify3DPresenter {
        return Verify3DPresenter(context, router, interactor)
    }

    @Provides
    fun interactor(commonBean: CommonBean, ncpmApiHelper: NCPMApiContract,
                   loginApiHelper: LoginApiContract, serviceApiHelper: ServiceApiContract):
            Verify3DInteractor {
        return Verify3DInteractor(commonBean, ncpmApiHelper, loginApiHelper, serviceApiHelper)
    }
}
