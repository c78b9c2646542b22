/*
 * Codes below zero are failure or return states, and codes from 1 up are active or finished ones;
 * the numbering has gaps, so an entry's ordinal is not its value, e.g. FINDING_RIDER has value 1
 * but ordinal 5.
 */
package com.business.globalexpress.data.model.api.enum_

/**
 * Order status codes, each mapped to the detail type it is shown with.
 */
enum class OrderStatus(val value: Int,val orderDetailType: OrderDetailType) {
    /**
     * Though a failure, LAST_MILE_FAILED maps to COMPLETE, so it gets neither the map nor the more
     * option.
     */
    LAST_MILE_FAILED(-13,OrderDetailType.COMPLETE),
    BACK_TO_SENDER(-9,OrderDetailType.PROGRESS),
    DELIVERY_FAILED(-5,OrderDetailType.PROGRESS),
    MATCH_FAILED(-2,OrderDetailType.FAIL),
    DELIVERY_FAILED_KEEP(-1,OrderDetailType.FAIL),
    FINDING_RIDER(1,OrderDetailType.MATCH),
    GOING_TO_PICKUP(3,OrderDetailType.PROGRESS),
    RIDER_ARRIVED_GETTER(4,OrderDetailType.PROGRESS),
    GOING_TO_DELIVERY(9,OrderDetailType.PROGRESS),
    RIDER_ARRIVED_SENDER(10,OrderDetailType.PROGRESS),
    COMPLETED(11,OrderDetailType.COMPLETE),
    CANCELLED(12,OrderDetailType.COMPLETE),
    RETURNED(13,OrderDetailType.COMPLETE)
}
