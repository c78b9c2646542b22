/*
 * Supplies the invoice-donate screen's router, interactor and presenter. The router wraps the
 * fragment bound in the component, the interactor wraps the housekeeping API helper, and the
 * presenter gets a Context plus both. The API helper and Context must be bound by the included
 * modules or the parent component, because this module does not provide them.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateFragment
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateInteractor
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonatePresenter
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateRouter

@Module(includes = [HouseKeepingApiModule::class, HttpModule::class])
class InvoiceDonateModule {

    @Provides
    fun router(fragment: InvoiceDonateFragment): InvoiceDonateRouter {
        return InvoiceDonateRouter(fragment)
    }

    @Provides
    fun interactor(housekeepingApiHelper: HousekeepingApiContract): InvoiceDonateInteractor {
        return InvoiceDonateInteractor(housekeepingApiHelper)
    }

    /**
     * No scope annotation is present, so each request builds a new presenter with a fresh
     * interactor and router.
     */
    @Provides
    fun presenter(provideContext: Context, interactor: InvoiceDonateInteractor, router: InvoiceDonateRouter): InvoiceDonatePresenter {
        return InvoiceDonatePresenter(provideContext, interactor, router)
    }
}
