/*
 * Mutable holder of a passenger's name, sex, phone and email, all optional.
 */
package dbx.weltavan.v9.base.widget.rideCar

data class RidePassengerInfoModel(
    var name: String? = null,
    var sex: String? = null,
    var phone: String? = null,
    var email: String? = null
)
