/*
 * Declares the four roles of the housekeeping payment screen. The view shows progress, failure and
 * payment-info states. The presenter takes user actions. The interactor runs two callback-based
 * network requests. The router performs navigation once the presenter has decided on it.
 */
package dbx.weltavan.v9.housekeeping.payment

import android.content.Context

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.HConeIdTxRequest
import dbx.weltavan.v9.base.model.api_request.ValidateCouponStatusRequest
import dbx.weltavan.v9.base.model.api_result.HConeIdTxResult
import dbx.weltavan.v9.base.model.api_result.ValidateCouponStatusResult
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.payment.base.BaseContract

interface HousePaymentContract {
    interface View : BaseContract.View {
        fun getContext(): Context?

        fun setViewBaseOnPaymentInfo(hasPaymentInfo: Boolean? = false)

        fun showPaymentFail()

        fun cancelProgressDialog()
    }


    interface Presenter : BaseContract.Presenter {
        fun initView(commonBean: CommonBean)

        /**
         * Takes a nullable booking, unlike Router.showCompletePage, so the implementation must
         * drop a null booking before navigating.
         */
        fun showCompletePage(houseBookingObj: HouseBookingObj?, currentPaymentObj: NCPMObj?)

        fun goInvoiceDonate()

        fun goToVoucher(currentCouponObj: CouponObj?)

    }


    interface Interactor : BaseContract.Interactor {
        /**
         * Results arrive through onSuccess, and failures arrive as a message string through
         * onError.
         */
        fun postHConeIdTx(request: HConeIdTxRequest, onSuccess: (HConeIdTxResult) -> Unit, onError: (String) -> Unit)

        fun postValidateCouponStatus(request: ValidateCouponStatusRequest, onSuccess: (ValidateCouponStatusResult) -> Unit, onError: (String) -> Unit)

        fun disposable()
    }


    interface Router : BaseContract.Router {
        fun showCompletePage(houseBookingObj: HouseBookingObj)

        fun goInvoiceDonate()

        fun goToVoucher(currentCouponObj: CouponObj?)

    }
}
