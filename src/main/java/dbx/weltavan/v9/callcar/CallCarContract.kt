/*
 * Declares the MVP contract for the call-car boarding flow as four nested interfaces: View for
 * screen state and messages, Router for navigation and dialogs, Presenter for lifecycle and
 * user-triggered entry points, and Interactor for job state and API calls. The parts only meet
 * through these signatures, so a change here has to be carried into every implementing class.
 * Asynchronous work is expressed as success and error callbacks rather than return values, and the
 * Router dialog methods take their follow-up actions as lambdas.
 */
package dbx.weltavan.v9.callcar

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_object.ConfirmRuleObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogArgs
import dbx.weltavan.v9.callcar.dialog.addfee.AddFeeDialogArgs
import dbx.weltavan.v9.callcar.dialog.timeout.notip.NoTipTimeoutDialogArgs
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import java.util.ArrayList

/**
 * 叫車上車相關 mvp.
 */
interface CallCarContract {

    /**
     * Screen side of the contract; getViewContext and getDriverCancelString return nullable
     * values, so callers must handle a view with no context or no default text.
     */
    interface View : BaseContract.View {
        //請求精確鬧鐘權限
        fun callExactAlarmPermissionLauncher()
        fun setWaitCancelDialog(isShow: Boolean)
        fun setJobId(jobId: String?)
        //取得預設訊息
        fun getDriverCancelString(): String?
        fun showCancelToast(cancelText: String)
        //更新timeout 提高車資金額
        fun updateCurrentFee(currentFee: Int?)
        //取 View.getContext
        fun getViewContext(): Context?
        //重新加車 , 回到叫車上車流程
        fun reLoadCar(orderCompObj: OrderCompObj?)
        /**
         * Unlike getViewContext, this returns a non-null FragmentManager, so implementations must
         * always have one to give.
         */
        fun getCallCarParentFragmentManager():FragmentManager
        //顯示/隱藏 loading
        fun setLoadingView(isShow : Boolean)
        fun popBack()
        //彈跳提示窗
        fun showHintDialog(msg: String)
        //顯示吐司訊息
        fun showMessageToast(message: String)
        fun isFragmentVisible() : Boolean
        fun runWhenStarted(action: () -> Unit)
    }

    /**
     * Navigation and dialog side; the dialog methods receive their button actions as lambdas, so
     * the caller decides what happens after each choice.
     */
    interface Router : BaseContract.Router {
        fun finish()
        //前往航班機場接送
        fun goToAirportPickupBooking(url: String)
        fun gotoGetCarStatusPage(
            vehicleObj: VehicleObj?,
            confirmRuleObj: ConfirmRuleObj?
        )
        fun dismissCurrentPopup()
        fun popBackStack()
        fun popBackToHome()
        fun gotoCarToBookingPage()
        //返回機場入口頁面
        fun popBackToAirportEntrance()
        /**
         * All texts are supplied by the caller, and closing the dialog and pressing its button are
         * reported through separate callbacks.
         */
        fun showRetryCoordinateAsyncDispatchDialog(
            content: String,
            title: String,
            againText: String,
            onCloseClick: () -> Unit,
            onButtonClick: () -> Unit,
        )
        //前往付款結果頁
        fun startPaymentResultPage(
            immediateReceiptObj: ImmediateReceiptObj?,
            paymentSuccessModel: PaymentSuccessModel?,
            paymentFailModel: PaymentFailModel
        )
        //前往更多車頁面
        fun goToMoreCarActivity(vehicleObjList: ArrayList<VehicleObj>?, vehicleObj: VehicleObj?)
        /**
         * confirmCallback receives a String, while onClose and onDismissed are distinct callbacks,
         * so closing and dismissing can be handled differently; what the Boolean result means is
         * left to implementations.
         */
        fun showCancelConfirmDialog(params: CallCarCancelDialogArgs,
            orderEx: Boolean, confirmCallback: (String) -> Unit, onClose: () -> Unit, onDismissed: () -> Unit): Boolean
        /**
         * Both fee dialogs report the fee that was added, as an Int, to onAddedFeeSuccess.
         */
        fun showAddFeeDialog(params: AddFeeDialogArgs, onAddedFeeSuccess: (addedFee: Int) -> Unit, onClose: () -> Unit): Boolean
        fun showAddSuggestFeeDialog(params: NoTipTimeoutDialogArgs, onAddedFeeSuccess: (addedFee: Int) -> Unit, onClose: () -> Unit): Boolean
        fun showSuggestAddFeeDialog(onAddFeeClicked : () -> Unit, onClose: () -> Unit): Boolean
        /**
         * Every input is nullable, including onSearchAgain, which hands back a cancelJobReason
         * string when it is given.
         */
        fun showSearchNoCarDialog(currentFee: Int?, isAddFeeEnable: Boolean?, jobSvcType: Int?,
                                  onSearchAgain: ((cancelJobReason: String) -> Unit)?,
                                  onCancelCallCar: () -> Unit): Boolean
        /**
         * Only vehicleObj is required; onBookingPickupClick is the one callback here that returns
         * a Boolean.
         */
        fun showScheduleTripInfoDialog(
            vehicleObj: VehicleObj, driver: DriverInfoObj?,
            onBackToAirportEntranceClick: () -> Unit, onBackToHomeClick: () -> Unit, onBookingPickupClick: () -> Boolean,
            openSchedulePage: () -> Unit
        )
    }

