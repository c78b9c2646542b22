/*
 * Mutable passenger details; every field defaults to null when not supplied.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

data class PassengerInfoModel(
    var name: String? = null,
    var phone: String? = null,
    var requirement: String? = null,
    var tags: List<String>? = null,
)
