/*
 * Holds up to three optional icon values, each null by default.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

data class RideCarActionIcon(
    var actionOneIcon: Int? = null,
    var actionTwoIcon: Int? = null,
    var actionThreeIcon: Int? = null,
)
