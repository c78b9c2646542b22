/*
 * Top-level helpers for the payment-binding events, each making one call on BebitManager. The bind
 * success and bind delete events both carry a bind_type property, with null sent as "". The
 * purchase event forwards the job and the amount as given. BoundPayType holds a value a caller can
 * pass as that bind type.
 */
package dbx.weltavan.v9.analytics.bebit

/*
    付款綁定事件
 */

/**
 * Pay types that Bebit names by their own value; a bound card otherwise reports its creditType.
 */
enum class BoundPayType(val value: String) {
    SINOPAC("SinoPac")
}

/**
 * 點擊新增付款方式
 */
fun setBebitEventForBindCard() {
    BebitManager.sendEvent(eventName = "bind_card")
}

/**
 * 綁定成功：a null pay type is sent as an empty string, so bind_type is always present.
 */
fun setBebitEventForBindSuccess(boundPayType: String?) {
    BebitManager.sendEventWithProperties(
        eventName = "bind_success",
        properties = mapOf("bind_type" to (boundPayType ?: ""))
    )
}

/**
 * 刪除綁定
 */
fun setBebitEventForBindDelete(boundPayType: String?) {
    BebitManager.sendEventWithProperties(
        eventName = "bind_delete",
        properties = mapOf("bind_type" to (boundPayType ?: ""))
    )
}

/**
 * 付款成功
 */
fun setBebitEventForPurchase(jobId: String?, amountPayable: Int?) {
    BebitManager.setPurchaseEvent(jobId, amountPayable)
}
