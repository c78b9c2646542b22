/*
 * Lets the redeem screen read the customer info held in CommonBean and fetch point settings and
 * the coupon list through two API helpers. Results and errors return only through the callbacks
 * the caller passes in. Coupon requests are first built from CommonBean and the service types.
 * Both helpers are kept for the object's lifetime and are disposed together.
 */
package dbx.weltavan.v9.payment_discount.redeem

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract

class RedeemInteractor constructor(
    private val commonBean: CommonBean,
    private val tikListApiHelper: TikListApiContract,
    private val pointApiHelper: PointApiContract
) : RedeemContract.Interactor {
    override fun getCustomerInfo(): CustomerInfo {
        // Reads the bean on each call instead of caching it here, so the caller gets whatever the
        // bean holds at that moment.
        return commonBean.customerInfo
    }

    /**
     * Disposes both API helpers. The presenter calls this from onDestroyView.
     */
    override fun disposable() {
        pointApiHelper.dispose()
        tikListApiHelper.dispose()
    }

    override fun getPoints(
        onSuccess: (result: PointGetSettingsResult) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) {
        // Both callbacks are passed through unchanged, so the caller's handlers receive the
        // helper's result or error directly.
        pointApiHelper.getPointSetting(onSuccess, onError)
    }

    override fun getAllCouponApi(
        orderInfoSvcType: OrderInfoSvcType?,
        svcType: SvcType?,
        onSuccess: (result: TikListResult) -> Unit,
        onError: (e: BaseObserver.RetrofitResultException) -> Unit
    ) {
        // A null svcType falls back to SVCTYPE_IMMEDIATECALLCAR_TYPE. A null orderInfoSvcType is
        // passed on as it is.
        val request = TikListRequest()
            .buildRequest(commonBean, orderInfoSvcType, svcType ?: SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE)
        // The callbacks are forwarded untouched, so errors reach the caller as
        // RetrofitResultException rather than the plain Throwable that getPoints uses.
        tikListApiHelper.getAllCouponApi(request, onSuccess, onError)
    }
}
