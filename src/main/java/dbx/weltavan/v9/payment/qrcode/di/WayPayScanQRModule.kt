/*
 * Builds the scan-QR screen's object graph. Two order objects feed the repository. The repository,
 * the signing API helper and the company prefs helper feed the interactor, which feeds the
 * presenter together with the router and a context. Context, SigningApiContract and
 * SigningCompanyPrefsHelper are not provided here, so they must come from the included
 * SigningApiModule or the MainComponent dependency. Each ActivityScope provider yields one
 * instance per component.
 */
package dbx.weltavan.v9.payment.qrcode.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRContract
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRFragment
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRInteractor
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRPresenter
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRRouter
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder
import dbx.weltavan.v9.payment.qrcode.data.CreditCardQRCodeOrder
import dbx.weltavan.v9.payment.qrcode.data.WayPayScanQRRepo

/**
 * Including SigningApiModule adds its bindings to every component that lists this module.
 */
@Module(includes = arrayOf(SigningApiModule::class))
class WayPayScanQRModule {

    @Provides
    @ActivityScope
    fun creditCardQRCodeOrder(): CreditCardQRCodeOrder {
        return CreditCardQRCodeOrder()
    }

    @Provides
    @ActivityScope
    fun businessSigningQRCodeOrder(): BusinessSigningQRCodeOrder {
        return BusinessSigningQRCodeOrder()
    }

    /**
     * Both order objects are scoped, so the repository gets the same instances any other injection
     * point would.
     */
    @Provides
    @ActivityScope
    fun repository(
        creditCardQRCodeOrder: CreditCardQRCodeOrder,
        businessSigningQRCodeOrder: BusinessSigningQRCodeOrder
    ): WayPayScanQRContract.Repo {
        return WayPayScanQRRepo(creditCardQRCodeOrder, businessSigningQRCodeOrder)
    }

    /**
     * The fragment here is the instance bound through the component builder's fragment method.
     */
    @Provides
    @ActivityScope
    fun router(fragment: WayPayScanQRFragment): WayPayScanQRContract.Router {
        return WayPayScanQRRouter(fragment)
    }

    /**
     * Exposed as the concrete class rather than a contract interface, so injection sites must
     * request WayPayScanQRPresenter itself.
     */
    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: WayPayScanQRContract.Router,
        interactor: WayPayScanQRContract.Interactor
    ): WayPayScanQRPresenter {
        return WayPayScanQRPresenter(
            provideContext,
            router,
            interactor
        )
    }

    @Provides
    @ActivityScope
    fun interactor(
        repository: WayPayScanQRContract.Repo,
        signingApiHelper: SigningApiContract,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    ): WayPayScanQRContract.Interactor {
        return WayPayScanQRInteractor(
            repository,
            signingApiHelper,
            signingCompanyPrefsHelper
        )
    }

    /**
     * Unscoped on purpose of the code as written: every injection point gets a new
     * WeltaVanV9Toast, not a shared one.
     */
    @Provides
    fun offlineToast(
    ): WeltaVanV9Toast {
        return WeltaVanV9Toast()
    }
}
