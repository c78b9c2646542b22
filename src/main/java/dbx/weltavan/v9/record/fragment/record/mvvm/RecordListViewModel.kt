/*
 * Fetches ride or payment history, turns the raw records into month-grouped UI models, and
 * publishes them through uiState, while loadApiState tells the view about loading, errors and
 * toasts. postHistoryListApi sets a loading state, the repository calls back, and the matching
 * transfer function builds the list before loading returns to null. updateRecordList removes one
 * record locally and asks for a success toast. The view clears one-shot states with
 * resetLoadingState, hands over its toast with setToastState, and calls onDestroyView to dispose
 * the repository.
 */
package dbx.weltavan.v9.record.fragment.record.mvvm

import android.content.Context

import androidx.lifecycle.ViewModel

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.PayRecordObj
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.base.model.api_request.HistoryListType
import dbx.weltavan.v9.base.model.enums.AirportReservationStatus
import dbx.weltavan.v9.base.model.enums.CancelDataSource
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.record.fragment.record.RecordListApiLoadingState
import dbx.weltavan.v9.record.model.HistoryRecordListUIModel
import dbx.weltavan.v9.record.model.RecordItemData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import unnamed.PartnerJobStatusType
import unnamed.toAirportReservationStatus

class RecordListViewModel(
    private val context: Context,
    private val repository: RecordListRepository
) : ViewModel() {

    companion object {
        /**
         * Compared as text with paidAmount, so only this exact string counts as zero.
         */
        private const val ZERO_AMOUNT = "$0"
    }

    /**
     * Both lists live in one state, and each update copies in only one list, so the other tab's
     * data is kept.
     */
    private val _uiState = MutableStateFlow(RecordListUiState())
    val uiState: StateFlow<RecordListUiState> = _uiState.asStateFlow()

    /**
     * null means idle; otherwise the view shows a loading view, an error or a toast.
     */
    private val _loadApiState = MutableStateFlow<RecordListApiLoadingState?>(null)
    val loadApiState: StateFlow<RecordListApiLoadingState?> = _loadApiState.asStateFlow()

    /**
     * Replaced by setToastState so that closeToast cancels the toast the view is actually showing.
     */
    private var toast = WeltaVanV9Toast()

    /**
     * RIDE_CAR fills rideCarRecordList, and any other type fills paymentRecordList. On success,
     * loading goes back to null. On failure, the state becomes Error with the message and both
     * lists stay unchanged.
     */
    fun postHistoryListApi(historyListType: Int) {
        _loadApiState.update { RecordListApiLoadingState.StartLoadingView }
        repository.postHistoryList(
            historyListType = historyListType,
            onSuccess = { historyListResult ->
                if (historyListType == HistoryListType.RIDE_CAR.type) {
                    _uiState.update { state ->
                        val rideRecord = historyListResult.data?.rideRecord
                        state.copy(
                            rideCarRecordList = rideRecord?.let {
                                transferRideCarRecordList(
                                    context,
                                    rideRecordList = it
                                )
                            }
                        )
                    }
                } else {
                    _uiState.update { state ->
                        val payRecords = historyListResult.data?.payRecord
                        state.copy(
                            paymentRecordList = payRecords?.let {
                                transferPaymentRecordList(
                                    context,
                                    paymentRecordList = it
                                )
                            }
                        )
                    }
                }
                _loadApiState.update { null }
            },
            onError = { msg ->
                _loadApiState.update { RecordListApiLoadingState.Error(msg = msg) }
            }
        )
    }

    /**
     * Removes record contentIndex from month group monthIndex of the list chosen by page, with no
     * API call. If that month ends up empty, its header is dropped: months [Jan(2), Feb(1)] with
     * monthIndex 1 and contentIndex 0 give [Jan(2)]. Indexes out of range leave the contents
     * unchanged, but the list is still published and the success toast still shown.
     */
    fun updateRecordList(page: Int, monthIndex: Int, contentIndex: Int) {
        val recordList = arrayListOf<HistoryRecordListUIModel>()
        val recordData = arrayListOf<RecordItemData>()
        // A new group object is built, so the existing one held by the current state is not
        // changed.
        val recordItem = HistoryRecordListUIModel()

        // Any page other than RIDE_CAR edits the payment list.
        val nowRecordList = if (page == RecordType.RIDE_CAR.value) {
            uiState.value.rideCarRecordList
        } else {
            uiState.value.paymentRecordList
        }
        // If the current list is null, nothing is added and an empty list is published.
        nowRecordList?.forEachIndexed { parentPos, item ->
            if (parentPos != monthIndex) {
                recordList.add(item)
            } else {
                val contentData = item.contentData
                contentData?.forEachIndexed { itemPos, record ->
                    if (itemPos != contentIndex) {
                        recordData.add(record)
                    }
                }
                recordItem.title = item.title
                recordItem.contentData = recordData
                if (recordData.isNotEmpty()) {
                    recordList.add(recordItem)
                }
            }
        }

        if (page == RecordType.RIDE_CAR.value) {
            _uiState.update { it.copy(rideCarRecordList = recordList) }
        } else {
            _uiState.update { it.copy(paymentRecordList = recordList) }
        }

        // Asks the view for a deletion-success toast after every call.
        _loadApiState.update {
            RecordListApiLoadingState.StartShowToast(
                msg = context.getString(R.string.history_title_del_success)
            )
        }
    }

    /**
     * Makes one group per run of consecutive records that share a month, in input order, without
     * sorting. Months [May, May, Apr] give May(2), Apr(1), while [May, Apr, May] give three
     * groups. Empty input returns an empty list.
     */
    fun transferRideCarRecordList(
        context: Context,
        rideRecordList: List<RideRecordObj>
    ): List<HistoryRecordListUIModel> {
        val result = arrayListOf<HistoryRecordListUIModel>()
        var recordData = arrayListOf<RecordItemData>()
        var recordTime = ""

        rideRecordList.forEachIndexed { position, data ->
            val completeTime = TimeUtil.getCompleteTimeValue(data.bookTime, context)
            val month = completeTime[0]
            val date = completeTime[1]
            val week = completeTime[2]
            val time = completeTime[3]

            // When the month changes, the finished group takes a copy of recordData, because
            // recordData is cleared and reused for the next month.
            if (position != 0 && recordTime != month) {
                result.add(
                    HistoryRecordListUIModel(
                        title = recordTime,
                        contentData = recordData.toMutableList()
                    )
                )
                recordData.clear()
            }

            val record = setRideRecordItemData(
                rideRecordObj = data,
                month = month,
                date = date,
                week = week,
                time = time
            )
            record?.let { recordData.add(it) }
            // recordTime tracks the month of the latest record and becomes the title of the group
            // that is open.
            record?.month?.let {
                recordTime = it
            }

            // The last record closes the final group; recordData is passed directly because it is
            // not reused after this.
            if (position == rideRecordList.size - 1) {
                result.add(
                    HistoryRecordListUIModel(
                        title = recordTime,
                        contentData = recordData
                    )
                )
            }
        }
        return result
    }

    /**
     * Same grouping as transferRideCarRecordList, but keyed by transactionTime instead of
     * bookTime.
     */
    private fun transferPaymentRecordList(
        context: Context,
        paymentRecordList: List<PayRecordObj>
    ): List<HistoryRecordListUIModel> {
        val result = arrayListOf<HistoryRecordListUIModel>()
        var recordData = arrayListOf<RecordItemData>()
        var recordTime = ""

        paymentRecordList.forEachIndexed { position, data ->
            val completeTime = TimeUtil.getCompleteTimeValue(data.transactionTime, context)
            val month = completeTime[0]
            val date = completeTime[1]
            val week = completeTime[2]
            val time = completeTime[3]

            if (position != 0 && recordTime != month) {
                result.add(
                    HistoryRecordListUIModel(
                        title = recordTime,
                        contentData = recordData.toMutableList()
                    )
                )
                recordData.clear()
            }

            val record = setPaymentRecordItemData(
                paymentRecordObj = data,
                month = month,
                date = date,
                week = week,
                time = time
            )
            record?.let { recordData.add(it) }
            record?.month?.let {
                recordTime = it
            }

            if (position == paymentRecordList.size - 1) {
                result.add(
                    HistoryRecordListUIModel(
                        title = recordTime,
                        contentData = recordData
                    )
                )
            }
        }
        return result
    }

    /**
     * Maps a ride record to RecordItemData, letting the partner job status override the shown
     * status texts and the paid-amount flag.
     */
    private fun setRideRecordItemData(
        rideRecordObj: RideRecordObj,
        month: String,
        date: String,
        week: String,
        time: String
    ): RecordItemData {
        // Only SYSTEM_X records are treated this way; the flag picks the title source and fills
        // isSystemXOrder.
        val isDefaultOpenX = rideRecordObj.dataSource == CancelDataSource.SYSTEM_X.value
        // When this chain yields null, each when below takes its else branch.
        val partnerJobStatus = PartnerJobStatusType
            .fromValue(rideRecordObj.partnerJobStatusInfo?.type)
            ?.toAirportReservationStatus()

        // Becomes isShowPaidAmount: false for refund errors, false for cancelled orders whose
        // paidAmount is exactly "$0", and true in all other cases.
        val showCallFleetButton = run {
            when (partnerJobStatus) {
                AirportReservationStatus.REFUND_ABNORMAL -> {
                    // 退款異常
                    false
                }
                AirportReservationStatus.ORDER_CANCELLED -> {
                    // 訂單已取消，沒有實付金額時不顯示
                    rideRecordObj.paidAmount != ZERO_AMOUNT
                }
                else -> {
                    true
                }
            }
        }

        // Cancelled orders show the mission-cancelled text instead of the server status.
        val rideStatus = when (partnerJobStatus) {
            AirportReservationStatus.ORDER_CANCELLED -> {
                // 訂單已取消，改顯示任務已取消
                context.getString(R.string.schedule_description_misson_cancel)
            }
            else -> {
                rideRecordObj.status
            }
        }

        // Refund errors replace the trade status with the refund-error text.
        val paymentStatus = when (partnerJobStatus) {
            AirportReservationStatus.REFUND_ABNORMAL -> {
                // 退款異常，顯示退款錯誤
                context.getString(R.string.schedule_description_refund_error)
            }
            else -> {
                rideRecordObj.tradeStatus
            }
        }

        // SYSTEM_X records with a non-empty partnerJobTitle use it as the title; all others use
        // serviceType.
        val columnsRecord = if (isDefaultOpenX && !rideRecordObj.partnerJobTitle.isNullOrEmpty()) {
            rideRecordObj.partnerJobTitle
        } else {
            rideRecordObj.serviceType
        }

        return RecordItemData(
            jobId = rideRecordObj.jobID,
            driverNumber = rideRecordObj.driverNumber,
            serviceTitle = columnsRecord,
            month = month,
            date = date,
            week = week,
            time = time,
            fromAddress = rideRecordObj.from,
            toAddress = rideRecordObj.to,
            amount = rideRecordObj.amount,
            paidAmount = rideRecordObj.paidAmount,
            status = rideStatus,
            tradeStatus = paymentStatus,
            isDiscount = rideRecordObj.isDiscount,
            airportReservationStatus = partnerJobStatus,
            isShowPaidAmount = showCallFleetButton,
            isSystemXOrder = isDefaultOpenX
        )
    }

    /**
     * Payment records get no status overrides, and fields not passed here keep RecordItemData's
     * defaults.
     */
    private fun setPaymentRecordItemData(
        paymentRecordObj: PayRecordObj,
        month: String,
        date: String,
        week: String,
        time: String
    ): RecordItemData {
        return RecordItemData(
            transactionNo = paymentRecordObj.transactionNo,
            serviceTitle = paymentRecordObj.serviceType,
            month = month,
            date = date,
            week = week,
            time = time,
            amount = paymentRecordObj.amount,
            paidAmount = paymentRecordObj.paidAmount,
            status = paymentRecordObj.status,
            isDiscount = paymentRecordObj.isDiscount,
            ncpmType = paymentRecordObj.ncpmType,
            isSuccess = paymentRecordObj.isSuccess,
        )
    }

    /**
     * Releases the API helper through the repository's dispose.
     */
    fun onDestroyView() {
        repository.dispose()
    }

    /**
     * Returns loadApiState to idle after the view has handled an error or a toast.
     */
    fun resetLoadingState() {
        _loadApiState.update { null }
    }

    /**
     * this@ marks the field, since the parameter has the same name.
     */
    fun setToastState(toast: WeltaVanV9Toast) {
        this@RecordListViewModel.toast = toast
    }

    /**
     * Cancels the toast set last, or the initial instance if none was set.
     */
    fun closeToast() {
        toast.cancelToast()
    }

}
