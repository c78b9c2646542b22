/*
 * Declares the ride multitask list screen's contract as four nested interfaces. View renders
 * vehicle lists, progress indicators, dialogs and toasts. Router opens other pages and dialog
 * fragments. Presenter takes lifecycle calls and user actions on a vehicle. Interactor performs
 * the API requests. Interactor results arrive through caller-supplied success and error lambdas
 * instead of return values; getTaskListTooltipSetting is the one method that returns its Boolean
 * directly.
 */
package dbx.weltavan.v9.ride_multitask_list

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.GetCertificationResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.homeservice.model.TaskListUiModel
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import java.util.ArrayList

interface RideMultitaskListContract {

    interface View {
        /**
         * The list is nullable here and in refreshVehicleList, so implementations must handle a
         * null list as well as an empty one.
         */
        fun initRideMultiTaskView(vehicleObjList: ArrayList<VehicleObj>?)

        fun rideMultitaskListPageGoBack()

        fun refreshVehicleList(vehicleObjList: ArrayList<VehicleObj>?)

        /**
         * Forms a start/stop pair with stopHomeServiceQueryJob.
         */
        fun startHomeServiceQueryJob()

        fun stopHomeServiceQueryJob()

        /**
         * The Boolean both shows and hides the dialog. This is separate from the showProgressHint
         * and hideProgressHint pair below.
         */
        fun setProgressDialog(isShowDialog: Boolean)

        fun showToast(content: String)

        fun showViewHintDialog(text: String)

        fun showProgressHint()

        fun hideProgressHint()

        /**
         * Both the job id and the certification list are nullable, so the view must cope with
         * either being absent.
         */
        fun setDriverCertification(
            jobId: String?,
            certifications: ArrayList<DriverInfoCertificationObj>?
        )

        fun toMakeAPhoneCall(phone: String)

        fun showReportNotInCarSuccessToast()
    }

    interface Router {

        fun finish()

        /**
         * The receipt and success model may be null, but failModel is always required.
         */
        fun startPaymentResultPage(
            paymentReceiptObj: ImmediateReceiptObj?,
            paymentSuccessModel: PaymentSuccessModel?,
            failModel: PaymentFailModel
        )

        fun startVehicleInfoPage(
            currVihicleInfo: VehicleObj,
            vihicleInfoList: ArrayList<VehicleObj>
        )

        /**
         * The dialog fragment calls startCancel with a String that the caller's lambda receives.
         */
        fun startCancelDialogFragment(vehicleObj: VehicleObj, startCancel: (String) -> Unit)

        fun startDriverCertifiedFragment(driverCertifiedList: ArrayList<DriverInfoCertificationObj>?)

        /**
         * Every action defaults to a no-op lambda, so callers pass only the actions they handle.
         */
        fun startReportQuestionDialogFragment(
            vehicleObj: VehicleObj,
            startRequestRideAgain: () -> Unit = { },
            startContactUs: () -> Unit = { },
            startCancel: () -> Unit = { }
        )

        fun startContactUsDialogFragment(
            title: String,
            content: String,
            startCancelJob: () -> Unit
        )

        fun startRequestRideAgainActivity(
            callCarType: Int,
            orderCompObj: OrderCompObj
        )
    }

    interface Presenter {
        /**
         * Supplies the CommonBean, the screen view and a separate ShareRouteContractor.View in one
         * call.
         */
        fun bindView(commonBean: CommonBean, view: View, shareRouteView: ShareRouteContractor.View)

        fun unbindView()

        fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?)

        /**
         * Receives the current vehicle list on resume. The list may be null.
         */
        fun onResume(currentVehicleObj: ArrayList<VehicleObj>?)

        fun cancelTrip(vehicleObj: VehicleObj)

        fun startVehicleInfoPage(
            currVihicleInfo: VehicleObj,
            vihicleInfoList: ArrayList<VehicleObj>
        )

        fun chatRoom(vehicleObj: VehicleObj)

        fun initChatRoomSetting(vehicleObjList: ArrayList<VehicleObj>?)

        fun bindChatView(view: ChatWaitTripContract.View)

        /**
         * Maps nullable VehicleObj input to a non-null ArrayList of TaskListUiModel, so null input
         * still needs a list result, such as an empty one.
         */
        fun prepareVehicleList(vehicleInfoList: List<VehicleObj>?): ArrayList<TaskListUiModel>

        fun showCertificationPage(jobId: String)

        fun callToDriver(vehicleObj: VehicleObj)

        fun toReportQuestion(vehicleObj: VehicleObj)

        fun checkIsResetCountDownTimer()

        fun showConfirmToShareRideOptions(vehicleObj: VehicleObj)

        /**
         * Has the same signature as Interactor.getTaskListTooltipSetting.
         */
        fun getTaskListTooltipSetting(): Boolean
    }

    interface Interactor {

        /**
         * Unlike most methods below, its error callback receives the raw Throwable.
         */
        fun postDispatchQuery(onSuccess: (QueryResult) -> Unit, onError: (Throwable) -> Unit)

        /**
         * Uses three outcomes. onSuccess and onFailure both receive a DispatchCancelResult, while
         * onThrow receives only a String message.
         */
        fun cancelJob(
            jobId: String,
            cancelReason: String,
            onSuccess: (DispatchCancelResult) -> Unit,
            onFailure: (DispatchCancelResult) -> Unit,
            onThrow: (String) -> Unit
        )

        fun getPaymentDetailApi(
            nCPMTranNoContentRequest: NCPMTranNoContentRequest,
            onSuccess: (NCPMTranNoContentResult) -> Unit,
            onThrow: (String) -> Unit
        )

        /**
         * This is the one method whose error callback receives a
         * BaseObserver.RetrofitResultException instead of a String.
         */
        fun getIsJobEvaluateApi(
            isJobEvaluateRequest: IsJobEvaluateRequest,
            onSuccess: (IsJobEvaluateResult) -> Unit,
            onThrow: (BaseObserver.RetrofitResultException) -> Unit
        )

        fun postImmediateReceiptApi(
            immediateReceiptRequest: ImmediateReceiptRequest,
            onSuccess: (ImmediateReceiptResult) -> Unit,
            onThrow: (String) -> Unit
        )

        fun postGetCertificationApi(
            getCertificationRequest: GetCertificationRequest,
            onSuccess: (GetCertificationResult) -> Unit,
            onThrow: (String) -> Unit
        )

        /**
         * Sends an IsCustGetInRequest and returns the IsCustGetInResult through onSuccess.
         */
        fun passengerGetInCarApi(
            getInRequest: IsCustGetInRequest,
            onSuccess: (IsCustGetInResult) -> Unit,
            onThrow: (String) -> Unit
        )

        fun getTaskListTooltipSetting(): Boolean

        fun lastOrderInfoApi(
            lastOrderInfoRequest: LastOrderInfoRequest,
            onSuccess: (LastOrderInfoResult) -> Unit,
            onThrow: (String) -> Unit
        )
    }
}
