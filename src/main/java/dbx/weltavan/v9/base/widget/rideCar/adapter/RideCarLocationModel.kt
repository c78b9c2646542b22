/*
 * Row data for one ride point: type code, raw address and button visibility.
 */
package dbx.weltavan.v9.base.widget.rideCar.adapter

data class RideCarLocationModel(
    var locationType: Int? = null,
    var locationAddress: String? = null,
    var isChangeTripBtnVisible: Boolean = false
)
