/*
 * Wraps three API contracts, for coupons, payment-method settings and point settings, and passes
 * the caller's callbacks straight through. It also offers small checks on payment state.
 * getRewardPoints is the only call that reshapes a response before calling back.
 * shouldFetchCouponByPaymentState reads the default mobile payment from the shared
 * ValidCreditCardDataSingleton, so its answer depends on that global state at the moment of the
 * call.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.manager.PointDiscountManager
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

class PaymentUseCase(
    val tikListApiHelper: TikListApiContract,
    val settingApiHelper: SettingsApiContract,
    val pointApiHelper: PointApiContract
) {
    fun getCouponApi(
        tikListRequest: TikListRequest,
        onSuccess: (TikListResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        tikListApiHelper.getAllCouponApi(
            tikListRequest,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Unlike the other calls, errors here reach the caller as a String and not as an exception
     * type.
     */
    fun getSettingsPaymentMethodApi(
        paymentMethodRequest: PaymentMethodRequest,
        onSuccess: (PaymentMethodResult) -> Unit,
        onError: (String) -> Unit
    ) {
        settingApiHelper.postSettingsPaymentMethodApi(
            paymentMethodRequest,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * The reward-point list is the second element of the pair built by PointDiscountManager from
     * data?.settings; the raw point data, which may be null, is passed on unchanged beside it.
     */
    fun getRewardPoints(
        onSuccess: (PointSettingsInfoObj?, ArrayList<RewardPointsModel>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        pointApiHelper.getPointSetting(
            onSuccess = { value ->
                val data = value.data
                val pointsModels = PointDiscountManager.getRewardPointsCheckedData(data?.settings).second

                onSuccess(value.data, pointsModels)
            },
            onError = { throwable ->
                onError(throwable)
            }
        )
    }


    /**
     * Only a ticketEnable of exactly true matches, so false and null both skip; for example, flags
     * [false, null, true] pick the third ticket, and a null list or no match returns null.
     */
    fun checkDefaultPromotion(
        ticketObjs: List<TicketObj>?
    ): TicketObj? {
        return ticketObjs?.firstOrNull { it.ticketEnable == true }
    }

    fun shouldFetchCouponByPaymentState(
        paymentObjFromPref: PaymentInfo?
    ): Boolean {

        val defaultMobilePayment =
            ValidCreditCardDataSingleton.getDefaultMobilePayment()

        // Returns true only when a default mobile payment exists and the stored payment is either
        // BOUND or absent; a stored payment with any other id gives false even when a default
        // mobile payment exists.
        return when {
            paymentObjFromPref?.paymentId == PaymentType.BOUND.paymentId &&
                    defaultMobilePayment != null -> true

            paymentObjFromPref == null &&
                    defaultMobilePayment != null -> true

            else -> false
        }
    }


    /**
     * Only the BOUND id returns true; every other id returns false.
     */
    fun isBoundPayment(paymentId: Int?): Boolean {
        return paymentId == PaymentType.BOUND.paymentId
    }
}
