/*
 * Holds the order list screen state in a StateFlow and fills it from the repository, either by a
 * one-off fetch for a tab kind or by polling the ongoing list. Fetch and poll results both pass
 * through one handler, which writes the unread counts and the list for the requested kind, or sets
 * a user message on failure. The ongoing list is fetched once at construction, and tab selection
 * calls start or stop polling.
 */
package com.business.globalexpress.ui.screen.orderlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.local.AppSession
import com.business.globalexpress.data.model.api.enum_.Kind
import com.business.globalexpress.data.model.api.response.OrderListResponse
import com.business.globalexpress.data.remote.polling.OrderListPoller
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderListViewModel(
    private val orderRepository: OrderRepository,
    private val appSession: AppSession,
    private val orderListPoller: OrderListPoller
) : ViewModel() {
    /**
     * Holds the running fetch so that a new getOrderList call can cancel it, leaving only the
     * latest request to update state.
     */
    private var fetchJob: Job? = null
    /**
     * Set before polling is launched, so repeated ONGOING selections do not start a second
     * collector.
     */
    private var pollingJob: Boolean = false

    private val _uiState = MutableStateFlow(OrderListUiState())
    val uiState: StateFlow<OrderListUiState> = _uiState.asStateFlow()

    init {
        getOrderList(kind = Kind.ONGOING.value)
    }

    fun setFirstLoad(isFirstLoad: Boolean) {
        _uiState.update { it.copy(isFirstLoad = isFirstLoad) }
    }

    fun setSelectedTabIndex(index: Int) {
        _uiState.update { it.copy(selectedTabIndex = index) }
    }

    fun getOrderList(kind: Int) {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // The first lambda retries the fetch, the second performs the request
            val response = safeApiCall(
                { getOrderList(kind) },
                { orderRepository.orderList(kind, 1) }
            )
            // Loading is cleared before the response is handled, so it resets on both success and
            // failure.
            _uiState.update { it.copy(isLoading = false) }
            handleApiResponse(response, kind)
        }
    }

    fun controlPollingBasedOnTabSelection(kind: Int) {
        // Kinds other than ONGOING and HISTORY leave polling unchanged.
        if (kind == Kind.ONGOING.value && !pollingJob) {
            pollingOnGoingList()
        } else if (kind == Kind.HISTORY.value) {
            cancelPolling()
        }
    }

    private fun handleApiResponse(response: Resource<OrderListResponse>, kind: Int) {
        val data = response.result?.response
        if (response.status == Resource.Status.SUCCESS && data != null) {
            _uiState.update {
                it.copy(onGoingNewMessage = data.processUnRead, historyNewMessage = data.finishUnRead)
            }
            // The list goes to the tab of the requested kind. The unread counts are updated
            // either way.
            if (kind == Kind.ONGOING.value)
                _uiState.update { it.copy(onGoingOrderList = data.data) }
            if (kind == Kind.HISTORY.value)
                _uiState.update { it.copy(historyOrderList = data.data) }
        } else _uiState.update { it.copy(userMessage = response.message) }
    }

    private fun pollingOnGoingList() {
        pollingJob = true
        viewModelScope.launch {
            // Interval is configured in seconds; falls back to 15 seconds
            val orderListPolling =
                appSession.appConfig.pollingIntervalObj?.orderList?.times(1000L) ?: 15000L
            orderListPoller.poll(orderListPolling)
                .catch { }
                .collectLatest { res ->
                    handleApiResponse(res, Kind.ONGOING.value)
                }
        }
    }

    fun cancelPolling() {
        // Resetting the flag lets a later ONGOING selection start polling again.
        pollingJob = false
        orderListPoller.close()
    }

    fun clearUserMessage() {
        _uiState.update { it.copy(userMessage = null) }
    }
}
