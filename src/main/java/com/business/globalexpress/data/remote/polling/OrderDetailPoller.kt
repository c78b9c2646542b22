/*
 * Supplies BasePoller with a fetchData that asks OrderRepository for one order's detail by the ID
 * last passed to setRequestID, wrapped in safeApiCall.
 */
package com.business.globalexpress.data.remote.polling

import com.business.globalexpress.data.model.api.response.OrderDetailResponse
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher

class OrderDetailPoller(
    private val orderRepository: OrderRepository,
    dispatcher: CoroutineDispatcher
) : BasePoller<OrderDetailResponse>(dispatcher) {

    /**
     * Stays 0 until setRequestID is called, so set it before polling or the detail request goes
     * out with ID 0.
     */
    private var requestID: Int = 0

    fun setRequestID(requestID: Int) {
        this.requestID = requestID
    }

    override suspend fun fetchData() = safeApiCall {
        orderRepository.orderDetail(requestID)
    }
}
