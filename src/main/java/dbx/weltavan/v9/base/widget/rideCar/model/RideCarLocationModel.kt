/*
 * Holds a location type code, an address and a trip-button visibility flag.
 */
package dbx.weltavan.v9.base.widget.rideCar.model

data class RideCarLocationModel(
    var locationType :Int? = null,
    var locationAddress :String? = null,
    var isChangeTripBtnVisible :Boolean = false,
)
