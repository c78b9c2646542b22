/*
 * Maps record categories to integer codes: RIDE_CAR is 0 and PAYMENT is 1.
 */
package dbx.weltavan.v9.record.fragment.record.mvvm

enum class RecordType(val value: Int) {
    RIDE_CAR(0),
    PAYMENT(1);
}
