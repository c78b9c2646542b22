/*
 * Maps subscription states to the integer codes 0, 1 and 2.
 */
package dbx.weltavan.v9.base.model.api_result

enum class SubscriptionStatusEnum(val value: Int) {
    //未開通
    NONE(0),

    //開通
    ACTIVE(1),

    //過期
    INACTIVE(2);
}
