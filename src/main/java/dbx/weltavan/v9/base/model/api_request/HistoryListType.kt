/*
 * Pairs two named history kinds with the integer codes 1 and 2.
 */
package dbx.weltavan.v9.base.model.api_request

enum class HistoryListType(val type: Int) {
    RIDE_CAR(1),
    PAYMENT(2)
}
