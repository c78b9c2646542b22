package dbx.weltavan.v9.analytics.mixpanel

// Values derived from an order for the order-sent event.
internal data class OrderSentDerived(
    val isReserve: Boolean,
    val billingMethod: Int,
    val bookTime: String?,
    val specOrderList: List<String>,
    val tipsType: List<String>,
    val estimateFare: Any?
)
