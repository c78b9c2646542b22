/*
 * Backs the pay record detail screen. A fetched receipt is mapped to a display model and published
 * in uiState, while loadApiState holds loading, an error, or null for idle. Fetch and delete both
 * set loading first, then clear it on success or replace it with an error. onDestroyView disposes
 * the repository's helper.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.mvvm

import android.content.Context

import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPayRecordDeleted
import dbx.weltavan.v9.base.model.api_object.ServiceReceiptObj
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordApiLoadingState
import dbx.weltavan.v9.record.model.PayHistoryDetailUIModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PayRecordDetailViewModel(
    private val context: Context,
    private val repository: PayRecordDetailRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(PayRecordDetailUiState())
    val uiState: StateFlow<PayRecordDetailUiState> = _uiState.asStateFlow()

    private val _loadApiState = MutableStateFlow<PayRecordApiLoadingState?>(null)
    val loadApiState: StateFlow<PayRecordApiLoadingState?> = _loadApiState.asStateFlow()

    /**
     * Mirrors uiState.payHistoryDetail; both are set together on fetch success and cleared
     * together in clearDetailData.
     */
    private var payHistoryDetailRecord: PayHistoryDetailUIModel? = null

    fun getPayRecordDetailData(transactionNo: String?) {
        _loadApiState.value = PayRecordApiLoadingState.StartLoadingView

        // On success the mapped record is stored before loading resets to null; on error the
        // message is published and the previous detail is removed.
        repository.postReceipt(
            transactionNo,
            onSuccess = { result ->
                payHistoryDetailRecord = transferReceiptData(context, result.data)
                _uiState.value = _uiState.value.copy(
                    payHistoryDetail = payHistoryDetailRecord
                )
                _loadApiState.value = null
            },
            onError = { message ->
                _loadApiState.value = PayRecordApiLoadingState.Error(message)
                clearDetailData()
            }
        )
    }

    fun handleDelPayRecord(transactionNo: String, onSuccess: () -> Unit) {
        _loadApiState.value = PayRecordApiLoadingState.StartLoadingView

        // A failed delete only reports the error and keeps the shown detail; on success the
        // analytics event fires before the caller's callback.
        repository.postPayHistoryDelete(
            transactionNo,
            onSuccess = {
                setMixpanelEventForPayRecordDeleted()
                _loadApiState.value = null
                onSuccess()
            },
            onError = { message ->
                _loadApiState.value = PayRecordApiLoadingState.Error(message)
            }
        )
    }

    fun onDestroyView() {
        repository.dispose()
    }

    private fun transferReceiptData(
        context: Context,
        serviceReceiptObj: ServiceReceiptObj?
    ): PayHistoryDetailUIModel {
        // Fields are read null-safely, so a null receipt still yields a model with null fields and
        // an empty time.
        return PayHistoryDetailUIModel(
            serviceReceiptObj?.serviceType,
            transferTimeSet(context, serviceReceiptObj?.bookTime),
            serviceReceiptObj?.serviceName,
            serviceReceiptObj?.actualAmount,
            serviceReceiptObj?.serviceStatus,
            serviceReceiptObj?.paymentBody,
            serviceReceiptObj?.isReserve
        )
    }

    private fun transferTimeSet(context: Context, time: Long?): String {
        return time?.let {
            // Parts ["a","b","c","d"] become "ab c d"; a null time gives "".
            val timeArray = TimeUtil.getCompleteTimeValue(it, context)
            timeArray[0] + timeArray[1] + " " + timeArray[2] + " " + timeArray[3]
        } ?: ""
    }

    /**
     * Leaves loadApiState untouched; resetLoadingState clears that separately.
     */
    fun initViewModelData() {
        clearDetailData()
    }

    fun resetLoadingState() {
        _loadApiState.value = null
    }

    private fun clearDetailData() {
        _uiState.value = _uiState.value.copy(payHistoryDetail = null)
        payHistoryDetailRecord = null
    }
}
