/*
 * Dagger module that wires the business signing transaction screen. It builds the router from
 * MainPageIntent and the bound fragment, the interactor from the signing API helper and account
 * prefs, and the presenter from the router and interactor. Every provider is ActivityScope, so one
 * component build shares a single instance of each. Context, SigningApiContract and
 * SigningAccountPrefsHelper are not provided here and must come from outside this module.
 */
package dbx.weltavan.v9.payment.signing.transaction.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Contract
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Interactor
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Presenter
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Router

@Module(includes = [HttpModule::class, SigningApiModule::class])
class BusinessSigningTransactionV9Module {

    @ActivityScope
    @Provides
    fun mainPageIntent(): MainPageIntent {
        return MainPageIntent()
    }

    @ActivityScope
    @Provides
    fun router(mainPageIntent: MainPageIntent,
               fragment: BusinessSigningTransactionV9Fragment): BusinessSigningTransactionV9Contract.Router {
        return BusinessSigningTransactionV9Router(mainPageIntent, fragment)
    }

    @ActivityScope
    @Provides
    fun presenter(provideContext: Context,
                  router: BusinessSigningTransactionV9Contract.Router,
                  interactor: BusinessSigningTransactionV9Interactor): BusinessSigningTransactionV9Presenter {
        return BusinessSigningTransactionV9Presenter(provideContext, router, interactor)
    }

    @ActivityScope
    @Provides
    fun interactor(context: Context,
                   signingApiHelper: SigningApiContract,
                   signingAccountPrefsHelper: SigningAccountPrefsHelper):
        BusinessSigningTransactionV9Interactor {
        return BusinessSigningTransactionV9Interactor(context, signingApiHelper, signingAccountPrefsHelper)
    }
}
