/*
 * Supplies BasePoller with a fetchData that requests the ongoing orders list from OrderRepository,
 * wrapped in safeApiCall.
 */
package com.business.globalexpress.data.remote.polling

import com.business.globalexpress.data.model.api.enum_.Kind
import com.business.globalexpress.data.model.api.response.OrderListResponse
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher

class OrderListPoller(
    private val orderRepository: OrderRepository,
    dispatcher: CoroutineDispatcher
) : BasePoller<OrderListResponse>(dispatcher) {

    /**
     * Always asks for page 1 of the ONGOING kind, so each fetch sees only the first page.
     */
    override suspend fun fetchData() = safeApiCall {
        orderRepository.orderList(Kind.ONGOING.value, 1)
    }
}
