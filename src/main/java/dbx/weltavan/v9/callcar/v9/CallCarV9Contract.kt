/*
 * Declares the four roles of the call-car screen and how they connect. CallCarV9Module builds the
 * presenter with a router and an interactor, so the presenter reads order state and calls the
 * backend through the interactor, and hands navigation and dialogs to the router. The interactor's
 * network methods report through callbacks instead of return values. The router's dialog methods
 * take lambdas so the user's choices flow back to the caller. Presenter, View and Router extend
 * their BaseContract counterparts, while Interactor extends nothing.
 */
package dbx.weltavan.v9.callcar.v9

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_object.ConfirmRuleObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TipsObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogArgs
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import java.util.ArrayList

interface CallCarV9Contract {

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(bundle: Bundle?)
        fun receiveIntent(vehicleObjList: List<VehicleObj>?)
        fun onResume()
        fun closePage()
        fun setBookingAlarmAfterPermissionPage()
        fun handleShowCancelConfirmDialog()
    }

    interface View : BaseContract.View {
        /**
         * The return type is nullable, so callers must handle the case where no context is
         * available.
         */
        fun getViewContext(): Context?
        fun getCallCarParentFragmentManager(): FragmentManager
        fun setPlayAnimation()
        fun setPauseAnimation()
        fun showBannerAdView(list: List<AdDetailObj>)
        fun getDriverCancelString(): String?
        fun setWaitCancelDialog(isShow: Boolean)
        fun setLoadingView(isShow: Boolean)
        fun setCallCarTypeButton(text: String)
        fun showCancelToast(cancelText: String)
        fun isFragmentVisible(): Boolean
        fun callExactAlarmPermissionLauncher()
        fun showHintDialog(msg: String)
        fun showMessageToast(message: String)
    }

    /**
     * Combines getters and setters for order state, such as job and order ids, cancel reason, tip
     * values and flags, with asynchronous calls built on the API helpers that CallCarV9Module
     * passes to its implementation.
     */
    interface Interactor {
        fun dispose()
        /**
         * getJobId may return null, but getCancelReasons and cancelJob take a non-null jobId, so
         * callers must check it before making those calls.
         */
        fun getJobId(): String?
        fun getOrderId(): String?
        fun getBannerAds(): List<AdDetailObj>
        fun getCallCarType(): CallCarType?
        fun clearRemark()
        fun setCancelReasonString(it: String)
        fun getCancelReason(): String?
        fun getCancelReasons(
            jobId: String,
            onSuccess: (CancelReasonObj) -> Unit,
            onError: (String) -> Unit
        )

        fun checkShowLowTimeDialog(): Boolean
        fun setCancelWaitTime(cancelWaitTime: Long?)
        fun clearJobId()
        fun getOrderComObj(): OrderCompObj?
        fun isBookingCar(): Boolean
        fun beforeCancelJobIsNeedWait(): Boolean
        /**
         * Has three outcomes: onSuccess and onFail both receive a DispatchCancelResult, while
         * onError receives only a message String.
         */
        fun cancelJob(
            jobId: String,
            onSuccess: (DispatchCancelResult) -> Unit,
            onFail: (DispatchCancelResult) -> Unit,
            onError: (String) -> Unit
        )

        fun setMoreCarFalse()
        fun isMoreCar(): Boolean
        fun handleCompResult(dispatchOrderRep: DispatchOrderResult)
        fun isOrderEx(): Boolean
        fun isLowFee(): Boolean
        fun getOriginalTip(): Int?
        fun getTipIncrement(): Int?
        fun postImmediateReceiptApi(
            immediateReceiptRequest: ImmediateReceiptRequest,
            onSuccess: (ImmediateReceiptResult) -> Unit,
            onError: (String) -> Unit
        )

        fun getAirportName(): String?
        fun getAirportPickupUrl(): String?
        fun callCarOrderWithFront(
            confirmBtnAction: String?,
            tipFee: Int?,
            isUseLastTip: Boolean,
            onSuccess: (DispatchOrderResult) -> Unit,
            onError: (String, Int?) -> Unit
        )

        /**
         * Unlike the other network methods, onError here receives the Throwable itself rather than
         * a message String.
         */
        fun postDriverInfoWithRefreshToken(
            carNo: String,
            onSuccess: (DriverInfoResult) -> Unit,
            onError: (Throwable) -> Unit
        )

        /**
         * Both callbacks take a List<TipsObj>, so the error path still delivers a list instead of
         * a message.
         */
        fun getTipListInfoApi(
            onSuccess: ((List<TipsObj>) -> Unit),
            onError: ((List<TipsObj>) -> Unit)
        )

        fun postIsJobEvaluateApi(
            request: IsJobEvaluateRequest,
            onSuccess: (Boolean) -> Unit,
            onError: (String) -> Unit
        )

        fun loadLastPageIntentData(bundle: Bundle?): Boolean
    }

    /**
     * CallCarV9Module builds this from the fragment and an AlertDialogBuilder, so navigation and
     * dialogs are carried out for that fragment.
     */
    interface Router : BaseContract.Router {
        fun finish()
        fun gotoCarToBookingPage()
        fun gotoGetCarStatusPage(vehicleObj: VehicleObj?, confirmRuleObj: ConfirmRuleObj?)
        fun goToAirportPickupBooking(url: String?)
        fun goToMoreCarActivity(vehicleObjList: ArrayList<VehicleObj>, vehicleObj: VehicleObj?)
        /**
         * All three arguments are nullable, so any combination of receipt, success model and
         * failure model may be passed.
         */
        fun startPaymentResultPage(
            immediateReceiptObj: ImmediateReceiptObj?,
            paymentSuccessModel: PaymentSuccessModel?,
            paymentFailModel: PaymentFailModel?
        )

        fun popBackToHome()
        fun popBackToAirportEntrance()
        /**
         * The user's confirmed choice comes back as a String through confirmCallback, and orderEx
         * is passed alongside the dialog arguments.
         */
        fun showCancelConfirmDialog(
            params: CallCarCancelDialogArgs,
            orderEx: Boolean,
            confirmCallback: (String) -> Unit,
        )

        /**
         * onBookingPickupClick is the only callback here that returns a value, a Boolean that lets
         * the caller report a result back.
         */
        fun showScheduleTripInfoDialog(
            vehicleObj: VehicleObj?,
            driver: DriverInfoObj?,
            onBackToAirportEntranceClick: () -> Unit,
            onBackToHomeClick: () -> Unit,
            onBookingPickupClick: () -> Boolean,
            openSchedulePage: () -> Unit,
        )

        /**
         * currentFee, isAddFeeEnable and jobSvcType are all nullable, and onSearchAgain passes a
         * String back to the caller.
         */
        fun showSearchNoCarDialog(
            currentFee: Int?, isAddFeeEnable: Boolean?, jobSvcType: Int?,
            onSearchAgain: (String) -> Unit,  onCancelCallCar: () -> Unit)

        fun showRetryCoordinateAsyncDispatchDialog(
            content: String,
            title: String,
            againText: String,
            onCloseClick: () -> Unit,
            onButtonClick: () -> Unit
        )
    }
}
