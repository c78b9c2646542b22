/*
 * Tags a trip address as pickup, drop-off or stop, each with an integer code.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

enum class AddressType(val value: Int) {
    PICK_ON_POINT(1),
    DROP_OFF_POINT(2),
    STOP_POINT(3)
}
