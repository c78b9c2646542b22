/*
 * Supplies the discount item screen's router, presenter and interactor. The bound view goes into
 * the router, the router and interactor go into the presenter, and API helpers from the included
 * network modules go into the interactor. Every provider here is @ActivityScope, so within one
 * component each object is created once and then shared. For example, the same
 * ManualPayEditDispatchQueryData instance reaches every consumer in that component.
 */
package dbx.weltavan.v9.payment.discount.view.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.InquireCreditCardApiModule
import dbx.weltavan.v9.base.network.di.PointApiModule
import dbx.weltavan.v9.base.network.di.TikListApiModule
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemContract
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemInteractor
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemPresenter
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemRouter
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemView
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData

@Module(includes = [
    HttpModule::class,
    PointApiModule::class,
    TikListApiModule::class,
    InquireCreditCardApiModule::class
])
class AvailableDiscountItemModule {
    @ActivityScope
    @Provides
    fun router(view: AvailableDiscountItemView): AvailableDiscountItemContract.Router {
        return AvailableDiscountItemRouter(view)
    }

    @ActivityScope
    @Provides
    fun presenter(
        provideContext: Context,
        router: AvailableDiscountItemContract.Router,
        interactor: AvailableDiscountItemInteractor
    ): AvailableDiscountItemPresenter {
        return AvailableDiscountItemPresenter(
            provideContext,
            interactor,
            router
        )
    }

    /**
     * The three API contracts come from the included API modules. CommonBean is not provided in
     * this module, so it must come from the MainComponent dependency or an included module.
     */
    @ActivityScope
    @Provides
    fun interactor(
        commonBean: CommonBean,
        manualPayEditJobIdData: ManualPayEditDispatchQueryData,
        pointApiHelper: PointApiContract,
        tikListApiHelper: TikListApiContract,
        inquireCreditCardApiHelper: InquireCreditCardApiContract,
        shareModel: AvailableDiscountShareModel
    ): AvailableDiscountItemInteractor {
        return AvailableDiscountItemInteractor(
            commonBean,
            manualPayEditJobIdData,
            pointApiHelper,
            tikListApiHelper,
            inquireCreditCardApiHelper,
            shareModel
        )
    }

    @ActivityScope
    @Provides
    fun manualPayEditJobIdData(): ManualPayEditDispatchQueryData {
        return ManualPayEditDispatchQueryData()
    }

    @ActivityScope
    @Provides
    fun toast(): WeltaVanV9Toast {
        return WeltaVanV9Toast()
    }

    @ActivityScope
    @Provides
    fun shareModel(): AvailableDiscountShareModel {
        return AvailableDiscountShareModel
    }

}
