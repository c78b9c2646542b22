/*
 * Holds four nullable Int icon slots that default to null.
 */
package dbx.weltavan.v9.base.widget.rideCar

data class RideMultitaskActionIcon(
    var actionIcon1: Int? = null,
    var actionIcon2: Int? = null,
    var actionIcon3: Int? = null,
    var actionIcon4: Int? = null,
)
