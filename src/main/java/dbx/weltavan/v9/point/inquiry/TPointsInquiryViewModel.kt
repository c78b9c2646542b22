/*
 * Holds the T-points inquiry screen state and fetches the history records, starting from init.
 * loadHistory marks the state as loading and hands an observer to the API helper. The observer's
 * callbacks either fill the earned and redeemed lists or clear the request guard and send the
 * error message to a buffered channel that the UI collects as errors. Subscriptions are collected
 * and disposed in onCleared.
 */
package dbx.weltavan.v9.point.inquiry

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.SinoPacHistoryRecordsResult
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class TPointsInquiryViewModel(
    private val apiHelper: TPointsApiHelper
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Guards loadHistory so that calls made while a request is pending, or after it succeeded, do
     * nothing. Only onFailure resets it, so a repeat request happens only after a failure.
     */
    private var hasRequestedHistory = false
    private val _uiState = MutableStateFlow(TPointsInquiryUiState())
    val uiState: StateFlow<TPointsInquiryUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel lets onFailure queue messages with trySend without suspending.
     * receiveAsFlow hands each message to one collector once, unlike uiState, which replays its
     * latest value.
     */
    private val errorChannel = Channel<String>(Channel.BUFFERED)
    val errors: Flow<String> = errorChannel.receiveAsFlow()

    init {
        loadHistory()
    }

    fun selectTab(tab: TPointsTab) {
        // Only the tab changes. The loaded records are kept, so switching tabs does not fetch
        // again.
        _uiState.value = _uiState.value.copy(selectedTab = tab)
    }

    fun loadHistory() {
        if (hasRequestedHistory) return
        hasRequestedHistory = true

        _uiState.value = _uiState.value.copy(isLoading = true)

        apiHelper.getHistoryRecords(object : RetrofitNoKeyResultObserver<SinoPacHistoryRecordsResult>() {
            override fun onSubscribe(d: Disposable) {
                // Kept so that onCleared can cancel a request still in flight.
                disposables.add(d)
            }

            override fun onSuccess(data: SinoPacHistoryRecordsResult) {
                // If data.data is null, content is still marked loaded, with empty lists and null
                // month and detail values.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isContentLoaded = true,
                    earnedRecords = data.data?.increaseRecords ?: emptyList(),
                    redeemedRecords = data.data?.deductionRecords ?: emptyList(),
                    latestMonthTPoints = data.data?.currentMonthTPoint,
                    tPointsDetail = data.data?.tPointDetail
                )
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: SinoPacHistoryRecordsResult?) {
                super.onFailure(e, data)
                // 失敗時重置，允許下次再呼叫 API
                hasRequestedHistory = false
                _uiState.value = _uiState.value.copy(isLoading = false)
                errorChannel.trySend(e.msg)
            }
        })
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