    /**
     * Entry points the View calls for lifecycle events and user actions; the dialog handlers
     * accept nullable job ids and fees.
     */
    interface Presenter : BaseContract.Presenter {
        fun receiveIntent(vehicleObjList: List<VehicleObj>)
        fun handleShowAddFeeDialog(
            jobId: String?,
            currentFee: Int?,
            clickedFee: Int?
        )
        fun handleShowAddSuggestFeeDialog(jobId: String?, suggestFee: Int?)
        fun handleShowSuggestAddFeeDialog(jobId: String?, currentFee: Int?)
        fun handleShowCancelConfirmDialog()
        fun closePage()
        fun onResume()
        /**
         * The Bundle may be null, matching the nullable Bundle that loadLastPageIntentData
         * accepts.
         */
        fun onViewCreated(bundle: Bundle?)
        fun setBookingAlarmAfterPermissionPage()
    }

    /**
     * Holds the flow's state, such as the job id, the selected cancel reason and the more-car
     * flag, and runs the API calls, which report back through callbacks instead of returning a
     * result.
     */
    interface Interactor {
        fun setCancelWaitTime(cancelWaitTime: Long?)
        fun getJobId(): String?
        fun getOrderId(): String?
        fun isBookingCar(): Boolean
        fun isLowFee(): Boolean
        fun getOrderComObj(): OrderCompObj?
        fun isOrderEx(): Boolean //是否為逾時
        fun getAirportPickupUrl(): String?
        fun isMoreCar(): Boolean
        fun getCallCarAction(): CallCarAction?
        fun getCallCarType(): CallCarType?
        fun beforeCancelJobIsNeedWait(): Boolean
        fun setMoreCarFalse()
        fun handleCompResult(dispatchOrderRep: DispatchOrderResult)
        /**
         * jobId is non-null here although getJobId returns a nullable value, so callers must check
         * it first.
         */
        fun getCancelReasons(
            jobId: String,
            onSuccess: (CancelReasonObj) -> Unit,
            onError: (errorMsg: String) -> Unit
        )
        /**
         * Stores the reason that getSelectedCancelReason later reads back.
         */
        fun setSelectedCancelReasonString(it: String)
        fun getSelectedCancelReason(): String?
        fun cancelJob(
            jobId: String,
            onSuccess: (DispatchCancelResult) -> Unit,
            onFail: (DispatchCancelResult) -> Unit,
            onError: (msg: String) -> Unit
        )
        fun postIsJobEvaluateApi(
            request: IsJobEvaluateRequest,
            onSuccess : (isEvaluate : Boolean) -> Unit,
            onError : (errMsg : String) -> Unit
        )
        fun postImmediateReceiptApi(
            immediateReceiptRequest: ImmediateReceiptRequest,
            onSuccess : (result : ImmediateReceiptResult) -> Unit,
            onError : (errMsg : String) -> Unit
        )
        /**
         * Unlike the other calls, errors arrive here as a Throwable rather than as a message
         * string.
         */
        fun postDriverInfoWithRefreshToken(
            carNo : String,
            onSuccess : (result : DriverInfoResult) -> Unit,
            onError : (throwable : Throwable) -> Unit
        )
        fun handleCallCarRecoverReentry()
        fun clearJobId()
        fun clearRemark()
        fun updateRequestCarTimeStamp()
        fun checkShowLowTimeDialog() : Boolean
        fun dispose()
        fun loadLastPageIntentData(bundle: Bundle?) : Boolean
        /**
         * onError receives both a message and a nullable error code, so failures that come without
         * a code must still be handled.
         */
        fun callCarOrderWithFront(
            confirmBtnAction : String?,
            tipFee : Int?,
            isUseLastTip : Boolean,
            onSuccess: (DispatchOrderResult) -> Unit,
            onError: (errorMsg: String, errCode: Int?) -> Unit
        )
    }
}
