/*
 * Declares the four roles of the call-car screen. Interactor holds order state and makes the
 * dispatch, tip, driver-info, cancel and confirm-rule requests. Router opens dialogs and other
 * pages, Presenter receives lifecycle events, and View draws loading, animation, banner and toast
 * state. Asynchronous work reports back through lambdas rather than return values, so callers
 * react inside those callbacks. Router, Presenter and View also extend the matching BaseContract
 * interfaces, so an implementation must satisfy those too.
 */
package dbx.weltavan.v9.callcar

import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import dbx.weltavan.v9.base.model.api_object.ConfirmRuleObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TipsObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DispatchConfirmRuleResult
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment.base.BaseContract

interface CallCarV9Contract {

    /**
     * Request methods return nothing, so their results reach the caller only through onSuccess,
     * onError or onFail. The tip getters return Int? and may give null.
     */
    interface Interactor {
        fun getHomePageType(): Int
        fun getCallCarType(): CallCarType
        /**
         * Both callbacks receive a tip list, so the error path still gives the caller a list to
         * show rather than only an error.
         */
        fun getTipListInfoApi(onSuccess: (list: List<TipsObj>) -> Unit, onError: (list: List<TipsObj>) -> Unit)
        fun getTipIncrement(): Int?
        fun getOrderComObj(): OrderCompObj
        fun getOriginalTip(): Int?
        fun callCarOrderWithFront(confirmBtnAction: String, tipFee: Int?, isUseLastTip: Boolean, onSuccess: (dispatchOrderRep: DispatchOrderResult) -> Unit, onError: (errorMsg: String) -> Unit)
        fun postDriverInfoWithRefreshToken(carNo: String, onSuccess: (driverInfoResult: DriverInfoResult) -> Unit, onError: (throwable: Throwable) -> Unit)
        fun getJobId(): String?
        fun isOrderEx(): Boolean
        fun clearJobId()
        fun clearRemark()
        /**
         * There are three outcomes. onSuccess and onFail both carry a DispatchCancelResult, while
         * onError carries only a string. jobId may be null, matching getJobId's nullable return.
         */
        fun cancelJob(jobId: String?, onSuccess: (cancelResult: DispatchCancelResult) -> Unit, onFail: (cancelResult: DispatchCancelResult) -> Unit,  onError : (error: String) -> Unit)
        fun isLowFee(): Boolean
        fun handleCompResult(dispatchOrderRep: DispatchOrderResult)
        fun getOrderId(): String?
        fun isBookingCar(): Boolean
        fun checkShowLowTimeDialog(): Boolean
        /**
         * Unlike cancelJob, jobId here is non-null, so a caller holding getJobId's String? must
         * check it first.
         */
        fun confirmRule(confirmRuleId: Int, jobId: String, onSuccess: (result: DispatchConfirmRuleResult) -> Unit, onError: (errorMsg: String) -> Unit)
        fun getBannerAds(): List<AdDetailObj>
        fun setCancelWaitTime(cancelWaitTime: Long?)
        fun setCancelReasonString(it: String)
        fun isMoreCar(): Boolean
        fun setMoreCarFalse()
        fun beforeCancelJobIsNeedWait(): Boolean
        fun getAirportName(): String?
        fun dispose()
        fun loadLastPageIntentData(bundle: Bundle?): Boolean
    }

    interface Router : BaseContract.Router {
        fun showCancelConfirmDialog(type: CallCarType, orderEx: Boolean, confirmCallback: (string: String) -> Unit)
        /**
         * Each dialog outcome has its own callback: closePage and tipCallBack take no arguments,
         * while continueCallBack receives a text.
         */
        fun showConfirmRuleDialog(confirmRuleObj: ConfirmRuleObj, callCarType: CallCarType, closePage: () -> Unit, continueCallBack: (text: String) -> Unit, tipCallBack: () -> Unit, vehicleObj: VehicleObj, orderCompObj: OrderCompObj)
        fun showRetryCoordinateAsyncDispatchDialog(content: String, title: String, againText: String, onCloseClick: () -> Unit, onButtonClick: () -> Unit)
        fun showScheduleTripInfoDialog(vehicleObj: VehicleObj?, driver: DriverInfoObj?, onCloseClick: () -> Unit, onConfirmClick: () -> Unit, openSchedulePage: () -> Unit)
        /**
         * confirm receives Int?, so the dialog can pass back null as well as an amount;
         * showAddTipDialog's confirm has the same type.
         */
        fun showTipDialog(callCarType: CallCarType, tips: ArrayList<TipsObj>, confirm: (integer: Int?) -> Unit, cancel: () -> Unit)
        fun gotoGetCarStatusPage(vehicleObj: VehicleObj, confirmRuleObj: ConfirmRuleObj)
        fun gotoCarToBookingPage()
        fun goToMoreCarActivity(vehicleObjList: ArrayList<VehicleObj>, vehicleObj: VehicleObj)
        fun popBackToHome()
        fun showAddTipDialog(tip: Int?, tipIncrement: Int?, confirm: (integer: Int?) -> Unit, cancel: () -> Unit)
        fun finish()
    }

    /**
     * onViewCreated takes the same nullable Bundle type as Interactor.loadLastPageIntentData, and
     * receiveIntent accepts a null vehicle list.
     */
    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(bundle: Bundle?)
        fun receiveIntent(vehicleObjList: List<VehicleObj>?)
        fun closePage()
        fun handleShowCancelConfirmDialog()
        fun onResume()
    }

    /**
     * Of the members declared here, only isFragmentVisible and getDriverCancelString return values
     * to the caller; the rest take input and return Unit.
     */
    interface View : BaseContract.View {
        fun setCallCarTypeButton(text: String)
        fun setLoadingView(isShow: Boolean)
        fun setBookingAlarm(carNo: String?, bookTime: String)
        fun showBannerAdView(list: List<AdDetailObj>?)
        fun isFragmentVisible(): Boolean
        fun setPlayAnimation()
        fun setPauseAnimation()
        fun showMessageToast(message: String)
        fun setWaitCancelDialog(isShow: Boolean)
        fun getDriverCancelString(): String
        fun showCancelToast(cancelText: String)
        fun showHintDialog(msg: String)
    }
}
