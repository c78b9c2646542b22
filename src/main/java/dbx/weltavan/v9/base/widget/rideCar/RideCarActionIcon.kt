package dbx.weltavan.v9.base.widget.rideCar

/**
 * A null icon leaves that slot's current image unchanged when passed to setActionIcon.
 */
data class RideCarActionIcon(
        var actionOneIcon: Int? = null,
        var actionTwoIcon: Int? = null,
        var actionThreeIcon: Int? = null
)
