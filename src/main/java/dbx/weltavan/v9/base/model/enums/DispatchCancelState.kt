/*
 * Cancel-dispatch results; the value order 7, 2, 3 differs from the declaration order.
 */
package dbx.weltavan.v9.base.model.enums

/// <summary>
/// 取消訂單-調派單狀態
/// </summary>
enum class DispatchCancelState(val value: Int) {
    CAN_NOT_CANCEL_PLEASE_WAIT(7),
    CANCEL_ORDER_CAR_FAIL(2),
    NOT_FIND_DATA(3),
}
