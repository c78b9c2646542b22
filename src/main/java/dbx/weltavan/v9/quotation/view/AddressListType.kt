/*
 * Distinguishes address list contexts; only CallCar carries a car-type code.
 */
package dbx.weltavan.v9.quotation.view

sealed class AddressListType {
    data class CallCar(val callCarType: Int) : AddressListType()
    object Favor : AddressListType()
    object ChangeTrip : AddressListType()
}
