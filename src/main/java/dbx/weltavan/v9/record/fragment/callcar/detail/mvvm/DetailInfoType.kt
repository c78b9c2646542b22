/*
 * Six kinds of detail info, each paired with an integer code from 1 to 6.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

enum class DetailInfoType(val value: Int) {
    RIDE_DETAIL(1),
    CUSTOMER_DETAIL(2),
    PAYMENT_DETAIL(3),
    REWARD_DETAIL(4),
    DISCOUNT_DETAIL(5),
    EXTRA_CHARGE_DETAILS(6)
}
