/*
 * Holds the state for a list of scheduled reservations: it loads the list through the query
 * helper, cancels one reservation through the cancel helper and fetches driver details through the
 * driver helper. Two flows are exposed: uiState carries the list, refresh flags and driver
 * details, while loadApiState carries a single loading, result or error signal, with null meaning
 * idle. The index parameters address positions in the current scheduleData. toCancel hands
 * whatever model setCancelCallCarDialogUIModel last built to the analytics events, then reloads
 * the list with the CANCEL read type.
 */
package dbx.weltavan.v9.schedule.mvvm

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForScheduleCancelled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.transferToMixpanelServiceType
import dbx.weltavan.v9.analytics.mixpanel.getVehicleTypeFromServiceType
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarEntrance
import dbx.weltavan.v9.base.compose.uimodel.MixpanelPropertyObj
import dbx.weltavan.v9.base.model.api_object.TaskFlagType
import dbx.weltavan.v9.base.model.api_request.ReservationListRequest
import dbx.weltavan.v9.base.model.enums.CancelDataSource
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ScheduleViewModel(
    private val dispatchQueryApiHelper: DispatchQueryApiContract,
    private val dispatchCancelApiHelper: DispatchCancelApiContract,
    private val driverInfoApiHelper: DriverInfoApiContract,
) : ViewModel() {
    /**
     * Each change goes through update with copy, so fields that one call does not touch keep their
     * values.
     */
    private var _uiState = MutableStateFlow(ScheduleUiState())
    val uiState: StateFlow<ScheduleUiState> = _uiState.asStateFlow()

    /**
     * Error and CancelScheduleSuccess stay here until resetLoadingState, a later load or a cancel
     * replaces them.
     */
    private val _loadApiState = MutableStateFlow<ScheduleApiLoadingState?>(null)
    val loadApiState: StateFlow<ScheduleApiLoadingState?> = _loadApiState.asStateFlow()

    // 取消叫車用，不用 state
    var cancelCallCarDialogUIModel: CancelCallCarDialogUIModel? = null
        private set

    /**
     * This records the row whose driver was last fetched successfully. Null means no driver is
     * cached.
     */
    private var lastTimeSelectListIndex: Int? = null

    /**
     * readType picks a signal to emit before the request and a cleanup step after it. For example,
     * MANUAL_UPDATE sets isManualUpdate to true and then back to false on success or error. CANCEL
     * emits CancelScheduleSuccess before the request is sent. Any other value skips both steps but
     * still fetches the list.
     */
    fun getScheduleData(
        readType: Int,
        isPaymentFail: Boolean? = null,
        isBusinessSigning: Boolean? = null,
        jobId: String? = null
    ) {
        when (readType) {
            ScheduleReadType.ENTER_LIST_LOADING.value -> {
                _loadApiState.update { ScheduleApiLoadingState.StartLoadingView }
            }
            ScheduleReadType.CANCEL.value -> {
                _loadApiState.update {
                    ScheduleApiLoadingState.CancelScheduleSuccess(
                        isPaymentFail,
                        isBusinessSigning,
                        jobId
                    )
                }
            }
            ScheduleReadType.AUTO_UPDATE.value -> {
                setAutoUpdate(true)
            }
            ScheduleReadType.MANUAL_UPDATE.value -> {
                setManualUpdate(true)
            }
        }

        // A successful reload replaces the whole list, so an index taken before it may point at a
        // different row. For that reason the dialog model and the cached driver index are cleared
        // after the copy.
        dispatchQueryApiHelper.postReservationListApi(
            ReservationListRequest(),
            onSuccess = {
                _uiState.update { state ->
                    state.copy(scheduleData = it.data)
                }

                when (readType) {
                    ScheduleReadType.ENTER_LIST_LOADING.value -> {
                        // Only ENTER_LIST_LOADING clears loadApiState on success. After a CANCEL
                        // reload, CancelScheduleSuccess is left in place for the observer.
                        _loadApiState.update { null }
                    }
                    ScheduleReadType.MANUAL_UPDATE.value -> {
                        setManualUpdate(false)
                    }
                    ScheduleReadType.AUTO_UPDATE.value -> {
                        setAutoUpdate(false)
                    }
                }
                cancelCallCarDialogUIModel = null
                lastTimeSelectListIndex = null
            }, onError = { errorMsg ->
                when (readType) {
                    // Every read type ends in the Error state set below, which replaces
                    // StartLoadingView or CancelScheduleSuccess. The refresh flags are turned off
                    // first so those indicators stop.
                    ScheduleReadType.AUTO_UPDATE.value -> {
                        _loadApiState.update { null }
                        setAutoUpdate(false)
                    }
                    ScheduleReadType.MANUAL_UPDATE.value -> {
                        setManualUpdate(false)
                    }
                }
                _loadApiState.update { ScheduleApiLoadingState.Error(errorMsg) }
            })
    }

    /**
     * If the row or its jobId is missing, no request is sent and loadApiState stays on
     * StartDataProcessingView. The same happens when onFail arrives without a message. After the
     * three analytics events, a successful cancel reloads the list and passes along the payment
     * result and jobId.
     */
    fun toCancel(
        index: Int,
        cancelReason: String,
        isPaidCancel: Boolean,
        isBusinessSigning: Boolean
    ) {
        // This yields null only when scheduleData is null. Otherwise the index must be valid for
        // the current list.
        val item = uiState.value.scheduleData?.get(index)
        _loadApiState.update { ScheduleApiLoadingState.StartDataProcessingView }

        item?.jobId?.let { jobId ->
            dispatchCancelApiHelper.cancelJob(
                jobId = jobId,
                cancelReason = cancelReason,
                onSuccess = {
                    _loadApiState.update { null }
                    val isPaymentFail = if (isPaidCancel) {
                        // The payment counts as failed only for a paid cancel whose tradeStatus is
                        // exactly false. For example, isPaidCancel=true with tradeStatus=null
                        // gives false, and isPaidCancel=false always gives false.
                        it.tradeStatus == false
                    } else false

                    setMixpanelEventForScheduleCancelled(cancelCallCarDialogUIModel)
                    setMixpanelEventForSuccessCanceled(cancelCallCarDialogUIModel)
                    setMixpanelEventForOrderSuccessCanceled(
                        cancelReason,
                        isPaidCancel,
                        cancelCallCarDialogUIModel
                    )

                    getScheduleData(
                        ScheduleReadType.CANCEL.value,
                        isPaymentFail,
                        isBusinessSigning,
                        jobId
                    )
                },
                onFail = {
                    it.result?.msg?.let { msg ->
                        _loadApiState.update { ScheduleApiLoadingState.Error(msg) }
                    }
                },
                onError = { errorMsg ->
                    _loadApiState.update { ScheduleApiLoadingState.Error(errorMsg) }
                }
            )
        }
    }

    fun getDriverInfo(scheduleListIndex: Int) {
        // The driver is fetched again only when the index differs from the last successful fetch.
        // Selecting the same index again just re-shows the cached driver. initViewModelData and
        // a list reload clear this index.
        if (lastTimeSelectListIndex == null || scheduleListIndex != lastTimeSelectListIndex) {
            // When the index differs from the cached one, this fetches again and replaces
            // driverInfoObj, even if a driver is already shown.
            postDriverInfoApi(scheduleListIndex)
        } else {
            _uiState.update { state ->
                state.copy(isShowDriverDetails = true)
            }
        }
    }

    /**
     * If the row has no carNo, the processing view is shown but no request follows. The index is
     * stored only on success, so after a failed fetch the next tap on that row tries again.
     */
    private fun postDriverInfoApi(scheduleListIndex: Int) {
        _loadApiState.update { ScheduleApiLoadingState.StartDataProcessingView }
        _uiState.value.scheduleData?.get(scheduleListIndex)?.driverBody?.carNo?.let { carNo ->
            driverInfoApiHelper.postDriverInfoApi(
                carNo,
                onSuccess = {
                    _loadApiState.update { null }
                    _uiState.update { state ->
                        state.copy(isShowDriverDetails = true, driverInfoObj = it.driver)
                    }

                    lastTimeSelectListIndex = scheduleListIndex
                }, onError = { errorMsg ->
                    _loadApiState.update { ScheduleApiLoadingState.Error(errorMsg) }
                }
            )
        }
    }

    private fun setAutoUpdate(isAutoUpdate: Boolean) {
        _uiState.update { state ->
            state.copy(isAutoUpdate = isAutoUpdate)
        }
    }

    private fun setManualUpdate(isManualUpdate: Boolean) {
        _uiState.update { state ->
            state.copy(isManualUpdate = isManualUpdate)
        }
    }

    // 重置所有 UI 狀態
    fun initViewModelData() {
        // Neither loadApiState nor cancelCallCarDialogUIModel is touched here. A pending signal or
        // dialog model survives this reset.
        lastTimeSelectListIndex = null
        _uiState.update { state ->
            state.copy(
                scheduleData = null,
                isAutoUpdate = false,
                isManualUpdate = false,
                isShowDriverDetails = false,
                driverInfoObj = null
            )
        }
    }

    /**
     * The row is copied into a snapshot for the cancel dialog and for analytics. If the row is
     * missing, every row-derived field is null and dataSource falls back to the TGDS value. The
     * constant fields mark this as a reservation cancelled from the schedule page.
     */
    fun setCancelCallCarDialogUIModel(index: Int) {
        val item = _uiState.value.scheduleData?.get(index)
        cancelCallCarDialogUIModel = CancelCallCarDialogUIModel(
            carEntrance = CancelCallCarEntrance.SCHEDULE_PAGE,
            jobId = item?.jobId,
            isShowCancelWarning = true,
            isReservationPoolJob = item?.flag == TaskFlagType.RESERVATION_POOL.value,
            status = item?.status,
            bookTime = item?.bookTime,
            serviceType = item?.serviceType,
            driverArrivalTime = item?.driverArrivalTime,
            mixpanelPropertyObj = MixpanelPropertyObj(
                serviceTypeName = transferToMixpanelServiceType(item?.serviceType),
                vehicleTypeName = getVehicleTypeFromServiceType(item?.serviceType),
                fromAddress = item?.from,
                toAddress = item?.to,
                paidType = item?.paymentReserve?.paidType,
                people = item?.rideReserve?.people,
                bag = item?.rideReserve?.bag
            ),
            isReservationJob = true,
            dataSource = item?.dataSource ?: CancelDataSource.TGDS.value
        )
    }

    fun onDestroyView() {
        dispatchQueryApiHelper.dispose()
        dispatchCancelApiHelper.dispose()
    }

    /**
     * This clears the current signal without starting a request, so the observer sees idle until
     * the next load or cancel.
     */
    fun resetLoadingState() {
        _loadApiState.update { null }
    }
}
