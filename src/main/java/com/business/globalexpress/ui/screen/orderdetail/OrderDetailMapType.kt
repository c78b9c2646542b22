/*
 * Enumerates the order-detail map modes: one point or two.
 */
package com.business.globalexpress.ui.screen.orderdetail

enum class OrderDetailMapType {
    OnePoint,
    TwoPoint,
}
