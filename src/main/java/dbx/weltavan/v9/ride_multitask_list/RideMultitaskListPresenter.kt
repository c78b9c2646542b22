/*
 * Presents the list of a customer's concurrent rides and reacts to each refreshed order list
 * passed to receiveIntent. Each pass counts the active trips, plays one-time driver-arrived and
 * trip-started alerts, and starts the rating and payment-result flow for newly completed orders.
 * prepareVehicleList then turns the orders into grouped title and item rows for the view. User
 * actions go through router dialogs and interactor API calls, and their results come back through
 * the view. State shared across passes: job-id lists and car-number maps that keep alerts and
 * rating checks from repeating, plus a cache of driver certifications. bindView must run first;
 * unbindView releases the sound pools.
 */
package dbx.weltavan.v9.ride_multitask_list

import android.content.Context

import androidx.fragment.app.Fragment

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.RideUtil
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.count_down_timer.CountDownTimerObject
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.homeservice.model.TaskListItemSearchUiModel
import dbx.weltavan.v9.homeservice.model.TaskListItemUiModel
import dbx.weltavan.v9.homeservice.model.TaskListTitleUiModel
import dbx.weltavan.v9.homeservice.model.TaskListUiModel
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import java.net.URLEncoder

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.AsyncSubject

class RideMultitaskListPresenter(
    private val router: RideMultitaskListRouter,
    private val interactor: RideMultitaskListInteractor,
    private val vibratorUtil: VibratorUtil,
    private val soundPoolUtil: SoundPoolUtil,
    private val chatWaitTripPresenter: ChatWaitTripPresenter,
    private val systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil
) : RideMultitaskListContract.Presenter {

    /**
     * Set in bindView and cleared in unbindView, so callbacks that arrive after unbinding hit
     * null-safe calls and do nothing.
     */
    private var view: RideMultitaskListContract.View? = null
    /**
     * Assigned from outside rather than in bindView; only the share-route flow uses it, to show
     * and hide the progress hint around the URL request.
     */
    var contractView: RideMultitaskListContract.View? = null
    var shareRouteView: ShareRouteContractor.View? = null

    /**
     * Supplies the account, access token, signatures and countdown timer list used by the requests
     * and timer methods below; null until bindView.
     */
    private var commonBean: CommonBean? = null
    private var context: Context? = null
    private var fragment: Fragment? = null

    /**
     * Active trips found in the current receiveIntent pass; reset to 0 at the start of every pass
     * and raised only by switchQueryData.
     */
    private var tripCount: Int = 0
    /**
     * Job ids whose in-progress state has already been handled, so the trip-started branch runs at
     * most once per job across refreshes.
     */
    private var tripStartedList: MutableList<String> = mutableListOf()
    /**
     * Job ids whose completion has already been handled, so the rating check runs at most once per
     * job even when it was skipped.
     */
    private var tripCompletedList: MutableList<String> = mutableListOf()
    /**
     * Keyed by car number; an alert fires only when a car's entry exists and is false, so cars
     * missing from the map never trigger the driver-arrived alert.
     */
    private var recordArriveNotifiedMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Keyed by car number with the same rule as the arrive map, but for the trip-started alert.
     */
    private var recordTaskInProgressNotifiedMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Count of task item rows in the previously built list, compared in checkIsMultitaskItemChange
     * to detect removed tasks.
     */
    private var currentNumberOfTask: Int = 0

    /**
     * Certification results per job-id string, filled asynchronously by getDriverCertifications
     * and read by showCertificationPage; a null value means no data or a failed request.
     */
    private val driverCertificationMap = mutableMapOf<String, ArrayList<DriverInfoCertificationObj>?>()
    /**
     * Stays true until the first receiveIntent pass with an active trip; that pass initializes the
     * view and later passes only refresh it.
     */
    private var isFirstInit = true

    override fun bindView(
        commonBean: CommonBean,
        view: RideMultitaskListContract.View, shareRouteView: ShareRouteContractor.View
    ) {
        // Fields are assigned before startHomeServiceQueryJob, so presenter calls made after the
        // job starts find fragment, context and commonBean set. The view must be a Fragment,
        // otherwise the cast throws ClassCastException.
        this.view = view
        this.commonBean = commonBean
        this.shareRouteView = shareRouteView
        this.fragment = view as Fragment
        context = fragment?.context
        view.startHomeServiceQueryJob()
    }

    /**
     * Called once, from the first receiveIntent pass with active trips; besides building the view
     * it records in-progress job ids and hands the list to the chat presenter.
     */
    private fun initView(currentVehicleInfo: ArrayList<VehicleObj>?) {
        view?.initRideMultiTaskView(currentVehicleInfo)
        checkIsTripStart(currentVehicleInfo)
        initChatRoomSetting(currentVehicleInfo)
    }

    override fun bindChatView(view: ChatWaitTripContract.View) {
        chatWaitTripPresenter.bindChatView(view)
    }

    /**
     * Builds rows in a fixed group order: in-progress trips, then orders waiting for their car,
     * then searching or not-found orders. A null input gives an empty list. A group is left out
     * when its title string can't be read, for example when the fragment has no context.
     */
    override fun prepareVehicleList(vehicleList: List<VehicleObj>?): ArrayList<TaskListUiModel> {
        // 待前往訂單清單
        val goToPickupVehicleList = vehicleList
            ?.filter { data -> data.traState == TraStateType.WAITING_CAR.value }

        // 待上車
        val toRideVehicleList = vehicleList
            ?.filter { data -> data.traState == TraStateType.TASK_IN_PROGRESS.value }

        // 等待媒合訂單清單 、 檢查車輛狀態
        val searchVehicleList = vehicleList
            ?.filter { data ->
                data.traState == TraStateType.SEARCHING_CAR.value || data.traState == TraStateType.NOT_FINDING_CAR.value
            }

        val taskList = arrayListOf<TaskListUiModel>()
        if (toRideVehicleList != null && toRideVehicleList.isNotEmpty()) {
            // True only when both other groups are non-null and empty; then every row in this
            // group gets a divider. Example: 2 in-progress, 0 waiting, 0 searching gives true.
            val isOnlyTask =
                goToPickupVehicleList != null && goToPickupVehicleList.isEmpty() && searchVehicleList != null && searchVehicleList.isEmpty()
            val title = fragment?.getString(R.string.common_title_in_the_itinerary)
            if (title != null) {
                prepareVehicleListData(
                    toRideVehicleList,
                    taskList,
                    title,
                    isOnlyTask
                )
            }
        }

        if (goToPickupVehicleList != null && goToPickupVehicleList.isNotEmpty()) {
            val isOnlyTask = toRideVehicleList != null && toRideVehicleList.isEmpty() && searchVehicleList != null && searchVehicleList.isEmpty()
            val title = fragment?.getString(R.string.common_title_goto_pickup)
            if (title != null) {
                prepareVehicleListData(
                    goToPickupVehicleList,
                    taskList, title, isOnlyTask
                )
            }
        }

        // The searching group uses the default isOnlyTask of false, so its last row has no
        // divider.
        if (searchVehicleList != null && searchVehicleList.isNotEmpty()) {
            val title = fragment?.getString(R.string.multitask_title_searching_for_other_vehicles)
            if (title != null) {
                prepareVehicleListData(
                    searchVehicleList,
                    taskList, title
                )
            }
        }

        // Runs after the list is complete, so the task count reflects this refresh.
        checkIsMultitaskItemChange(taskList)

        return taskList
    }

    override fun getTaskListTooltipSetting(): Boolean {
        return interactor.getTaskListTooltipSetting()
    }

    override fun showConfirmToShareRideOptions(vehicleObj: VehicleObj) {
        // The request is made inside the callback given to the router, so nothing is sent until
        // the router invokes it.
        router.startToShareRide {
            val shareRouteRequest = ShareRouteRequest(vehicleObj.jobId)
            contractView?.showProgressHint()
            interactor.getShareRouteUrlApi(
                shareRouteRequest,
                object : RetrofitNoKeyResultObserver<ShareRouteUrlResult>() {
                    override fun onSuccess(data: ShareRouteUrlResult) {
                        contractView?.hideProgressHint()
                        // A null url hides the progress hint and shows nothing else.
                        data.url?.let {
                            shareRouteView?.showShareRouteUrl(it)
                        }
                    }

                    override fun onFailure(
                        e: BaseObserver.RetrofitResultException,
                        data: ShareRouteUrlResult?
                    ) {
                        super.onFailure(e, data)
                        contractView?.hideProgressHint()
                        shareRouteView?.showErrorMessage(e.msg)
                    }
                })
        }
    }

    override fun startVehicleInfoPage(vehicleObj: VehicleObj, vehicleList: ArrayList<VehicleObj>) {
        // Does nothing until bindView has set commonBean.
        commonBean?.let {
            router.startVehicleInfoPage(vehicleObj, vehicleList)
        }
    }

    /**
     * Appends the title row, then one row per vehicle with a non-null traState. In-progress and
     * waiting vehicles become task items; any other state becomes a search item with the
     * no-vehicles text.
     */
    private fun prepareVehicleListData(
        taskList: List<VehicleObj>?,
        vehicleTaskList: ArrayList<TaskListUiModel>,
        title: String,
        isOnlyTask: Boolean = false
    ) {
        val titleItem = TaskListTitleUiModel(title = title)
        val titleItemModel = TaskListUiModel.TitleItem(titleItem)
        vehicleTaskList.add(titleItemModel)

        taskList?.let {
            // 只計算有狀態的訂單，用來判斷是否為最後一筆
            var count = 0
            // Divider rule: with 3 vehicles and isOnlyTask false, count reaches 1, 2, 3, so
            // dividers are true, true, false; with isOnlyTask true all three are true.
            for (data in taskList) {
                data.traState?.let { traState ->
                    count++
                    when (traState) {
                        TraStateType.TASK_IN_PROGRESS.value,
                        TraStateType.WAITING_CAR.value,
                        -> {

                            // Designated-driver orders, hourly ones included, send a certification
                            // request every time the list is built.
                            when (data.srvType) {
                                OrderSrvType.DESIGNATED_DRIVER.value, OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                                    getDriverCertifications(data)
                                }
                            }

                            val taskListItem = TaskListItemUiModel(
                                vehicle = data,
                                divideLineFlag = isOnlyTask || count != taskList.size
                            )
                            val taskListItemModel = TaskListUiModel.TaskListItem(taskListItem)
                            vehicleTaskList.add(taskListItemModel)
                        }

                        else -> {
                            // If the string can't be read, the search row for this vehicle is
                            // omitted.
                            fragment?.getString(R.string.multitask_alert_title_currently_no_vehicles_available)
                                ?.let { title ->
                                    val taskListItemSearch = TaskListItemSearchUiModel(
                                        traState = traState,
                                        searchNoVehicle = title,
                                        vehicle = data
                                    )
                                    vehicleTaskList.add(TaskListUiModel.TaskListItemSearch(taskListItemSearch))
                                }

                        }

                    }
                }
            }
        }
    }

    private fun getDriverCertifications(vehicleObj: VehicleObj) {
        // toString on a null jobId gives the key "null".
        val jobId = vehicleObj.jobId.toString()

        val request = GetCertificationRequest()
        request.IVENO = vehicleObj.carNo
        // Null data and failure both store null and pass null to the view, so the view is told
        // about every job. Successful data is copied into a separate ArrayList for the map and for
        // the view.
        interactor.postGetCertificationApi(request, {
            val list = it.data
            if (list == null) {
                driverCertificationMap[jobId] = null
                view?.setDriverCertification(jobId, null)
            } else {
                driverCertificationMap[jobId] = ArrayList(list)
                view?.setDriverCertification(jobId, ArrayList(list))
            }
        }, {
            driverCertificationMap[jobId] = null
            view?.setDriverCertification(jobId, null)
        })
    }

    /**
     * After the pools are released no further alert sounds play; all countdown timers are marked
     * for redisplay when the page is left.
     */
    override fun unbindView() {
        view = null
        soundPoolUtil.release()
        systemSoundAndVibratePoolUtils.release()
        chatWaitTripPresenter.unbindView()
        exitMultitaskPageCountDownSet()
    }

    override fun onResume(currentVehicleInfo: ArrayList<VehicleObj>?) {
        chatWaitTripPresenter.onMultipleTaskResume(currentVehicleInfo)
    }

    /**
     * Flags every timer, whatever its isContinueCountDown value, unlike
     * checkIsResetCountDownTimer.
     */
    private fun exitMultitaskPageCountDownSet() {
        commonBean?.countDownTimerObjectList?.let {
            for (data: CountDownTimerObject in it) {
                data.isRedisplayCountDownTimer = true
            }
        }
    }

    private fun checkIsTripStart(vehicleObjList: ArrayList<VehicleObj>?) {
        if (vehicleObjList != null) {
            vehicleObjList.forEach { data ->
                data.traState?.let { traState ->
                    when (traState) {
                        TraStateType.TASK_IN_PROGRESS.value -> {
                            // An in-progress vehicle with a null jobId throws NullPointerException
                            // here.
                            tripStartedList.add(data.jobId!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites each car's entry: true when the driver has already arrived or the task has
     * started, false otherwise. Only false entries let receiveIntent play the arrive alert later.
     */
    private fun recordArriveNotify(rideTaskList: ArrayList<VehicleObj>?) {
        if (rideTaskList != null) {
            for (data in rideTaskList) {
                val key = data.carNo.toString()
                recordArriveNotifiedMap[key] =
                    data.currentCarStatusType == CarStatusType.DRIVER_ARRIVED.value ||
                            data.currentCarStatusType == CarStatusType.TASK_START_IN.value
            }

        }
    }

    /**
     * True only for TASK_START_IN; a false entry lets switchQueryData play the trip-started alert
     * once.
     */
    private fun recordTaskInProgressNotify(rideTaskList: ArrayList<VehicleObj>?) {
        if (rideTaskList != null) {
            for (data in rideTaskList) {
                val key = data.carNo.toString()
                recordTaskInProgressNotifiedMap[key] =
                    data.currentCarStatusType == CarStatusType.TASK_START_IN.value
            }

        }
    }

    /**
     * Counts only task item rows; title and search rows are excluded. Example: 3 rows before and 2
     * now marks every timer for redisplay and stores 2; 2 before and 3 now just stores 3.
     */
    private fun checkIsMultitaskItemChange(vehicleTaskList: ArrayList<TaskListUiModel>) {
        val count = vehicleTaskList.mapNotNull { taskListUiModel ->
            taskListUiModel as? TaskListUiModel.TaskListItem
        }.size

        when {
            currentNumberOfTask > count -> {
                commonBean?.countDownTimerObjectList?.let {
                    for (data: CountDownTimerObject in it) {
                        data.isRedisplayCountDownTimer = true
                    }
                }
                currentNumberOfTask = count
            }

            else -> {
                if (currentNumberOfTask != count) {
                    currentNumberOfTask = count
                }
            }
        }
    }

    /**
     * Only searching, waiting and in-progress orders raise tripCount. A list holding only
     * completed, cancelled, not-boarding or not-found orders therefore closes the page.
     */
    override fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?) {
        tripCount = 0
        if (vehicleObjList == null || vehicleObjList.isEmpty()) {
            popBack()
        } else {
            vehicleObjList.sortedBy { it.traState == TraStateType.TASK_COMPLETED.value }.forEach { data ->
                // 司機抵達提醒只播放一次
                data.pushCust?.let {
                    // A missing entry is null, not false, so no sound plays for cars absent from
                    // the map, including every car before the first init fills it.
                    if (recordArriveNotifiedMap[data.carNo.toString()] == false) {
                        systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                            PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                            vibratorUtil
                        )
                        recordArriveNotifiedMap[data.carNo.toString()] = true
                    }
                }
                switchQueryData(data)

            }
            if (tripCount == 0) {
                // 如果沒有任一行程 就關閉
                popBack()
            } else {
                if (isFirstInit) {
                    // The three calls each derive their list from vehicleObjList separately, in
                    // the order view setup, arrive record, then in-progress record.
                    initView(RideUtil.getToRideTaskList(vehicleObjList))
                    recordArriveNotify(RideUtil.getToRideTaskList(vehicleObjList))
                    recordTaskInProgressNotify(RideUtil.getToRideTaskList(vehicleObjList))

                    isFirstInit = false
                } else {
                    view?.refreshVehicleList(RideUtil.getToRideTaskList(vehicleObjList))
                }
            }
        }
    }

    private fun switchQueryData(vehicleObj: VehicleObj) {
        // A null traState matches no branch and is not counted.
        when (vehicleObj.traState) {
            in arrayOf(TraStateType.SEARCHING_CAR.value, TraStateType.WAITING_CAR.value) -> {

                tripCount++

            }

            TraStateType.TASK_IN_PROGRESS.value -> {
                tripCount++
                if (!tripStartedList.contains(vehicleObj.jobId)) {
                    tripStartedList.add(vehicleObj.jobId!!)

                    // The start alert is skipped for booking service types, for orders whose
                    // specOrder has ElectricalConn set to true, and for assist orders.
                    if (SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value != vehicleObj.svcType) {
                        if ((vehicleObj.specOrder == null ||
                                vehicleObj.specOrder?.get("ElectricalConn") != true) &&
                                vehicleObj.srvType != OrderSrvType.ASSIST.value) {
                            // The alert needs an existing false entry, so it plays only for cars
                            // recorded as not started during the first init.
                            if (recordTaskInProgressNotifiedMap[vehicleObj.carNo.toString()] == false) {
                                setSoundAndVibrate(true)
                                recordTaskInProgressNotifiedMap[vehicleObj.carNo.toString()] = true
                            }
                        }
                    }
                }
            }

            TraStateType.TASK_COMPLETED.value -> {
                // A null custGetIn counts as boarded. Rating also needs an off time within 24
                // hours and at least one active trip. Example: a list with only one completed
                // order has tripCount 0, so no rating check runs. The job id is still recorded, so
                // it is never checked again, and receiveIntent then closes the page.
                if (vehicleObj.srvType != OrderSrvType.ASSIST.value) {
                    if (!tripCompletedList.contains(vehicleObj.jobId)) {
                        tripCompletedList.add(vehicleObj.jobId!!)

                        // 判斷乘客要不要填寫評價
                        val isGetIn = vehicleObj.custGetIn ?: true
                        // Completed orders are handled after all other orders in the list, so at
                        // this point tripCount already holds every active trip.
                        if (isGetIn && tripCount > 0) {
                            if (!TimeUtil.compareDateMoreThen24Hr(vehicleObj.offTime)) {
                                checkRating(vehicleObj)
                            }
                        }
                    }
                }
            }

            // Cancelled and not-boarding orders are neither counted nor acted on.
            TraStateType.TASK_CANCEL.value,
            in arrayOf(TraStateType.DRIVER_TASK_CANCEL.value, TraStateType.DRIVER_TIMEOUT_CANCEL.value) -> {

            }

            TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> {

            }
        }
    }

    override fun cancelTrip(vehicleObj: VehicleObj) {
        setMixpanelEventForOrderCancelClicked(vehicleObj)

        // The dialog passes back the chosen reason string, which cancelJob sends with the request.
        router.startCancelDialogFragment(vehicleObj) {
            cancelJob(vehicleObj, it)
        }
    }

    override fun callToDriver(vehicleObj: VehicleObj) {
        // Falls back to cellPhone2 only when cellPhone1 is null; an empty cellPhone1 is kept and
        // leads to the error toast.
        val phone = vehicleObj.driverInfo?.cellPhone1
            ?: vehicleObj.driverInfo?.cellPhone2

        if (!phone.isNullOrEmpty()) {

            fragment?.context?.getString(R.string.takeCar_btnTitle_contactDriver)?.let {

                val driverName = vehicleObj.driverInfo?.name
                // UTF-8 URL encoding turns '#' into "%23" in the string later passed to
                // toMakeAPhoneCall.
                val fixPhoneCall = URLEncoder.encode("#31#$phone", "UTF-8")

                router.startContactUsDialogFragment(
                    it,
                    "撥打給司機：$driverName"
                ) {
                    view?.toMakeAPhoneCall(fixPhoneCall)
                }
            }

        } else {
            context?.getString(R.string.takeCar_label_makePhoneCallError)?.let {
                view?.showToast(it)
            }
        }
    }

    override fun chatRoom(vehicleObj: VehicleObj) {
        chatWaitTripPresenter.launchTextChatPage(vehicleObj)
    }

    override fun toReportQuestion(vehicleObj: VehicleObj) {
        // Both report choices send getIn=false. The ride-again choice stops the home service query
        // job before requesting a new ride; the cancel choice only shows the toast. A failed
        // report shows the error message from reportPassengerGetIntoCar.
        router.startReportQuestionDialogFragment(vehicleObj,
            onRequestRideAgain = {
                setMixpanelEventForSuccessCancelled("重新搜車", vehicleObj)
                reportPassengerGetIntoCar(false, vehicleObj, {
                    view?.showReportNotInCarSuccessToast()
                    view?.stopHomeServiceQueryJob()
                    requestRideAgain(vehicleObj)
                }, {

                })
            },
            onContactUs = {
                toContactUs()
            },
            onCancel = {
                setMixpanelEventForSuccessCancelled("回報未上車", vehicleObj)
                reportPassengerGetIntoCar(false, vehicleObj, {
                    view?.showReportNotInCarSuccessToast()
                }, {

                })
            })
    }

    private fun toContactUs() {
        fragment?.context?.getString(R.string.common_title_callService)?.let { title ->

            router.startContactUsDialogFragment(
                title,
                "撥電話至客服專線"
            ) {
                view?.toMakeAPhoneCall("12345")
            }
        }
    }

    /**
     * Throws NullPointerException if commonBean, its customer info, access token or signature is
     * missing. Only jobs whose isEvaluate is null or false go on to the payment result; request
     * errors are ignored.
     */
    private fun checkRating(vehicleObj: VehicleObj) {
        // 1. 與後端確認目前此乘客的這筆單號，是否為已評分狀態?
        val request = IsJobEvaluateRequest()
        request.userId = commonBean?.customerInfo!!.customerAccount
        request.jobId = vehicleObj.jobId
        request.accessToken = commonBean?.serverAccessToken!!.accessToken
        request.signature = commonBean?.signature!!.appApi

        interactor.getIsJobEvaluateApi(request, {
            val isEvaluate = it.isEvaluate
            if (isEvaluate == null || !isEvaluate) {
                // 2. 前往付款結果
                if (vehicleObj.srvType != OrderSrvType.ASSIST.value) {
                    toPaymentResult(vehicleObj)
                }
            }
        }, {
        })
    }

    private fun toPaymentResult(vehicleObj: VehicleObj) {
        getPaymentDetail(vehicleObj)
    }

    /**
     * transactionNo stays null when the order has no payment status. On success the receipt data
     * opens the payment result page with a success model built from the car number and job id; on
     * error the message is shown.
     */
    private fun getPaymentDetail(vehicleObj: VehicleObj) {
        val paymentStatus = vehicleObj.paymentStatus
        val request = ImmediateReceiptRequest()
        request.transactionNo = paymentStatus?.aasTranNo

        request.jobId = vehicleObj.jobId
        interactor.postImmediateReceiptApi(request, {
            router.startPaymentResultPage(
                it.data,
                PaymentSuccessModel(
                    driverNo = vehicleObj.carNo, jobId = vehicleObj.jobId
                ),
                PaymentFailModel()
            )
        }, {
            view?.showViewHintDialog(it)
        })
    }

    /**
     * The three callbacks are success, a result with an error message, and a plain error string;
     * each hides the progress dialog. Success also leaves this job's chat room and shows a toast.
     */
    private fun cancelJob(vehicleObj: VehicleObj, cancelReason: String) {
        view?.setProgressDialog(true)
        vehicleObj.jobId?.let { jobId ->
            interactor.cancelJob(jobId, cancelReason, {
                setMixpanelEventForOrderSuccessCanceled(
                    cancelType = cancelReason,
                    isPaidCancel = false,
                    orderState = "搜車中",
                    vehicleObj = vehicleObj
                )
                view?.setProgressDialog(false)
                chatWaitTripPresenter.leaveChatRoomViaSocketIO(vehicleObj.jobId)
                fragment?.getString(R.string.cancelCallCar_alertTitle_success)?.let {
                    view?.showToast(it)
                }
            }, {
                view?.setProgressDialog(false)
                it.result?.msg?.let { it2 -> view?.showViewHintDialog(it2) }
            }, {
                view?.setProgressDialog(false)
                view?.showViewHintDialog(it)
            })
        }
    }

    private fun reportPassengerGetIntoCar(
        isGetIn: Boolean,
        vehicleObj: VehicleObj,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        // Builds the request with null-safe reads, so a missing commonBean leaves fields null
        // instead of throwing; userId comes from account, unlike customerAccount in checkRating.
        val request = IsCustGetInRequest()
        request.userId = commonBean?.account
        request.jobId = vehicleObj.jobId
        request.carNo = vehicleObj.carNo
        request.getIn = isGetIn
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.getIn

        interactor.passengerGetInCarApi(request, {
            onSuccess()
        }, {
            view?.showViewHintDialog(it)
        })
    }

    private fun requestRideAgain(vehicleObj: VehicleObj?) {
        if (vehicleObj != null) {
            // defer runs the blocking getLastRequestRideData on the new thread at subscription
            // time instead of on the caller's thread; the result is delivered on the main thread.
            val observable = Observable.defer {
                val orderComp = getLastRequestRideData()
                val vehicleFormat = RideUtil.vehicleFormatOrder(orderComp, vehicleObj)
                Observable.just(vehicleFormat)
            }
            observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { model: OrderCompObj? ->
                    model?.let { data ->
                        var callCarType = CallCarType.TAXI.value
                        // Unmatched jobSvc values keep TAXI, and both designated-driver kinds map
                        // to DESIGNATED_DRIVER. A null model starts nothing.
                        when (data.jobSvc) {
                            OrderSrvType.TAXI.value -> {
                                callCarType = CallCarType.TAXI.value
                            }

                            OrderSrvType.DIVERSIFIED_TAXI.value -> {
                                callCarType = CallCarType.DIVERSIFIED_TAXI.value
                            }

                            OrderSrvType.AIRPORT.value -> {
                                callCarType = CallCarType.AIRPORT_TAXI.value
                            }

                            OrderSrvType.DESIGNATED_DRIVER.value -> {
                                callCarType = CallCarType.DESIGNATED_DRIVER.value
                            }

                            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                                callCarType = CallCarType.DESIGNATED_DRIVER.value
                            }

                            OrderSrvType.ASSIST.value -> {
                                callCarType = CallCarType.ASSIST.value
                            }
                        }
                        router.startRequestRideAgainActivity(callCarType, data)
                    }

                }
        }
    }

    private fun getLastRequestRideData(): OrderCompObj? {
        // Turns the callback API into a blocking call. AsyncSubject emits its last value only on
        // completion, and toBlocking waits until then. On failure it completes with no value, so
        // firstOrDefault returns null. The calling thread is blocked until a callback completes
        // the subject.
        val toSingle = AsyncSubject.create<OrderCompObj>()
        val request = LastOrderInfoRequest()
        request.userId = commonBean?.account
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.order

        interactor.lastOrderInfoApi(request, {
            toSingle.onNext(it.data)
            toSingle.onCompleted()
        }, {
            toSingle.onCompleted()
        })

        return toSingle.toBlocking().firstOrDefault(null)
    }

    private fun setSoundAndVibrate(success: Boolean) {
        // The vibration gets the same flag as the sound choice: true plays the success sound,
        // false the fail sound.
        vibratorUtil.showVibration(success)
        soundPoolUtil.apply {
            when (success) {
                false -> {
                    playFailSound()
                }
                true -> {
                    playSuccessSound()
                }
            }
        }
    }

    private fun popBack() {
        view?.rideMultitaskListPageGoBack()
    }

    override fun initChatRoomSetting(vehicleObjList: ArrayList<VehicleObj>?) {
        chatWaitTripPresenter.initMultipleTaskChatRoomSetting(vehicleObjList)
    }

    override fun showCertificationPage(jobId: String) {
        // Null when the request hasn't finished, failed, or was never made for this job.
        val certification = driverCertificationMap[jobId]
        router.startDriverCertifiedFragment(certification)
    }

    override fun checkIsResetCountDownTimer() {
        commonBean?.countDownTimerObjectList?.let {
            for (data: CountDownTimerObject in it) {
                // Only timers still counting down are flagged for redisplay.
                if (data.isContinueCountDown == true) {
                    data.isRedisplayCountDownTimer = true
                }
            }
        }
    }
}
