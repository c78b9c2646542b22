/*
 * Declares the pieces of the housekeeping booking screen and how they connect. The View has update
 * methods for available dates, times, housekeepers and a price. The Presenter holds the current
 * booking object and starts the lookups. The Router leaves for the confirmation page. The
 * Interactor issues the network requests. Each Interactor call reports back through a typed
 * onSuccess lambda or an onError lambda carrying a String, so results arrive by callback instead
 * of as return values.
 */
package dbx.weltavan.v9.housekeeping.booking

import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_request.GetHCServiceAllDatesByConditionRequest
import dbx.weltavan.v9.base.model.api_request.GetHCSolutionPriceRequest
import dbx.weltavan.v9.base.model.api_request.GetHKServiceDateTimeRequest
import dbx.weltavan.v9.base.model.api_result.GetCustomerTop5ServiceHKResult
import dbx.weltavan.v9.base.model.api_result.GetHCServiceAllDatesByConditionResult
import dbx.weltavan.v9.base.model.api_result.GetHCServiceSomedayAllTimesByConditionResult
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionPriceResult
import dbx.weltavan.v9.base.model.api_result.GetHKServiceDateTimeResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.housekeeping.booking.data.HouseKeeper
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.payment.base.BaseContract

import org.threeten.bp.LocalDate

interface BookingHouseContract {

    interface View : BaseContract.View {
        fun updateAvailableDateList(dateList: List<LocalDate>)
        fun updateTimeList(availableTimeList: List<String>)
        fun updateHouseKeeperList(houseKeeperList: List<HouseKeeper>)
        fun showCannotBookMessage()
        fun setCannotAssignViewVisibility(isShow: Boolean)
        /**
         * A null price is allowed here, so implementations must handle a missing value when
         * displaying it.
         */
        fun updateHCSolutionPrice(price: String?)
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Read-only through the contract; setHouseKeepingObj is the only way it exposes to change
         * it, and both this value and that Bundle argument may be null.
         */
        val houseKeepingObj: HouseBookingObj?
        fun getTimeList(date: LocalDate)
        fun getHCServiceAllDatesByCondition()
        fun getCustomerTop5ServiceHK()
        fun getHKServiceDateTime(hKName: String)
        fun getHKServiceTimeList(date: LocalDate)
        /**
         * Accepts a null booking, unlike Router.goToConfirmPage, so an implementation has to check
         * for null before it can forward to the router.
         */
        fun goToConfirmPage(houseBookingObj: HouseBookingObj?, currentCouponObj: CouponObj?)
        fun getHCSolutionPrice()
        fun setHouseKeepingObj(arguments: Bundle?)
    }

    interface Router : BaseContract.Router {
        /**
         * Requires a non-null booking, while the coupon stays optional.
         */
        fun goToConfirmPage(houseBookingObj: HouseBookingObj, currentCouponObj: CouponObj?)
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * Cleanup hook with no result; what it releases is left to the implementation.
         */
        fun disposable()
        fun getHCServiceAllDatesByCondition(
            hcServiceAllDatesByConditionRequest: GetHCServiceAllDatesByConditionRequest,
            onSuccess: (GetHCServiceAllDatesByConditionResult) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * Reuses the all-dates request type as its input but returns a different result type.
         */
        fun getHCServiceSomedayAllTimesByCondition(
            hcServiceAllDatesByConditionRequest: GetHCServiceAllDatesByConditionRequest,
            onSuccess: (GetHCServiceSomedayAllTimesByConditionResult) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * Takes only a BaseRequest, so no query fields beyond the base ones are supplied.
         */
        fun getCustomerTop5ServiceHK(
            request: BaseRequest,
            onSuccess: (GetCustomerTop5ServiceHKResult) -> Unit,
            onError: (String) -> Unit
        )

        fun getHKServiceDateTime(
            request: GetHKServiceDateTimeRequest,
            onSuccess: (GetHKServiceDateTimeResult) -> Unit,
            onError: (String) -> Unit
        )

        fun getHCSolutionPrice(
            request: GetHCSolutionPriceRequest,
            onSuccess: (GetHCSolutionPriceResult) -> Unit,
            onError: (String) -> Unit
        )
    }
}
