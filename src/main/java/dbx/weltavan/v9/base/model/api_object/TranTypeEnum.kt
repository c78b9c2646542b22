/*
 * Transaction kinds, each carrying a fixed integer code in value.
 */
package dbx.weltavan.v9.base.model.api_object

enum class TranTypeEnum(val value: Int) {
    RESERVATION_TIP(1),
    INSURANCE_FEE(2),
    CANCELLATION_FEE(3)
}
