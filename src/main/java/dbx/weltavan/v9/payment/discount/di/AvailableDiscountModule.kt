/*
 * Dagger bindings for the available-discount dialog: the router gets the injected fragment and a
 * dialog builder, the interactor gets the common bean, the credit card inquiry contract and the
 * shared model, and the presenter combines a Context with router and interactor. Router, presenter
 * and interactor are ActivityScope, so each component has one instance of each. The toast and the
 * dialog builder are unscoped and built anew for every injection. Context and CommonBean come from
 * outside this module.
 */
package dbx.weltavan.v9.payment.discount.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.InquireCreditCardApiModule
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.payment.discount.AvailableDiscountContract
import dbx.weltavan.v9.payment.discount.AvailableDiscountDialogFragment
import dbx.weltavan.v9.payment.discount.AvailableDiscountInteractor
import dbx.weltavan.v9.payment.discount.AvailableDiscountPresenter
import dbx.weltavan.v9.payment.discount.AvailableDiscountRouter
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel

@Module(
    includes = [
        HttpModule::class,
        InquireCreditCardApiModule::class
    ]
)
class AvailableDiscountModule {

    @Provides
    @ActivityScope
    fun router(
        fragment: AvailableDiscountDialogFragment,
        alertDialogBuilder: AlertDialogBuilder
    ): AvailableDiscountContract.Router =
        AvailableDiscountRouter(fragment, alertDialogBuilder)

    /**
     * Without a declared return type this binds the concrete AvailableDiscountPresenter, not a
     * contract interface.
     */
    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: AvailableDiscountContract.Router,
        interactor: AvailableDiscountContract.Interactor
    ) = AvailableDiscountPresenter(provideContext, router, interactor)

    @Provides
    @ActivityScope
    fun interactor(
        commonBean: CommonBean,
        inquireCreditCardApiHelper: InquireCreditCardApiContract,
        shareModel: AvailableDiscountShareModel
    ): AvailableDiscountContract.Interactor =
        AvailableDiscountInteractor(commonBean, inquireCreditCardApiHelper, shareModel)

    @Provides
    fun offlineToast() = WeltaVanV9Toast()

    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

    /**
     * Returns the process-wide object, so its cached state outlives each component and is reset
     * only through unbindModel.
     */
    @Provides
    @ActivityScope
    fun shareModel(): AvailableDiscountShareModel = AvailableDiscountShareModel
}
