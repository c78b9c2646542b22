/*
 * Wires the contract pieces of the disable-QR-code screen: the router wraps the bound fragment,
 * the interactor wraps SigningCompanyPrefsHelper, and the presenter is built from both plus a
 * Context. Inputs not provided here, such as Context and the prefs helper, are resolved by Dagger
 * from the included SigningApiModule or the MainComponent dependency. Every binding is
 * activity-scoped, so a component holds at most one of each.
 */
package dbx.weltavan.v9.payment.qrcode.disable.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeContract
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeFragment
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeInteractor
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodePresenter
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeRouter

@Module(includes = [(SigningApiModule::class)])
class DisableQRCodeModule {
    @Provides
    @ActivityScope
    fun router(fragment: DisableQRCodeFragment): DisableQRCodeContract.Router {
        return DisableQRCodeRouter(fragment)
    }

    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        interactor: DisableQRCodeContract.Interactor,
        router: DisableQRCodeContract.Router,
    ): DisableQRCodePresenter =
        DisableQRCodePresenter(provideContext, interactor, router)

    @Provides
    @ActivityScope
    fun interactor(
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
    ): DisableQRCodeContract.Interactor =
        DisableQRCodeInteractor(signingCompanyPrefsHelper)
}
