/*
 * Defines the confirm screen's view, presenter, router and interactor roles. A pay action goes
 * from presenter to router with the booking and an optional coupon. Appointment notes are
 * requested through the interactor with success and error callbacks, and the view exposes a setter
 * for the attention button's content.
 */
package dbx.weltavan.v9.housekeeping.confirm

import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_result.GetAppointmentNotesResult
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.payment.base.BaseContract

interface HouseConfirmContract {
    interface View : BaseContract.View {
        fun setAttentionBtnContent(content: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun goPayment(
            houseBookingObj: HouseBookingObj,
            currentCoupon: CouponObj?
        )

        fun getAppointmentNotes()
    }

    interface Router: BaseContract.Router {
        fun goPayment(
            houseBookingObj: HouseBookingObj,
            currentCoupon: CouponObj?
        )
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * onSuccess receives the parsed result and onError receives a message string; which one
         * runs is decided by the API helper.
         */
        fun postAppointmentNotesApi(
            onSuccess: (result: GetAppointmentNotesResult) -> Unit,
            onError: (errorMsg: String) -> Unit
        )

        fun disposable()
    }
}
