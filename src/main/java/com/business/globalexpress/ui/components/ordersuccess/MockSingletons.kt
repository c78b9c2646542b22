package com.business.globalexpress.ui.components.ordersuccess

/** Sample values for the order-success previews. */
internal object MockSingletons {
    /** Minutes until pickup. */
    const val eta = 15
}
